/*
 * Renders one clutch row in a list: the egg count, a date, one line per egg status present, and
 * buttons that jump between the biological pair and the foster pair. The constructor binds the
 * views, then injects pairId and the optional incubationDays and ringingDays from the application
 * component. bindData fills the count, date, status lines and buttons in that order, and each step
 * reads the clutch's egg list. The status lines come from a status-to-count map that is rebuilt on
 * each bind. The injected pairId decides which of the two buttons is visible.
 */
package com.telvelix.mybirds.view.vh;

import helpers.AppHelper;

import app.media.DateUtils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telvelix.mybirds.R;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.model.entities.Clutch;
import com.telvelix.mybirds.model.entities.Egg;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.telvelix.mybirds.view.pair.PairDetailActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.support.AgeFormatter;
import streams.Maybe;
import streams.Streams;
import inject.Inject;

public class ClutchViewHolder extends DmClickableViewHolder<Clutch> {

    @BindView(R.id.textViewEggs)
    TextView textViewEggs;

    @BindView(R.id.textViewDate)
    TextView textViewDate;

    @BindView(R.id.textViewEggsStatus1)
    TextView textViewEggsStatus1;

    @BindView(R.id.textViewEggsStatus2)
    TextView textViewEggsStatus2;

    @BindView(R.id.textViewEggsStatus3)
    TextView textViewEggsStatus3;

    @BindView(R.id.textViewEggsStatus4)
    TextView textViewEggsStatus4;

    @BindView(R.id.textViewEggsStatus5)
    TextView textViewEggsStatus5;

    @BindView(R.id.textViewEggsStatus6)
    TextView textViewEggsStatus6;

    @BindView(R.id.textViewEggsStatus7)
    TextView textViewEggsStatus7;

    @BindView(R.id.textViewEggsStatus8)
    TextView textViewEggsStatus8;

    @BindView(R.id.textViewEggsStatus9)
    TextView textViewEggsStatus9;

    @BindView(R.id.buttonFoster)
    Button buttonFoster;

    @BindView(R.id.buttonParents)
    Button buttonParents;

    /**
     * Id of the pair whose clutch list is being shown. It is compared against the clutch's own
     * pair id and foster pair id to pick a button.
     */
    @Inject
    Long pairId;

    /**
     * Optional. When null, the incubating line falls back to a plain count with no remaining time.
     */
    @Inject(required = false)
    Integer incubationDays;

    /**
     * Optional. When null, the hatched line falls back to a plain count with no remaining time.
     */
    @Inject(required = false)
    Integer ringingDays;

    AppHelper viewUtils;

    public ClutchViewHolder(View itemView, Adapter.OnItemClickListener itemClickListener, Adapter.OnItemClickListener itemLongClickListener) {
        super(itemView, itemClickListener, itemLongClickListener);
        // Binding must come first: the next line reads the context from textViewEggs, which is
        // still null before binding.
        ButterKnife.bind(this, itemView);
        MyBirdsApplication application = (MyBirdsApplication) textViewEggs.getContext().getApplicationContext();
        application.getAppComponent().inject(this);
    }

    /**
     * Shown when the list belongs to the biological pair: links to the foster pair.
     */
    private boolean showFosterButton(Clutch clutch) {
        return clutch.isFostered() && clutch.getPairId().equals(pairId);
    }

    /**
     * Mirror of showFosterButton: the list belongs to the foster pair, and the button leads back
     * to the biological pair. Both checks are false for clutches that are not fostered, so neither
     * button shows.
     */
    private boolean showParentsButton(Clutch clutch) {
        return clutch.isFostered() && clutch.getFosterPairId().equals(pairId);
    }

    @Override
    public void bindData(final Clutch clutch) {
        // Counts every egg, whatever its status.
        textViewEggs.setText(String.valueOf(clutch.getEggs().size()));
        bindDate(clutch);
        bindStatus(clutch);
        setupFosteringButton(clutch);
        setupParentsButton(clutch);
    }

