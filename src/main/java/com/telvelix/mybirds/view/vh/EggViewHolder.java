/*
 * Renders one egg row: a localized status label with an icon, the effective status date, an extra
 * line that depends on the status, an expandable comment, and a ring button for hatched eggs.
 * bindData runs bindStatus (which also sets the image), bindDate, bindAdditional, bindComments and
 * setupButton in turn. Injection supplies the optional incubationDays and the FragmentManager that
 * shows the ring dialog.
 */
package com.telvelix.mybirds.view.vh;

import helpers.AppHelper;

import app.media.DateUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.telvelix.mybirds.R;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.dmviews.expand.DmExpand;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.model.entities.Egg;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.telvelix.mybirds.view.egg.RingDialogFormFragment;

import java.util.Calendar;
import java.util.Date;

import app.support.AgeFormatter;
import inject.Inject;

public class EggViewHolder extends DmClickableViewHolder<Egg> {

    @BindView(R.id.textViewEggsStatus)
    TextView textViewEggsStatus;

    @BindView(R.id.textViewDate)
    TextView textViewDate;

    @BindView(R.id.imageViewExpand)
    DmExpand imageViewExpand;

    @BindView(R.id.textViewDescription)
    TextView textViewDescription;

    @BindView(R.id.textViewAdditionalInfo)
    TextView textViewAdditionalInfo;

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.buttonRing)
    Button buttonRing;

    /**
     * Optional. When null, incubating eggs get no remaining-time text.
     */
    @Inject(required = false)
    Integer incubationDays;

    AppHelper viewUtils;

    /**
     * Required. The ring button uses it to show the dialog.
     */
    @Inject
    FragmentManager fragmentManager;

    public EggViewHolder(View itemView, Adapter.OnItemClickListener itemClickListener, Adapter.OnItemClickListener itemLongClickListener) {
        super(itemView, itemClickListener, itemLongClickListener);
        ButterKnife.bind(this, itemView);
        MyBirdsApplication application = (MyBirdsApplication) textViewEggsStatus.getContext().getApplicationContext();
        application.getAppComponent().inject(this);
    }

    /**
     * The text stays null for statuses with no rule, which clears the view. For incubating eggs,
     * the target is the start date plus incubationDays; for example, 18 days with a start 5 days
     * ago puts the target 13 days ahead. Ringed eggs show their bird's id. Hatched eggs show time
     * since hatching only when the hatch date is in the past. Eggs with no status show the span to
     * their status date.
     */
    private void bindAdditional(Egg egg) {
        String text = null;
        if (egg.getEggStatus() == EggStatus.INCUBATING && incubationDays != null) {
            Calendar incubationClutch = DateUtils.addDays(egg.getStartIncubationDate(), incubationDays);
            viewUtils.formatDate(incubationClutch.getTime());
            text = AgeFormatter.formatTimeSpan(textViewDate.getContext(), new Date(), incubationClutch.getTime(), true);
        } else if (egg.getEggStatus() == EggStatus.RINGED) {
            text = egg.getBird().getID();
        } else if (egg.getEggStatus() == EggStatus.HATCHED && egg.getHatchDate() != null && egg.getHatchDate().before(new Date())) {
            text = AgeFormatter.formatTimeSpan(textViewDate.getContext(), new Date(), egg.getHatchDate(), true);
        } else if (egg.getEggStatus() == null) {
            text = AgeFormatter.formatTimeSpan(textViewDate.getContext(), new Date(), egg.getStatusDate(), true);
        }
        textViewAdditionalInfo.setText(text);
    }

    private void bindComments(Egg egg) {
        // The expand control appears only when there are comments. The text is emptied otherwise
        // so a recycled row does not keep old comments.
        if (!TextUtils.isEmpty(egg.getComments())) {
            imageViewExpand.setVisibility(View.VISIBLE);
            textViewDescription.setText(egg.getComments());
        } else {
            imageViewExpand.setVisibility(View.GONE);
            textViewDescription.setText("");
        }
    }

    private void bindDate(Egg egg) {
        final String text;
        Date statusDate = egg.getEffectiveStatusDate();
        if (statusDate == null) {
            text = "";
        } else {
            text = viewUtils.formatDate(statusDate);
        }
        textViewDate.setText(text);
    }

    private void bindImage(Egg egg) {
        // A null status shares its icon with the default branch, which also covers INCUBATING and
        // UNDEFINED. The five loss statuses share one icon.
        if (egg.getEggStatus() == null) {
            imageView.setImageResource(2131230907);
        } else {
            switch (egg.getEggStatus()) {
                case ABANDON:
                case BROKEN:
                case DEAD_BEFORE_RINGING:
                case DEAD_IN_SHELL:
                case NOTFERTILIZED:
                    imageView.setImageResource(2131230908);
                    break;
                case HATCHED:
                    imageView.setImageResource(2131230923);
                    break;
                case RINGED:
                    imageView.setImageResource(2131231062);
                    break;
                default:
                    imageView.setImageResource(2131230907);
            }
        }
    }

    private void bindStatus(Egg egg) {
        // A null status is labelled with the UNDEFINED name, matching how clutch rows count such
        // eggs.
        if (egg.getEggStatus() != null) {
            textViewEggsStatus.setText(viewUtils.getStringByName(egg.getEggStatus().name(), egg.getEggStatus().name()));
        } else {
            textViewEggsStatus.setText(viewUtils.getStringByName(EggStatus.UNDEFINED.name(), EggStatus.UNDEFINED.name()));
        }
        bindImage(egg);
    }

    @Override
    public void bindData(final Egg egg) {
        bindStatus(egg);
        bindDate(egg);
        bindAdditional(egg);
        bindComments(egg);
        setupButton(egg);
    }

    /**
     * The ring button shows only for hatched eggs. Its dialog gets the egg id and clutch id when
     * it is clicked.
     */
    private void setupButton(Egg egg) {
        if (egg.getEggStatus() == EggStatus.HATCHED) {
            buttonRing.setVisibility(View.VISIBLE);
            buttonRing.setOnClickListener(v -> RingDialogFormFragment.newInstance(egg.getId(), egg.getClutchId()).show(fragmentManager, RingDialogFormFragment.TAG));
        } else {
            buttonRing.setVisibility(View.GONE);
        }
    }
}
