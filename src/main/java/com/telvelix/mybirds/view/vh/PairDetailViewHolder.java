/*
 * Shows one Pair as a row: the male's and female's IDs and avatars, a left header, and the specie
 * text. The constructor binds the views and then injects both pairViewCommon and viewUtils.
 * bindData builds the header through buildMsgLeft, which uses viewUtils only when the pair is
 * inactive, and takes the specie text from pairViewCommon. Both birds of the pair must be
 * non-null, since each is dereferenced for its ID and pictures.
 */
package com.telvelix.mybirds.view.vh;

import helpers.AppHelper;

import common.PairFormatter;
import common.PictureUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Pair;

public class PairDetailViewHolder extends DmClickableViewHolder<Pair> {

    @BindView(R.id.imageMale)
    ImageView imageMale;
    @BindView(R.id.imageFemale)
    ImageView imageFemale;
    @BindView(R.id.textViewTitleMale)
    TextView textViewTitleMale;
    @BindView(R.id.textViewTitleFemale)
    TextView textViewTitleFemale;
    @BindView(R.id.textViewHeaderLeft)
    TextView textViewHeaderLeft;
    @BindView(R.id.textViewSpecie)
    TextView textViewSpecie;

    PairFormatter pairViewCommon;

    AppHelper viewUtils;


    public PairDetailViewHolder(View itemView, Adapter.OnItemClickListener onItemClickListener, Adapter.OnItemClickListener onItemLongClickListener) {
        super(itemView, onItemClickListener, onItemLongClickListener);
        ButterKnife.bind(this, itemView);
        // Binding has to run before this line, because textViewTitleMale supplies the context for
        // the application component.
        MyBirdsApplication app = (MyBirdsApplication) textViewTitleMale.getContext().getApplicationContext();
        app.getAppComponent().inject(this);
    }

    /**
     * An active pair shows its cage, plus the nest in parentheses when the nest is non-empty; for
     * example, cage "A3" with nest "2" gives "A3 (2)", and with an empty nest just "A3". An
     * inactive pair instead shows the pairSeparation string filled with its formatted beginning
     * and end dates.
     */
    private String buildMsgLeft(Pair pair) {
        String msg;
        if (pair.isActive()) {
            StringBuilder builder = new StringBuilder();
            builder.append(pair.getCage());
            if (!TextUtils.isEmpty(pair.getNest())) {
                builder.append(" (").append(pair.getNest()).append(')');
            }
            msg = builder.toString();
        } else {
            msg = textViewHeaderLeft.getContext().getString(R.string.pairSeparation, viewUtils.formatDate(pair.getBeginning()), viewUtils.formatDate(pair.getEnd()));
        }
        return msg;
    }

    @Override
    public void bindData(Pair pair) {
        textViewTitleMale.setText(pair.getMale().getID());
        textViewTitleFemale.setText(pair.getFemale().getID());
        textViewHeaderLeft.setText(buildMsgLeft(pair));
        textViewSpecie.setText(pairViewCommon.formatSpecie(pair));

        // The male and female avatars are each loaded from that bird's own picture list into the
        // matching image view.
        PictureUtils.loadAvatar(pair.getMale().getPictures(), imageMale);
        PictureUtils.loadAvatar(pair.getFemale().getPictures(), imageFemale);
    }
}
