/*
 * Lists every Type in a recycler view, with a count header and a floating button for adding a new
 * one. loadData reads the repository and builds the rows. onExpenseEvent calls loadData again with
 * a null request and swaps the new rows in through a diff callback. Tapping a Type row opens the
 * form for that Type, and the button opens an empty form. The fragment registers on the EventBus
 * during injection and unregisters in onDestroy.
 */
package com.telvelix.mybirds.arq.adapter.in.types.home;

import app.di.ExpenseEvent;

import service.TypeRepository;

import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.RecyclerViewConfiguration;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.arq.adapter.in.types.form.TypeFormActivity;
import com.telvelix.mybirds.model.entities.Type;
import com.telvelix.mybirds.view.model.HeaderResults;
import com.telvelix.mybirds.view.vh.headers.HeaderViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import paging.ListDataFactory;
import paging.ListDataSource;
import paging.PageRequest;

import lists.CategoryDiffCallback;

import ui.decor.ItemTypeDividerPredicate;

public class TypeListFragment extends RecyclerViewFragment {

    EventBus eventBus;

    TypeRepository typeRepository;

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        // Registering needs the injected eventBus, so it must come after inject. The matching
        // unregister is in onDestroy.
        eventBus.register(this);
    }

    @Override
    protected RecyclerViewConfiguration buildConfiguration() {
        return new RecyclerViewConfiguration.Builder()
                .setTitle(2131952204)
                .setFabAction(2131230914, this::openNewTypeForm)
                .setFabColor(ContextCompat.getColor(getContext(), 2131099719))
                .enableFab()
                .setDividerId(2131230901)
                .setDividerPredicate(new ItemTypeDividerPredicate())
                .setEnterAnimation(R.anim.layout_slide_in_left) // anim literal 0x7f01001e: type 0x01 is attr in aapt v1
                .build();
    }

    @Override
    protected Adapter createAdapter() {
        return new AdapterBuilder(new ArrayList<Type>(), Type.class)
                .addRowTypeWithClickListener(Type.class, TypeViewHolder.class, 2131558663, this::openTypeForm)
                .addRowType(HeaderResults.class, HeaderViewHolder.class, 2131558515)
                .addFooterRowType()
                .build();
    }

    private void openNewTypeForm(View view) {
        // aapt v1 keeps type 0x01 for attrs, so the anim literals 0x7f010036/0x7f01001d are named.
        getActivity().overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
        TypeFormActivity.start(this);
    }

    private void openTypeForm(View view, int position) {
        // position indexes the adapter data, which holds the header at 0 whenever the list is not
        // empty. Only Type rows carry this listener, so the cast holds for them.
        Type type = (Type) getDataFromAdapter().get(position);
        TypeFormActivity.startWithType(this, type);
    }

    @Override
    public ListDataSource loadData(PageRequest pageRequest) {
        // pageRequest is never read, so a null request, as sent by onExpenseEvent, works and
        // returns the whole list at once.
        List list = typeRepository.findAll();
        // The header is added only when there are types. With 4 types, the rows are a header with
        // the plural string filled with 4, followed by the 4 types. With none, there is no header.
        if (!list.isEmpty()) {
            Resources res = getResources();
            String resultQuantity = res.getQuantityString(2131820577, list.size(), list.size());
            list.add(0, new HeaderResults(resultQuantity));
        }
        return ListDataFactory.create(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpenseEvent(ExpenseEvent expenseEvent) {
        // Delivered on the main thread, so both the repository read and the swap run there.
        List newData = (List) loadData(null).getData().getItems();
        swapItems(new CategoryDiffCallback(this, newData), false);
    }
}
