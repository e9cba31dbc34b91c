/*
 * Base list row for observations shown as clutch summaries. The constructor binds the views,
 * injects the helper through the application component and picks the badge drawable once from the
 * concrete subclass. bindData fills cage text, egg count, species text and full date, then hands
 * the observation to bindDays, which subclasses implement.
 */
package com.telvelix.mybirds.view.vh;

import helpers.AppHelper;

import app.birds.Observation;

import app.media.DateUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;

public abstract class AbstractClutchSummaryViewHolder extends DmClickableViewHolder<Observation> {

    @BindView(R.id.text_view_eggs)
    TextView textViewEggs;
    @BindView(R.id.text_view_date)
    TextView textViewDate;
    @BindView(R.id.text_view_cage)
    TextView textViewCage;
    @BindView(R.id.text_view_specie)
    TextView textViewSpecie;
    @BindView(R.id.image_number)
    ImageView imageViewNumber;
    @BindView(R.id.text_view_full_date)
    TextView textViewFullDate;
    /**
     * Filled by the application component's inject call in the constructor; null until then.
     */
    AppHelper viewUtils;

    AbstractClutchSummaryViewHolder(View itemView, Adapter.OnItemClickListener itemClickListener,
                                    Adapter.OnItemClickListener itemLongClickListener) {
        super(itemView, itemClickListener, itemLongClickListener);
        // Binding must come first, because the next line reaches the application context through
        // textViewEggs.
        ButterKnife.bind(this, itemView);
        MyBirdsApplication myBirdsApplication = (MyBirdsApplication) textViewEggs.getContext().getApplicationContext();
        myBirdsApplication.getAppComponent().inject(this);
        // The badge depends only on the subclass type, not on the data, so it is set once per
        // holder and not on every bind.
        if (this instanceof HatchedViewHolder) {
            imageViewNumber.setImageResource(R.drawable.green_3circle);
        } else {
            imageViewNumber.setImageResource(R.drawable.generic_circle);
        }
    }

    @Override
    public void bindData(Observation observation) {
        textViewCage.setText(observation.getDisplayText(textViewCage.getContext()));
        textViewEggs.setText(String.valueOf(observation.getCount()));
        // Both arguments of the translation lookup are the species name key; the result is shown
        // as the species text.
        String comment = viewUtils.getTranslation(observation.getSpecieNameKey(), observation.getSpecieNameKey());
        textViewSpecie.setText(comment);

        // Only the full-date view is set here; textViewDate is never written by this class.
        textViewFullDate.setText(DateUtils.formatFullDate(observation.getDate(), textViewDate.getContext()));

        // Runs last, so subclasses see the other views already filled for this observation.
        bindDays(observation);
    }

    /**
     * Subclasses fill their own day display from the same observation, including textViewDate if
     * they use it.
     */
    protected abstract void bindDays(Observation observation);

}