    /**
     * Maps the nine text views to statuses in this fixed display order. A fresh map on each bind
     * keeps a recycled holder from carrying counts over from another clutch.
     */
    private void bindStatus(Clutch clutch) {
        Map<EggStatus, AtomicInteger> counter = new HashMap<>();
        countEggsState(clutch, counter);
        addStatusText(textViewEggsStatus1, counter, EggStatus.RINGED, clutch);
        addStatusText(textViewEggsStatus2, counter, EggStatus.HATCHED, clutch);
        addStatusText(textViewEggsStatus3, counter, EggStatus.INCUBATING, clutch);
        addStatusText(textViewEggsStatus4, counter, EggStatus.DEAD_BEFORE_RINGING, clutch);
        addStatusText(textViewEggsStatus5, counter, EggStatus.ABANDON, clutch);
        addStatusText(textViewEggsStatus6, counter, EggStatus.DEAD_IN_SHELL, clutch);
        addStatusText(textViewEggsStatus7, counter, EggStatus.BROKEN, clutch);
        addStatusText(textViewEggsStatus8, counter, EggStatus.NOTFERTILIZED, clutch);
        addStatusText(textViewEggsStatus9, counter, EggStatus.UNDEFINED, clutch);
    }

    /**
     * Prefers the earliest incubation start among the eggs, then the clutch creation date. If
     * neither exists, it sets an empty string so a recycled row does not keep an old date.
     */
    private void bindDate(Clutch clutch) {
        Date date = findMinEggStartIncDate(clutch.getEggs());
        if (date == null) {
            date = clutch.getCreation();
        }
        if (date == null) {
            textViewDate.setText("");
        } else {
            textViewDate.setText(viewUtils.formatDate(date));
        }
    }

    /**
     * Finds the earliest status date among eggs that have no status yet, which are the eggs
     * counted as UNDEFINED. Returns null for an empty list or when no egg qualifies.
     */
    private Date findMinEggLaidDate(List<Egg> eggs) {
        Maybe<Egg> egg = Streams.from(eggs)
                .filter(input -> input.getStatusDate() != null && input.getEggStatus() == null)
                .min((egg1, egg2) -> egg1.getStatusDate().compareTo(egg2.getStatusDate()));
        return egg.isPresent() ? egg.get().getStatusDate() : null;
    }

    /**
     * Finds the earliest incubation start among eggs that have one, whatever their status. Returns
     * null if there is none.
     */
    private Date findMinEggStartIncDate(List<Egg> eggs) {
        Maybe<Egg> egg = Streams.from(eggs)
                .filter(input -> input.getStartIncubationDate() != null)
                .min((egg1, egg2) -> egg1.getStartIncubationDate().compareTo(egg2.getStartIncubationDate()));
        return egg.isPresent() ? egg.get().getStartIncubationDate() : null;
    }

    /**
     * A null status matches eggs of any status. A non-null status matches only eggs with that
     * status. Comparison uses the effective status date.
     */
    private Date findMinEggStatusDate(List<Egg> eggs, final EggStatus status) {
        Maybe<Egg> egg = Streams.from(eggs)
                .filter(input -> input.getEffectiveStatusDate() != null && (input.getEggStatus() == status || status == null))
                .min((egg1, egg2) -> egg1.getEffectiveStatusDate().compareTo(egg2.getEffectiveStatusDate()));
        return egg.isPresent() ? egg.get().getEffectiveStatusDate() : null;
    }

