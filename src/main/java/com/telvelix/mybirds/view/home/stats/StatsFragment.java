/*
 * Shows bird-status and egg statistics as charts, either for every species or for the one picked
 * in the species chooser. onCreateView binds the views, injects statsSettings, and wires the
 * switch, chooser and date pickers. onStart starts a LoadTask when no chart holds data yet. The
 * task fetches status counts and egg stats from statsSettings in the background, then shows an
 * error, a no-data message or the charts. Picking or clearing a species, or toggling the
 * availability switch, reloads everything; a date change only redraws the egg chart, on the
 * calling thread. The chosen Specie is kept as the chooser's tag, and every load reads its id from
 * there.
 */
package com.telvelix.mybirds.view.home.stats;

import ui.chart.SummaryBarData;
import ui.chart.EggStatusBarData;
import ui.chart.EggCountBarData;
import ui.chart.BirdStatusBarData;
import ui.chart.BirdStatusSingleBarData;

import app.charts.BarChartHelper;
import app.charts.PieChartHelper;

import helpers.AppHelper;

import app.media.ResourceUtils;

import app.birds.AttributedSpecies;
import app.birds.DimensionedSpecies;
import app.birds.SpeciesItem;

import app.inject.StatsSettings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.telvelix.mybirds.model.entities.Sex;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.view.choosers.ChooserActivity;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import app.support.ErrorReporter;

import com.google.android.material.card.MaterialCardView;

