/*
 * Shows one contest's name, date, score, award and comments in fixed info rows. The contest is
 * read from the arguments in onCreate. Views are bound and dependencies injected in onCreateView,
 * and only after that are the rows filled, because date formatting needs the injected helper.
 */
package com.telvelix.mybirds.view.birddetail.fragments;

import helpers.AppHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dmviews.info.DmInfoTextView;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Contest;

import javax.inject.Inject;

public class ContestDetailFragment extends Fragment {

    /**
     * Set in onCreate from ARG_CONTEST; updateViews assumes it is non-null.
     */
    private Contest contest;
    @Inject AppHelper formatter;
    @BindView(R.id.dmInfoName) DmInfoTextView dmInfoName;
    @BindView(R.id.dmInfoDate) DmInfoTextView dmInfoDate;
    @BindView(R.id.dmInfoScore) DmInfoTextView dmInfoScore;
    @BindView(R.id.dmInfoAward) DmInfoTextView dmInfoAward;
    @BindView(R.id.dmInfoComments) DmInfoTextView dmInfoComments;

    /**
     * The name is always set. Award, date, score and comments are set only when present, so a
     * missing value leaves that row with whatever the layout gave it. The score is converted with
     * String.valueOf.
     */
    private void updateViews() {
        dmInfoName.setText(contest.getName());
        if (!TextUtils.isEmpty(contest.getAward())) {
            dmInfoAward.setText(contest.getAward());
        }
        if (contest.getDate() != null) {
            dmInfoDate.setText(formatter.formatDate(contest.getDate()));
        }
        if (contest.getScore() != null) {
            dmInfoScore.setText(String.valueOf(contest.getScore()));
        }
        if (!TextUtils.isEmpty(contest.getComments())) {
            dmInfoComments.setText(contest.getComments());
        }
    }

    /**
     * Stores the contest as a parcelable under ARG_CONTEST for onCreate to read back.
     */
    public static ContestDetailFragment newInstance(Contest contest) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_CONTEST", contest);
        ContestDetailFragment fragment = new ContestDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contest = getArguments().getParcelable("ARG_CONTEST");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558473, container, false);
        ButterKnife.bind(this, view);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().injectContestDetailFragment(this);
        updateViews();
        return view;
    }
}