    /**
     * A missing map entry means no egg has this status, so the line is hidden. Each of the three
     * special branches needs a base date; without one it falls through to the plain count plus the
     * localized status name, where the enum name serves as both the lookup key and the fallback.
     */
    private void addStatusText(TextView textView, Map<EggStatus, AtomicInteger> counter, EggStatus status, Clutch clutch) {
        if (counter.get(status) != null) {
            String text;
            // Example: incubationDays 18 with the earliest start 10 days ago gives a target 8 days
            // from now. The search runs twice, once for the check and once for the value.
            if (status == EggStatus.INCUBATING && incubationDays != null && findMinEggStartIncDate(clutch.getEggs()) != null) {
                Date minDate = findMinEggStartIncDate(clutch.getEggs());
                text = composeRemainingDaysText(counter, status, minDate, incubationDays);
            } else if (status == EggStatus.HATCHED && ringingDays != null && findMinEggStatusDate(clutch.getEggs(), EggStatus.HATCHED) != null) {
                Date minDate = findMinEggStatusDate(clutch.getEggs(), EggStatus.HATCHED);
                text = composeRemainingDaysText(counter, status, minDate, ringingDays);
            } else if (status == EggStatus.UNDEFINED && findMinEggLaidDate(clutch.getEggs()) != null) {
                Date minDate = findMinEggLaidDate(clutch.getEggs());
                // Zero added days makes the target the earliest status date itself, so the span
                // runs between now and that date.
                text = composeRemainingDaysText(counter, status, minDate, 0);
            } else {
                text = textViewEggs.getResources().getString(2131951838, counter.get(status).intValue(), viewUtils.getStringByName(status.name(), status.name()));
            }
            textView.setText(text);
            // Set explicitly because a recycled view may have been GONE from an earlier clutch.
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds afterDays to minDate and formats the span from now to that target. Example: ringingDays
     * 7 with the earliest hatch 3 days ago gives a target 4 days ahead. The count in the text
     * comes from the same map entry that addStatusText already checked is present.
     */
    private String composeRemainingDaysText(Map<EggStatus, AtomicInteger> counter, EggStatus status, Date minDate, int afterDays) {
        Calendar incubationClutch = DateUtils.addDays(minDate, afterDays);
        String date = AgeFormatter.formatTimeSpan(textViewDate.getContext(), new Date(), incubationClutch.getTime(), true);
        return textViewEggs.getResources().getString(2131951839, counter.get(status).intValue(), viewUtils.getStringByName(status.name(), status.name()), date);
    }

    /**
     * An egg with a null status counts as UNDEFINED, and each listed status counts as itself. Any
     * other value, including an egg whose status is stored as UNDEFINED, reaches the default
     * branch and throws, which aborts the whole bind.
     */
    private void countEggsState(Clutch clutch, Map<EggStatus, AtomicInteger> counter) {
        for (Egg egg : clutch.getEggs()) {
            if (egg.getEggStatus() == null) {
                increase(counter, EggStatus.UNDEFINED);
                continue;
            }
            switch (egg.getEggStatus()) {
                case ABANDON:
                    increase(counter, EggStatus.ABANDON);
                    break;
                case BROKEN:
                    increase(counter, EggStatus.BROKEN);
                    break;
                case DEAD_BEFORE_RINGING:
                    increase(counter, EggStatus.DEAD_BEFORE_RINGING);
                    break;
                case DEAD_IN_SHELL:
                    increase(counter, EggStatus.DEAD_IN_SHELL);
                    break;
                case HATCHED:
                    increase(counter, EggStatus.HATCHED);
                    break;
                case INCUBATING:
                    increase(counter, EggStatus.INCUBATING);
                    break;
                case NOTFERTILIZED:
                    increase(counter, EggStatus.NOTFERTILIZED);
                    break;
                case RINGED:
                    increase(counter, EggStatus.RINGED);
                    break;
                default:
                    throw new IllegalArgumentException("unknown status " + egg.getEggStatus());
            }
        }
    }

    /**
     * The first occurrence creates a counter at 1 and later ones increment it. So the map only
     * ever holds statuses with at least one egg, which is what addStatusText relies on.
     */
    private void increase(Map<EggStatus, AtomicInteger> counter, EggStatus key) {
        if (counter.get(key) == null) {
            counter.put(key, new AtomicInteger(1));
        } else {
            counter.get(key).incrementAndGet();
        }
    }

    private void setupFosteringButton(Clutch clutch) {
        if (showFosterButton(clutch)) {
            buttonFoster.setVisibility(View.VISIBLE);
            // The listener captures this clutch, so rebinding replaces it. In the hidden case the
            // old listener stays but cannot be clicked.
            buttonFoster.setOnClickListener(v -> PairDetailActivity.start(v.getContext(), clutch.getFosterPairId()));
        } else {
            buttonFoster.setVisibility(View.GONE);
        }
    }

    private void setupParentsButton(Clutch clutch) {
        if (showParentsButton(clutch)) {
            buttonParents.setVisibility(View.VISIBLE);
            // Opens the biological pair from the foster pair's list.
            buttonParents.setOnClickListener(v -> PairDetailActivity.start(v.getContext(), clutch.getPairId()));
        } else {
            buttonParents.setVisibility(View.GONE);
        }
    }
}
