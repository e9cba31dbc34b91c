/*
 * Collects a treatment's name, type, description, birds and days, and hands them to the presenter
 * on save. onCreate injects the presenter and registers the result launcher; onCreateView binds
 * the views and calls presenter.init with the treatment or bird id, after which the presenter
 * drives the screen through the view callbacks. Dates appear either as a from/to range or as up to
 * six single-day slots, the last of which can become a count of the remaining days. Choosing a
 * type or birds goes through the shared launcher, and picking dates opens the calendar picker with
 * the presenter's current selection.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.single.form;

import animation.ErrorAnimation;
import app.common.ItemAdapter;
import app.media.DateUtils;
import app.nav.Router;
import app.util.HideDateConsumer;
import app.util.ShowDateConsumer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.arq.adapter.in.treatments.single.form.pickers.dates.TreatmentFormCalendarPickerActivity;
import com.telvelix.mybirds.arq.adapter.in.treatments.single.form.pickers.dates.birds.ChooserBirdsActivity;
import com.telvelix.mybirds.model.entities.Type;
import com.telvelix.mybirds.view.choosers.ChooserActivity;

import ui.decor.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.IntStream;

public class TreatmentFormFragment extends Fragment implements TreatmentFormView, MenuProvider {

    /**
     * Fixed slots for single days in display order; showSingleDays and bindDate index into this
     * list, so its size caps how many days are shown.
     */
    private static final List<Integer> dateViewIds = List.of(R.id.item_date_00, R.id.item_date_01, R.id.item_date_02, R.id.item_date_03,
            R.id.item_date_04, R.id.item_date_05);

    TreatmentFormPresenter presenter;
    ItemAdapter adapter;
    Router router;
    @BindView(R.id.recyclerVieworiginal_id)
    RecyclerView recyclerView;
    @BindView(R.id.textViewTreatmentErrorDate)
    TextView textViewDateError;
    @BindView(R.id.textViewTreatmentDateLabel)
    TextView textViewDateLabel;
    @BindView(R.id.editTextTreatmentName)
    DmEditText dmEditTextName;
    @BindView(R.id.chooserTreatmentType)
    DmChooser dmChooserType;
    @BindView(R.id.editTextTreatmentDescription)
    DmEditText dmEditTextDescription;
    @BindView(R.id.buttonTreatmentBirds)
    Button birdPickerButton;
    @BindView(R.id.rangeView)
    ViewGroup layoutRange;
    @BindView(R.id.textViewTreatmentFrom)
    TextView textViewFrom;
    @BindView(R.id.textViewTreatmentTo)
    TextView textViewTo;
    @BindView(R.id.layoutTreatmentDatesView)
    ViewGroup layoutDates;

    /**
     * Registered in onCreate; every result it delivers is handled by onTypeResult.
     */
    private ActivityResultLauncher pickerLauncher;

    /**
     * Static bridge to hideDateView for callers outside this class.
     */
    public static void hideDate(TreatmentFormFragment treatmentFormFragment, int position) {
        treatmentFormFragment.hideDateView(position);
    }

    /**
     * Static bridge to showDateItem; the list must hold Date values, since bindDate casts them.
     */
    public static void showDateAt(TreatmentFormFragment treatmentForm, List susDates, int position) {
        treatmentForm.showDateItem(susDates, position);
    }

    private ActivityResultCallback createResultCallback() {
        return result -> onTypeResult((ActivityResult) result);
    }

    /**
     * INVISIBLE rather than GONE, so the unused slot keeps its space in the layout.
     */
    private void hideDateView(int position) {
        TextView textView = layoutDates.findViewById(dateViewIds.get(position));
        textView.setVisibility(View.INVISIBLE);
    }

    private void onTypeResult(ActivityResult result) {
        // Cancelled or data-less results leave the current type unchanged.
        if (result.getResultCode() == Activity.RESULT_CANCELED || result.getData() == null) {
            return;
        }
        // The chosen type arrives as a parcelable extra under "selection" and is handed to the
        // presenter.
        Type type = (Type) result.getData().getParcelableExtra("selection");
        presenter.selectType(type);
    }

    /**
     * Skips the update once the fragment is detached, since showBirds runs this later via the main
     * looper.
     */
    private void showDatesOnUi(List susDates) {
        if (getActivity() == null) {
            return;
        }
        adapter.setItems(susDates);
    }

    private void showDateItem(List t, int i) {
        bindDate(i, t);
    }

    public static TreatmentFormFragment newInstanceForBird(Long birdId) {
        Bundle args = new Bundle();
        args.putLong("ARG_BIRD_ID", birdId);

        TreatmentFormFragment fragment = new TreatmentFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static TreatmentFormFragment newInstance() {
        return new TreatmentFormFragment();
    }

    public static TreatmentFormFragment newInstanceForTreatment(Long treatmentId) {
        Bundle args = new Bundle();
        args.putLong("ARG_TREATMENT_ID", treatmentId);

        TreatmentFormFragment fragment = new TreatmentFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setUpRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider, null));
        adapter = new ItemAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    /**
     * The last slot shows a count when there are more days than slots: with 9 days and 6 slots,
     * slots 0 to 4 show five dates and slot 5 reads 9 - 6 + 1 = 4 more, without the date
     * background.
     */
    private void bindDate(int position, List susDates) {
        TextView textView = layoutDates.findViewById(dateViewIds.get(position));
        textView.setVisibility(View.VISIBLE);
        if (position == dateViewIds.size() - 1 && susDates.size() > dateViewIds.size()) {
            textView.setText(getString(R.string.text_plus_days, susDates.size() - dateViewIds.size() + 1));
            textView.setBackground(null);
        } else {
            // Otherwise the entry at this position must be a Date; it is formatted and given the
            // date background again, undoing an earlier overflow style.
            textView.setText(DateUtils.formatDate((Date) susDates.get(position), textView.getContext()));
            textView.setBackground(ContextCompat.getDrawable(textView.getContext(), R.drawable.date_text_background));
        }
    }

    /**
     * The selected type lives in the chooser's tag, set by setType.
     */
    @Override
    public Type getType() {
        return (Type) dmChooserType.getTag();
    }

    /**
     * Hides the bird picker button so birds can no longer be picked from this screen.
     */
    @Override
    public void showBirds() {
        birdPickerButton.setVisibility(View.GONE);
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_treatment_form, menu);
    }

    @Override
    public void showDateError() {
        // The animation is built around the date error text and played on the date label.
        Animation animation = ErrorAnimation.create(getContext(), textViewDateError, getString(R.string.error_required_date));
        textViewDateLabel.startAnimation(animation);
    }

    @Override
    public void showNameError() {
        dmEditTextName.setAnimatedError(getString(R.string.error_required_field));
    }

    @Override
    public void close() {
        getActivity().finish();
    }

    @Override
    public String getDescription() {
        return dmEditTextDescription.getText();
    }

    @Override
    public void setName(String name) {
        dmEditTextName.setText(name);
    }

    @OnClick(R.id.chooserTreatmentType)
    public void chooseCategory() {
        // Clears any chooser error first, then opens the type chooser with the current type id,
        // which is null if none is set.
        dmChooserType.clearError();
        ChooserActivity.IntentFactory.launchLongChooser(getTypeId(), this, pickerLauncher);
    }

    @Override
    public void setDescription(String description) {
        dmEditTextDescription.setText(description);
    }

    @Override
    public String getName() {
        return dmEditTextName.getText();
    }

    @Override
    public Long getTypeId() {
        Type type = (Type) dmChooserType.getTag();
        return type == null ? null : type.getId();
    }

    /**
     * Posts to the main looper so the adapter updates on the UI thread after the current call
     * returns.
     */
    @Override
    public void showBirds(List susDates) {
        new Handler(Looper.getMainLooper()).post(() -> showDatesOnUi(susDates));
    }

    @Override
    public void setType(Type type) {
        // A null type clears the chooser; otherwise the type is kept in the tag for getType and
        // getTypeId and its name is shown.
        if (type == null) {
            dmChooserType.clear();
        } else {
            dmChooserType.setTag(type);
            dmChooserType.setText(type.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //DI
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        // Must be registered here, before the fragment is started, as the Activity Result API
        // requires; both the type chooser and the bird chooser launch through it.
        pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), createResultCallback());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_treatment_form, container, false);
        ButterKnife.bind(this, view);
        setUpRecyclerView();
        requireActivity().addMenuProvider(this, getViewLifecycleOwner(), Lifecycle.State.STARTED);
        // Bundle.getLong returns 0 for a missing key, so 0 means no id: a form started for a bird
        // gets a null treatmentId and a set birdId, and with no arguments both stay null.
        Long treatmentId = null;
        Long birdId = null;
        if (getArguments() != null) {
            treatmentId = getArguments().getLong("ARG_TREATMENT_ID") == 0 ? null : getArguments().getLong("ARG_TREATMENT_ID");
            birdId = getArguments().getLong("ARG_BIRD_ID") == 0 ? null : getArguments().getLong("ARG_BIRD_ID");
        }
        // Both ids go to the presenter together with this view, and either may be null.
        presenter.init(this, treatmentId, birdId);

        dmEditTextName.requestInputFocus();

        return view;
    }

    @OnClick(R.id.buttonTreatmentDate)
    public void openDatePicker() {
        // The calendar picker starts from the presenter's current date selection.
        TreatmentFormCalendarPickerActivity.start(this, presenter.getDateSelection());
    }

    @OnClick(R.id.buttonTreatmentBirds)
    public void pickBirds() {
        // The bird chooser starts from the presenter's current bird selection and returns through
        // pickerLauncher.
        ChooserBirdsActivity.launch(presenter.getSelectedBirds(), this, pickerLauncher);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        // Only the save item is handled; returning false lets other menu providers take the rest.
        if (item.getItemId() == R.id.action_save) {
            presenter.save();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void showRange(Date start, Date end) {
        // Switches to range mode: hides the date error and the single-day slots and shows both
        // ends formatted.
        textViewDateError.setVisibility(View.GONE);
        layoutRange.setVisibility(View.VISIBLE);
        layoutDates.setVisibility(View.GONE);
        textViewFrom.setText(DateUtils.formatDate(start, getContext()));
        textViewTo.setText(DateUtils.formatDate(end, getContext()));
    }

    @Override
    public void showSingleDays(List susDates) {
        // Switches to single-day mode: 3 days fill slots 0 to 2 and hide 3 to 5, while 9 days fill
        // all six slots, the last showing the overflow count.
        textViewDateError.setVisibility(View.GONE);
        layoutRange.setVisibility(View.GONE);
        layoutDates.setVisibility(View.VISIBLE);
        int totalItems = Math.min(susDates.size(), dateViewIds.size());
        IntStream.range(0, totalItems).forEach(new ShowDateConsumer(this, susDates));
        IntStream.range(totalItems, dateViewIds.size()).forEach(new HideDateConsumer(this));
    }
}