import streams.Streams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class StatsFragment extends Fragment {

    @BindView(R.id.chartBarSex)
    HorizontalBarChart chartBarSex;
    @BindView(R.id.chartBarEggs)
    HorizontalBarChart chartBarEggs;
    @BindView(R.id.chartBarStatus)
    HorizontalBarChart chartBarStatus;
    @BindView(R.id.chooser_specie)
    DmChooser dmChooserSpecie;
    @BindView(R.id.switchOnlyAvailable)
    SwitchCompat switchShowOnlyAvailable;
    @BindView(R.id.datePickerFrom)
    DmDatePicker dmDatePickerPairingFrom;
    @BindView(R.id.datePickerTo)
    DmDatePicker dmDatePickerPairingTo;
    @BindView(R.id.progressCenter)
    ProgressBar progressCenter;
    @BindView(R.id.textCenter)
    TextView textViewCenter;
    @BindView(R.id.layoutCharts)
    ViewGroup layoutCharts;
    @BindView(R.id.cardSexOneSpecie)
    MaterialCardView cardSexOneSpecie;
    @BindView(R.id.cardSexMultipleSpecies)
    MaterialCardView cardSexMultipleSpecies;
    @BindView(R.id.pieSex)
    PieChart pieSex;

    StatsSettings statsSettings;

    AppHelper appHelper;

    /**
     * Sized by the Sex enum count; loadSexColors fills indexes 0 to 2, and buildSexPieData reads
     * them in the same order as its pie entries (females, males, unknown).
     */
    private final int[] sexColors = new int[Sex.values().length];

    /**
     * Only the most recently started task is kept, so onDestroy can cancel just that one.
     */
    private LoadTask loadTask;

    /**
     * Each name is replaced by its resource translation before sorting, so the bar order follows
     * the translated names. The caller's list is reordered in place.
     */
    private void translateAndSortSpecies(List<? extends SpeciesItem> species) {
        Streams.of(species).forEach(this::translateSpecieName);
        Collections.sort(species, new SpeciesItem.NameComparator());
    }

    /**
     * The species id is read when the task is created. A null id, meaning the chooser has no tag,
     * is passed through unchanged.
     */
    private void loadStats() {
        loadTask = new LoadTask(getSelectedSpecieId());
        loadTask.execute();
    }

    /**
     * Runs synchronously and redraws only the egg chart for the current date range; the sex and
     * status charts stay as they are.
     */
    private void reloadPairingStats() {
        List<AttributedSpecies<EggStatus>> statsList = statsSettings.listEggStats(getSelectedSpecieId(),
                dmDatePickerPairingFrom.getCalendar(),
                dmDatePickerPairingTo.getCalendar());
        showStatsCharts(statsList);
    }

    private void setupChooserListener() {
        dmChooserSpecie.setOnClear(this::onSpecieCleared);
    }

    /**
     * Index order must match the entry order in buildSexPieData, because colours are paired with
     * entries by position.
     */
    private void loadSexColors() {
        sexColors[0] = ContextCompat.getColor(getContext(), 2131100245);
        sexColors[1] = ContextCompat.getColor(getContext(), 2131099798);
        sexColors[2] = ContextCompat.getColor(getContext(), 2131100549);
    }

    private void setupDatePickerListeners() {
        dmDatePickerPairingFrom.setOnDateSet(this::onPairingFromChanged);
        dmDatePickerPairingTo.setOnDateSet(this::onPairingToChanged);
        dmDatePickerPairingFrom.setOnClear(this::onPairingFromCleared);
        dmDatePickerPairingTo.setOnClear(this::onPairingToCleared);
    }

    /**
     * Shows percentages with no hole and no slice labels, and taps do not highlight.
     * highlightValues(null) clears any highlight left from an earlier draw, and the 500 ms
     * animateY redraws the chart after the legend settings are applied.
     */
    private void drawSexPieChart(PieChart chart, DimensionedSpecies<BirdStatus> species) {
        PieData data = buildSexPieData(species);
        chart.setUsePercentValues(true);
        chart.setData(data);
        chart.setDrawHoleEnabled(false);
        chart.highlightValues(null);
        chart.setDrawEntryLabels(false);
        chart.setDescription(null);
        chart.setHighlightPerTapEnabled(false);
        chart.invalidate();
        chart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        chart.getLegend().setForm(Legend.LegendForm.CIRCLE);
        int textColor = ResourcesCompat.getColor(getResources(), 2131099718, null);
        chart.getLegend().setTextColor(textColor);
        chart.animateY(500, Easing.EaseInOutQuad);
    }

    /**
     * The stored state is applied before the listener is attached, so setChecked does not fire
     * onAvailableOnlyChanged and start a load.
     */
    private void setupAvailabilitySwitch() {
        switchShowOnlyAvailable.setChecked(statsSettings.isOnlyAvailable());
        switchShowOnlyAvailable.setOnCheckedChangeListener(this::onAvailableOnlyChanged);
    }

    private void showNoDataMessage() {
        textViewCenter.setVisibility(View.VISIBLE);
        textViewCenter.setText(getString(2131952208));
    }

    private void showErrorMessage() {
        textViewCenter.setVisibility(View.VISIBLE);
        textViewCenter.setText(getString(2131952547));
    }

    /**
     * The status charts and the egg chart are chosen separately: a list of one status entry gives
     * the pie and single bars, while the egg chart depends on the size of statsList.
     */
    private void showCharts(List<AttributedSpecies<EggStatus>> statsList, List<DimensionedSpecies<BirdStatus>> species) {
        textViewCenter.setVisibility(View.GONE);
        // descendants may not take focus while the layout becomes visible
        layoutCharts.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layoutCharts.setVisibility(View.VISIBLE);
        layoutCharts.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // For example, a list of one species gives the pie chart, and a list of three gives one
        // summary bar row per species.
        if (species.size() == 1) {
            showSingleSpecieCharts(species.get(0));
        } else {
            showMultiSpecieCharts(species);
        }
        showStatsCharts(statsList);
    }

    /**
     * Three entries in a fixed order, with colours added at the same indexes so each slice gets
     * its matching colour.
     */
    private PieData buildSexPieData(DimensionedSpecies<BirdStatus> species) {
        List<PieEntry> entries = new ArrayList<>(3);
        entries.add(new PieEntry(species.getFemales(), getString(2131952361)));
        entries.add(new PieEntry(species.getMales(), getString(2131952359)));
        entries.add(new PieEntry(species.getUnknownSex(), getString(2131952363)));
        List<Integer> colors = new ArrayList<>(3);
        colors.add(sexColors[0]);
        colors.add(sexColors[1]);
        colors.add(sexColors[2]);

        return new PieChartHelper(getContext()).buildPieData(entries, colors);
    }

    /**
     * Exactly one entry draws per-status counts for that species. Any other size, including an
     * empty list, goes to the multi-species chart.
     */
    private void showStatsCharts(List<AttributedSpecies<EggStatus>> statsList) {
        if (statsList.size() == 1) {
            showSingleSpecieEggsChart(statsList.get(0));
        } else {
            showMultiSpecieEggsChart(statsList);
        }
    }

    /**
     * The list is sorted in place first, so the bars appear in translated-name order.
     */
    private void showMultiSpecieEggsChart(List<AttributedSpecies<EggStatus>> statsList) {
        translateAndSortSpecies(statsList);
        EggStatusBarData barData =
                new EggStatusBarData(statsList, getContext());
        BarChartHelper chartHelper = new BarChartHelper(getContext());
        chartHelper.renderColoredBars(chartBarEggs, barData, 500);
    }

    private void showSingleSpecieEggsChart(AttributedSpecies<EggStatus> birdStats) {
        EggCountBarData barData = new EggCountBarData(getContext(), birdStats);
        BarChartHelper chartHelper = new BarChartHelper(getContext());
        chartHelper.renderBars(chartBarEggs, barData, 500);
    }

    /**
     * Swaps the visible card to the multi-species layout, then draws a sex summary bar chart and a
     * status bar chart. The status chart honours the only-available switch.
     */
    private void showMultiSpecieCharts(List<DimensionedSpecies<BirdStatus>> species) {
        translateAndSortSpecies(species);
        cardSexOneSpecie.setVisibility(View.GONE);
        cardSexMultipleSpecies.setVisibility(View.VISIBLE);
        SummaryBarData barData =
                new SummaryBarData(getContext(), species);
        BarChartHelper chartHelper = new BarChartHelper(getContext());
        chartHelper.renderColoredBars(chartBarSex, barData, 500);

        BirdStatusBarData barData2 =
                new BirdStatusBarData(getContext(), species, switchShowOnlyAvailable.isChecked());
        chartHelper.renderColoredBars(chartBarStatus, barData2, 500);
    }

    /**
     * Also writes the species name and the Specie tag into the chooser. So when an all-species
     * load returns a single species, the chooser now holds it, and later loads use its id.
     */
    private void showSingleSpecieCharts(DimensionedSpecies<BirdStatus> species) {
        drawSexPieChart(pieSex, species);

        BirdStatusSingleBarData barData2 =
                new BirdStatusSingleBarData(species, getContext(), switchShowOnlyAvailable.isChecked());
        BarChartHelper chartHelper = new BarChartHelper(getContext());
        chartHelper.renderBars(chartBarStatus, barData2, 500);

        cardSexMultipleSpecies.setVisibility(View.GONE);
        cardSexOneSpecie.setVisibility(View.VISIBLE);
        dmChooserSpecie.setText(ResourceUtils.getStringResource(species.getSpecies().getNameKey(), getContext()));
        dmChooserSpecie.setTag(species.getSpecies());
    }

    /**
     * The tag is whatever Specie was last stored by onActivityResult or showSingleSpecieCharts.
     */
    private Long getSelectedSpecieId() {
        Specie species = dmChooserSpecie.getTag() != null ? (Specie) dmChooserSpecie.getTag() : null;
        return species == null ? null : species.getId();
    }

    private void translateSpecieName(SpeciesItem specieItem) {
        String name = ResourceUtils.getStringResource(specieItem.getSpecies().getNameKey(), getContext());
        specieItem.getSpecies().setName(name);
    }

    /**
     * Reloads only when the callback passes a non-null tag, so clearing an empty chooser does
     * nothing.
     */
    private void onSpecieCleared(View view, Object tag) {
        if (tag != null) {
            loadStats();
        }
    }

    /**
     * All four date callbacks ignore their arguments and re-read both pickers inside
     * reloadPairingStats.
     */
    private void onPairingFromChanged(Calendar calendar) {
        reloadPairingStats();
    }

    private void onPairingToChanged(Calendar calendar) {
        reloadPairingStats();
    }

    private void onPairingFromCleared(View view, Object tag) {
        reloadPairingStats();
    }

    private void onPairingToCleared(View view, Object tag) {
        reloadPairingStats();
    }

    /**
     * Saves the new choice in the settings before reloading, so the load and later sessions both
     * see it.
     */
    private void onAvailableOnlyChanged(CompoundButton compoundButton, boolean b) {
        statsSettings.setOnlyAvailable(b);
        loadStats();
    }

    /**
     * The current selection is passed to the chooser, and the picked Specie comes back through
     * onActivityResult.
     */
    @OnClick
    public void chooseSpecie() {
        dmChooserSpecie.beforeChoose();
        ChooserActivity.IntentFactory.startSpecieChooser(getActivity(), (Specie) dmChooserSpecie.getTag(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than cancelled is read. The data only reloads when the chosen species
        // differs from the current tag, so choosing the same species again does nothing.
        if (resultCode != Activity.RESULT_CANCELED) {
            Specie result = (Specie) data.getParcelableExtra("selection");
            if (!result.equals(dmChooserSpecie.getTag())) {
                dmChooserSpecie.setTag(result);
                dmChooserSpecie.setText(result.getName());
                loadStats();
            }
        }
    }

    /**
     * Binding must come before the setup calls, which touch the bound views, and injection must
     * come before setupAvailabilitySwitch, which reads statsSettings.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558649, container, false);
        ButterKnife.bind(this, view);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        setupAvailabilitySwitch();
        loadSexColors();
        setupChooserListener();
        setupDatePickerListeners();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(false) does not interrupt a running query, but AsyncTask then skips
        // onPostExecute.
        if (loadTask != null) {
            loadTask.cancel(false);
        }
    }

    /**
     * Runs every time the fragment starts. A single-species load fills pieSex and a multi-species
     * load fills chartBarSex, so either one having data skips the reload.
     */
    @Override
    public void onStart() {
        super.onStart();
        // load only while no chart has been filled yet
        if (chartBarSex.getData() == null && pieSex.getData() == null) {
            loadStats();
        }
    }

    /**
     * A non-static inner class that reads and updates the fragment's views and settings directly.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadTask extends AsyncTask<Void, Void, Void> {

        private final Long specieId;
        /**
         * Both result lists stay null until doInBackground assigns them, and they remain null if
         * it throws.
         */
        private List<DimensionedSpecies<BirdStatus>> species;
        private List<AttributedSpecies<EggStatus>> pairings;

        private LoadTask(Long specieId) {
            this.specieId = specieId;
        }

        @Override
        protected void onPreExecute() {
            dmChooserSpecie.setChooserEnabled(false);
            progressCenter.setVisibility(View.VISIBLE);
            textViewCenter.setVisibility(View.GONE);
            layoutCharts.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Any exception is reported and swallowed. If listStatusCounts succeeds but
            // listEggStats throws, species is set while pairings stays null, and onPostExecute
            // shows the error.
            try {
                species = statsSettings.listStatusCounts(specieId, switchShowOnlyAvailable.isChecked());
                pairings = statsSettings.listEggStats(specieId,
                        dmDatePickerPairingFrom.getCalendar(), dmDatePickerPairingTo.getCalendar());
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The fragment may have been detached by the time the task finishes, so the views are
            // only touched while it is still added.
            if (StatsFragment.this.isAdded()) {
                dmChooserSpecie.setChooserEnabled(true);
                progressCenter.setVisibility(View.GONE);
                // A null list is checked first. An empty species list then shows the no-data
                // message even when pairings has entries.
                if (species == null || pairings == null) {
                    showErrorMessage();
                } else if (species.isEmpty()) {
                    showNoDataMessage();
                } else {
                    showCharts(pairings, species);
                }
            }
        }
    }

}
