/*
 * Keeps an editable list of contests, ordered by ascending date, in step with the results the
 * contest screen sends back. onActivityResult reads the returned contest and passes it either to
 * upsertContest or to removeContest. upsertContest updates an item with the same identity in
 * place, or inserts a new one at its date position. removeContest takes the item out and shows a
 * snackbar whose undo puts it back at its old index. Nothing loads when the fragment is created:
 * the first visible hint clears firstLoad and forces a refresh, and that flag is saved and
 * restored when the fragment is recreated.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Contest;
import com.google.android.material.snackbar.Snackbar;

import app.notes.Focusable;

import helpers.AppHelper;

import app.inject.BirdSets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContestEditListFragment extends ContestListFragment implements Focusable {

    /**
     * Set by ContestEditListFragmentInjector.setFocusHelper; focus() dereferences it, so it must
     * be set before focus is called.
     */
    AppHelper focusHelper;

    /**
     * True until the fragment is first shown to the user; the first visible hint flips it and
     * starts the deferred load.
     */
    private boolean firstLoad = true;

    /**
     * Scans the adapter data for the first item with the same identity, removes it at that index
     * and shows an undo snackbar anchored to the fab. For example, with identities [A, B, C] and
     * contest B, the loop breaks at position 1 and B is removed from index 1.
     */
    private void removeContest(Contest contest) {
        int position = 0;
        for (Contest item : (List<Contest>) this.getDataFromAdapter()) {
            if (BirdSets.sameIdentity(item, contest)) {

                break;
            }
            position++;
        }

        this.removeAtPosition(position);

        // The lambda needs an effectively final copy, because position is changed inside the loop.
        final int finalPosition = position;
        // Undo reinserts the same contest object at the index it was removed from.
        Snackbar.make(fab, this.getString(R.string.contest_removed), Snackbar.LENGTH_LONG).setAction(this.getString(R.string.undo), v -> {
            this.reinsertContest(finalPosition, contest, v);
        }).show();
    }

    private void reinsertContest(int position, Contest pair, View view) {
        this.insertAtPosition(position, pair);
    }

    /**
     * Ascending by date, so earlier contests sort first.
     */
    private static int compare(Contest o1, Contest o2) {
        return o1.getDate().compareTo(o2.getDate());
    }

    /**
     * Puts the contests and the edit flag into the arguments, which
     * ContestListFragment.mapArguments reads back under the same keys. No bird id is stored, so
     * mapArguments uses -1 and loadData keeps the list passed here.
     */
    public static ContestEditListFragment newInstance(final ArrayList contests, final boolean editMode) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("ARG_CONTESTS", contests);
        args.putBoolean("ARG_EDIT_MODE", editMode);

        ContestEditListFragment fragment = new ContestEditListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looks for a match by identity first. A match gets the new values copied in, is re-sorted
     * only if its date changed, and the whole adapter is refreshed. Otherwise the contest is
     * inserted before the first item with a later date, so equal dates go after the existing ones.
     * For example, dates [1, 3, 5] and a new date of 3 step past 1 and 3, giving an insert at
     * index 2.
     */
    private void upsertContest(final Contest contest) {
        List<Contest> dataFromAdapter = this.getDataFromAdapter();
        for (Contest item : dataFromAdapter) {
            if (BirdSets.sameIdentity(item, contest)) {
                // Compared before copy, because copy overwrites the old date.
                int dateChanged = item.getDate().compareTo(contest.getDate());
                item.copy(contest);
                if (dateChanged != 0) {
                    sortByDate(dataFromAdapter);
                }
                this.getAdapter().notifyDataSetChanged();
                return;
            }
        }
        //not exists
        int position = 0;
        for (Contest item : dataFromAdapter) {
            if (item.getDate().compareTo(contest.getDate()) > 0) {
                break;
            }
            position++;
        }

        // If no date is later, position ends at the list size and the contest is appended.
        this.insertAtPosition(position, contest);
    }

    /**
     * Sorts the given list in place; the caller must notify the adapter afterwards.
     */
    private void sortByDate(List<Contest> collection) {
        Collections.sort(collection, (o1, o2) -> compare(o1, o2));
    }

    public boolean isFirstLoadDone() {
        return !firstLoad;
    }

    @Override
    public void focus() {
        // Does nothing while there is no recycler view.
        if (this.getRecyclerView() != null) {
            focusHelper.prepareFocus(this.getRecyclerView());
            this.getRecyclerView().requestFocus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 is the platform's RESULT_CANCELED value; returning here skips reading the intent's
        // extras.
        if (resultCode == 0) {
            return;
        }

        Contest contest = data.getParcelableExtra("INTENT_CONTEST");

        // Result code 382 upserts and 109 removes; for any other code the contest is read but not
        // used.
        if (resultCode == 382) {
            this.upsertContest(contest);
        } else if (resultCode == 109) {
            this.removeContest(contest);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection goes through the application object reached via getContext, so it needs an
        // attached context.
        super.onCreate(savedInstanceState);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().injectContestEditListFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Restoring the flag keeps a fragment that was already shown from reloading the next time
        // it becomes visible.
        if (savedInstanceState != null) {
            firstLoad = savedInstanceState.getBoolean("firstLoad");
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("firstLoad", firstLoad);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs once: the first visible hint clears firstLoad and forces the load that
        // buildConfiguration skipped.
        if (isVisibleToUser && firstLoad) {
            firstLoad = false;
            this.forceRefresh();
        }
    }
}
