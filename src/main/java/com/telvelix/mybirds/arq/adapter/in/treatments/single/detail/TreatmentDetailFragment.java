/*
 * Shows one treatment read-only: its name, optional type name, type notes and description, its
 * birds in a list and its days on a calendar progress view, with edit and delete in the menu.
 * onCreate injects the presenter, then onCreateView binds the views, builds the list and attaches
 * the presenter, which loads the treatment at once and pushes each part back through the view
 * callbacks. Delete asks for confirmation before the presenter deletes, and edit opens the form
 * activity for the same id. The presenter is detached in onDestroy.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.single.detail;

import app.common.ItemAdapter;
import app.common.ProgressHelper;
import calendar.DayBinder;
import app.dialogs.DialogUtils;
import app.dialogs.NoOpDialogListener;
import app.nav.Router;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.arq.adapter.in.treatments.single.form.TreatmentFormActivity;

import ui.decor.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TreatmentDetailFragment extends Fragment implements TreatmentDetailView, MenuProvider {

    /**
     * Set from the application component in onCreate; it must be in place before onCreateView
     * calls attach.
     */
    TreatmentDetailPresenter presenter;
    ItemAdapter adapter;
    ProgressHelper progressHelper;
    Router router;
    @BindView(R.id.textViewTreatmentName)
    TextView textViewName;
    @BindView(R.id.textViewTreatmentTypeName)
    TextView textViewTypeName;
    @BindView(R.id.textViewTreatmentTypeNotes)
    TextView textViewTypeNotes;
    @BindView(R.id.textViewTreatmentDescription)
    TextView textViewDescription;
    @BindView(R.id.recyclerVieworiginal_id)
    RecyclerView recyclerView;
    /**
     * Days and month range cached by showDates, which runs during attach before progressHelper
     * exists; onCreateView hands them to the ProgressHelper constructor.
     */
    private List items;
    private ProgressHelper.DateRange range;

    public TreatmentDetailFragment() {
    }

    /**
     * Skips the update once the fragment is no longer attached to an activity, since showBirds
     * posts this call to run later.
     */
    private void setAdapterItems(List susBirds) {
        if (getActivity() == null) {
            return;
        }
        adapter.setItems(susBirds);
    }

    public static TreatmentDetailFragment newInstance(Long treatmentId) {
        Bundle args = new Bundle();
        args.putLong("ARG_TREATMENT_ID", treatmentId);

        TreatmentDetailFragment fragment = new TreatmentDetailFragment();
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

    @Override
    public void showName(String name) {
        textViewName.setText(name);
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_treatment_detail, menu);
    }

    @Override
    public void showTypeName(String typeName) {
        textViewTypeName.setText(typeName);
        textViewTypeName.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDescription(String description) {
        textViewDescription.setText(description);
        textViewDescription.setVisibility(View.VISIBLE);
    }

    @Override
    public void close() {
        getActivity().finish();
    }

    /**
     * Borrado de un tratamiento
     */
    public void showDeleteDialog() {
        // Only the OK button acts; the presenter deletes the treatment and then closes this
        // screen.
        DialogUtils.showConfirmWithTitle(getContext(), getParentFragmentManager(), R.string.alert_remove, R.string.alert_remove_treatment, new NoOpDialogListener() {
            @Override
            public void onOkDialogFragment() {
                presenter.deleteTreatment();
            }
        });
    }

    @Override
    public void showDates(List t, ProgressHelper.DateRange dateRange) {
        this.items = t;
        this.range = dateRange;
        // On the first load progressHelper is still null, so the values only wait in the fields;
        // on later reloads the existing helper gets them directly.
        if (progressHelper != null) {
            progressHelper.setDates(t, dateRange);
        }
    }

    @Override
    public void showTypeNotes(String notes) {
        textViewTypeNotes.setText(notes);
        textViewTypeNotes.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBirds(List susBirds) {
        // Posted to the main looper so the adapter is touched on the UI thread, after the current
        // call returns.
        new Handler(Looper.getMainLooper()).post(() -> setAdapterItems(susBirds));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //DI
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_treatment_detail, container, false);
        ButterKnife.bind(this, view);
        setUpRecyclerView();
        // The menu is tied to the view lifecycle and shown only while the view is at least
        // STARTED.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner(), Lifecycle.State.STARTED);
        // Falls back to -1 when no id argument is present.
        Long treatmentId = getArguments().getLong("ARG_TREATMENT_ID", -1L);

        // Loads synchronously, so showName, showDates and the other callbacks run before the next
        // line.
        presenter.attach(this, treatmentId);

        // Built after attach so it receives the range and days that showDates just stored.
        progressHelper = new ProgressHelper(view, range, items, DayBinder.MarkStyle.BALL, R.color.blueGrey500);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the presenter from the event bus; the view reference is not cleared.
        presenter.detach();
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        // Returns false for any other item so other menu providers can handle it.
        switch (item.getItemId()) {
            case R.id.action_delete:
                showDeleteDialog();
                break;
            case R.id.action_edit:
                TreatmentFormActivity.startForEdit(this, presenter.getTreatmentId());
                break;
            default:
                return false;
        }
        return true;
    }

}
