/*
 * Renders one contest row: the score in the avatar, the contest name, the formatted date, the
 * award text and an award icon. The constructor binds views and then injects through the
 * application component. bindData fills each field from the contest and shows the icon only when
 * award text exists.
 */
package com.telvelix.mybirds.view.vh;

import helpers.AppHelper;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvelix.mybirds.R;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.model.entities.Contest;

public class ContestViewHolder extends DmClickableViewHolder<Contest> {

    @BindView(R.id.avatar)
    TextView avatar;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.textViewSubtitle)
    TextView textViewSubtitle;

    @BindView(R.id.textViewTitleRight)
    TextView textViewTitleRight;

    @BindView(R.id.imageViewAward)
    ImageView imageViewAward;

    AppHelper viewUtils;

    /**
     * Views must be bound before injection, because the application context is read from
     * textViewTitle.
     */
    public ContestViewHolder(View itemView, Adapter.OnItemClickListener itemClickListener, Adapter.OnItemClickListener itemLongClickListener) {
        super(itemView, itemClickListener, itemLongClickListener);
        ButterKnife.bind(this, itemView);
        MyBirdsApplication application = (MyBirdsApplication) textViewTitle.getContext().getApplicationContext();
        application.getAppComponent().inject(this);
    }

    @Override
    public void bindData(final Contest contest) {

        // A null score and a zero score both show "-", so a real score of 0 looks the same as no
        // score.
        if (contest.getScore() != null && contest.getScore() != 0) {
            avatar.setText(String.valueOf(contest.getScore()));
        } else {
            avatar.setText("-");
        }
        textViewTitle.setText(contest.getName());
        textViewTitleRight.setText(viewUtils.formatDate(contest.getDate()));
        textViewSubtitle.setText(contest.getAward());

        // isEmpty treats both null and "" as no award, so the icon hides in either case.
        if (TextUtils.isEmpty(contest.getAward())) {
            imageViewAward.setVisibility(View.GONE);
        } else {
            imageViewAward.setVisibility(View.VISIBLE);
        }
    }
}
