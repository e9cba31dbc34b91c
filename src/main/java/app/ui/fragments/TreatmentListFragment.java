/*
 * Lists a bird's treatments in sections. A tap opens either the detail screen or the edit form,
 * depending on the edit flag from the arguments. loadData fetches the bird's treatments, has the
 * section factory group them, and wraps the sections in a TreatmentLoadResult. The floating action
 * button, exposed through getFabClickListener, opens the form to add a treatment for the same
 * bird. A TreatmentEvent on the bus reloads the list on the main thread; the bus is registered in
 * injectDependencies and unregistered in onDestroy.
 */
package app.ui.fragments;

import app.di.TreatmentEvent;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.Configuration;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentViewHolder;
import com.telvelix.mybirds.arq.adapter.in.treatments.single.detail.TreatmentDetailActivity;
import com.telvelix.mybirds.arq.adapter.in.treatments.single.form.TreatmentFormActivity;
import com.telvelix.mybirds.view.model.HeaderResults;
import com.telvelix.mybirds.view.vh.headers.HeaderViewHolder;

import ui.decor.ItemTypeDividerPredicate;

import headers.HeaderTitle;
import paging.ListDataSource;
import paging.PageRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import treatment.TreatmentSummary;
import service.TreatmentLoader;
import app.notes.FabClickProvider;
import summaries.SectionFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Contains treatments for a bird
 */
public class TreatmentListFragment extends RecyclerViewFragment implements FabClickProvider {

    EventBus busRegistry;

    TreatmentLoader treatmentRepository;

    SectionFactory treatmentMapper;

    /**
     * True only for newEditInstance. Taps then open the edit form instead of the detail screen.
     */
    private boolean editing;

    /**
     * Stays null if the arguments carry no BIRD_ID or carry -1.
     */
    private Long birdId;

    private void onAddTreatmentClicked(final View view) {
        TreatmentFormActivity.startForBird(this, birdId);
    }

    /**
     * Read-only variant: IS_EDITING is absent, which mapArguments reads as false.
     */
    public static Fragment newInstance(Long birdId) {
        Bundle bundle = new Bundle();
        bundle.putLong("BIRD_ID", birdId);
        Fragment fragment = new TreatmentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same arguments as newInstance, plus IS_EDITING set to true so taps open the edit form.
     */
    public static Fragment newEditInstance(Long birdId) {
        Bundle bundle = new Bundle();
        bundle.putLong("BIRD_ID", birdId);
        bundle.putBoolean("IS_EDITING", true);
        Fragment fragment = new TreatmentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The click listener is registered only for TreatmentSummary rows, so position points at a
     * treatment and the cast matches.
     */
    private void onTreatmentClicked(final View itemView, final int position) {
        TreatmentSummary treatment = (TreatmentSummary) getDataFromAdapter().get(position);
        if (this.editing) {
            TreatmentFormActivity.startForEdit(this, treatment.getId());
        } else {
            TreatmentDetailActivity.start(this, treatment.getId());
        }
        // aapt v1 keeps type 0x01 for attrs, so the anim literals 0x7f010036/0x7f01001d are named.
        getActivity().overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
    }

    @Override
    protected void injectDependencies() {
        MyBirdsApplication app = (MyBirdsApplication) getContext().getApplicationContext();
        app.getAppComponent().injectTreatmentListFragment(this);
        busRegistry.register(this);
    }

    @Override
    protected void mapArguments(Bundle args) {
        // Without arguments both fields keep their defaults: birdId null and editing false.
        if (args != null) {
            // -1 marks a missing id, so a stored id of -1 is treated as absent as well.
            if (args.getLong("BIRD_ID", -1) != -1) {
                this.birdId = args.getLong("BIRD_ID");
            }
            this.editing = args.getBoolean("IS_EDITING");
        }
    }

    @Override
    protected Adapter createAdapter() {
        // Both header types reuse HeaderViewHolder with different layouts. Only treatment rows are
        // clickable, and a footer row type is added last.
        return new AdapterBuilder(new ArrayList<>(), TreatmentSummary.class)
                .addRowTypeWithClickListener(TreatmentSummary.class, TreatmentViewHolder.class, 2131558658, (itemView, position) -> onTreatmentClicked(itemView, position))
                .addRowType(HeaderResults.class, HeaderViewHolder.class, 2131558515)
                .addRowType(HeaderTitle.class, HeaderViewHolder.class, 2131558519)
                .addFooterRowType().build();
    }

    @Override
    protected Configuration buildConfiguration() {
        return new Configuration.Builder()
                .dividerDrawable(2131230901)
                .emptyText(2131952202)
                .dividerPredicate(new ItemTypeDividerPredicate())
                .layoutAnimation(R.anim.layout_slide_in_left) // anim literal 0x7f01001e: type 0x01 is attr in aapt v1
                .build();
    }

    @Override
    public ListDataSource loadData(PageRequest page) {
        // The section factory receives the treatment count, the treatments and an empty list, and
        // its output becomes the rows.
        List treatments = treatmentRepository.loadForBird(birdId);
        List sections = treatmentMapper.treatmentSections(treatments.size(), treatments, Collections.emptyList());
        // The result is bound to this fragment because CountingResult needs an enclosing
        // RecyclerViewFragment instance.
        return new TreatmentLoadResult(this, sections);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        busRegistry.unregister(this);
    }

    /**
     * Main-thread delivery keeps the reload on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTreatmentEvent(final TreatmentEvent contestEvent) {
        forceRefresh();
    }

    @Override
    public View.OnClickListener getFabClickListener() {
        // A new listener is returned on each call. It adds a treatment for whatever birdId holds
        // when it is clicked.
        return view -> onAddTreatmentClicked(view);
    }

}
