/*
 * Form screen for creating or editing a contest entry. onCreate reads the Contest argument, and
 * onCreateView binds the fields and fills them from it. The options menu either saves the form or
 * cancels it. Both paths put the contest into the host activity's intent, set a result code and
 * finish the activity.
 */
package com.telvelix.mybirds.view.birdform.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Contest;

public class ContestFormFragment extends Fragment {

    /**
     * ARG_CONTEST and ARG_EDIT_MODE are written by newInstance; INTENT_CONTEST is the extra that
     * carries the contest back to the caller.
     */
    private static final String ARG_CONTEST = "ARG_CONTEST";
    private static final String ARG_EDIT_MODE = "ARG_EDIT_MODE";
    private static final String INTENT_CONTEST = "INTENT_CONTEST";
    /**
     * Passed as the activity result code, so the caller can tell a cancel (109) from a save (382).
     */
    private static final int REQUEST_CODE_CANCEL = 109;
    private static final int REQUEST_CODE_SAVE = 382;

    @BindView(R.id.editName)
    DmEditText dmEditTextName;
    @BindView(R.id.editScore)
    DmEditText dmEditScore;
    @BindView(R.id.editDate)
    DmDatePicker dmDatePicker;
    @BindView(R.id.editAward)
    DmEditText dmEditTextAward;
    @BindView(R.id.editComments)
    DmEditText dmEditTextComments;
    /**
     * Null for a new entry until readFields creates one on the first valid save.
     */
    private Contest contest;

    /**
     * A new Contest gets a negative temporary id from the clock, so a clock reading of 5000 ms
     * yields -5000; every field is then copied from the form.
     */
    private void readFields() {
        if (contest == null) {
            contest = new Contest();
            contest.setTemporalId(System.currentTimeMillis() * -1);
        }
        contest.setName(dmEditTextName.getText());
        contest.setAward(dmEditTextAward.getText());
        contest.setComments(dmEditTextComments.getText());
        contest.setScore(dmEditScore.getTextAsInteger());
        contest.setDate(dmDatePicker.getDate());
    }

    private void cancelForm() {
        finishWithResult(REQUEST_CODE_CANCEL);
    }

    /**
     * Fields stay empty when there is no contest; the name field takes input focus in both cases.
     */
    private void populateFields() {
        if (contest != null) {
            dmEditTextName.setText(contest.getName());
            dmDatePicker.setDate(contest.getDate());
            if (contest.getScore() != null) {
                dmEditScore.setText(String.valueOf(contest.getScore()));
            }
            dmEditTextAward.setText(contest.getAward());
            dmEditTextComments.setText(contest.getComments());
        }
        dmEditTextName.requestInputFocus();
    }

    /**
     * Puts the current contest, which is null for a cancelled new entry, into the activity's own
     * intent and finishes with the given code.
     */
    private void finishWithResult(int result) {
        Intent intent = getActivity().getIntent();
        intent.putExtra(INTENT_CONTEST, (Parcelable) contest);
        getActivity().setResult(result, intent);
        getActivity().finish();
    }

    /**
     * validateFields returns true when some field failed, so the form returns early and the errors
     * stay on screen.
     */
    private void submitForm() {
        if (validateFields()) {
            return;
        }
        readFields();
        finishWithResult(REQUEST_CODE_SAVE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contest = getArguments().getParcelable(ARG_CONTEST);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A new entry gets the full form menu; an existing contest gets the cancel-only menu.
        if (contest == null) {
            inflater.inflate(R.menu.menu_form, menu);
        } else {
            inflater.inflate(R.menu.menu_form_cancel_only, menu);
        }
    }

    public static ContestFormFragment newInstance(Contest contest, boolean editing) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CONTEST, contest);
        args.putBoolean(ARG_EDIT_MODE, editing);
        ContestFormFragment fragment = new ContestFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks every field without stopping at the first failure, so both the name and date errors
     * can show together; returns true if any check failed.
     */
    private boolean validateFields() {
        boolean error = false;
        if (TextUtils.isEmpty(dmEditTextName.getText())) {
            dmEditTextName.setAnimatedError(getString(R.string.validation_mandatory));
            error = true;
        }
        if (dmDatePicker.getCalendar() == null) {
            dmDatePicker.setAnimatedError(getString(R.string.validation_mandatory));
            error = true;
        }
        return error;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contest_form, container, false);
        ButterKnife.bind(this, view);
        populateFields();
        return view;
    }

    /**
     * Save and edit items share the submit path; an item id not listed here throws.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int optionId = item.getItemId();
        switch (optionId) {
            case R.id.action_cancel:
                cancelForm();
                break;
            case R.id.action_save_item:
            case R.id.action_edit_item:
                submitForm();
                break;
            default:
                throw new IllegalArgumentException("menu option does not exist!!!");
        }
        return handled;
    }
}
