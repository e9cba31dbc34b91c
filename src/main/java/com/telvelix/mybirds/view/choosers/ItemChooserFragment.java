/*
 * Lists the Types that typeRepository.findAll() returns and sends the tapped one back to the
 * hosting activity. newInstance stores the current type id in the arguments, mapArguments reads it
 * back, and createAdapter hands it to each TypeViewHolder as "selectedId". A tap puts the chosen
 * Type into the activity's intent as "selection", sets result code 18 and finishes the activity.
 */
package com.telvelix.mybirds.view.choosers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.RecyclerViewConfig;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.arq.adapter.in.types.home.TypeViewHolder;
import com.telvelix.mybirds.model.entities.Type;

import paging.ListDataFactory;
import paging.ListDataSource;
import paging.PageRequest;

import service.TypeRepository;

import ui.decor.ItemTypeDividerPredicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Picks a treatment type; the chosen type goes back to the caller as "selection".
 */
public class ItemChooserFragment extends RecyclerViewFragment {

    /**
     * Stays unset until injectDependencies runs; loadData reads it, so injection has to happen
     * before loading.
     */
    TypeRepository typeRepository;

    private Long typeId;

    public static ItemChooserFragment newInstance(final Long typeId) {
        Bundle args = new Bundle();
        // putSerializable accepts a null Long, and mapArguments then reads it back as null.
        args.putSerializable("ARG_TYPE_ID", typeId);

        ItemChooserFragment fragment = new ItemChooserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerViewConfig buildConfiguration() {
        return new RecyclerViewConfig.Builder()
                .setDividerId(2131230901)
                .setDividerPredicate(new ItemTypeDividerPredicate())
                .build();
    }

    @Override
    protected Adapter createAdapter() {
        Map<String, Object> injections = new HashMap<>(1);
        // typeId is read when the adapter is built, so it holds the argument only if mapArguments
        // has already run.
        injections.put("selectedId", typeId);

        return new AdapterBuilder(new ArrayList(), Type.class)
                .addRowTypeWithClickListenerAndInjections(Type.class, TypeViewHolder.class, 2131558663, (view, position) -> {
                    Intent intent = getActivity().getIntent();
                    // The row at the tapped position is cast to Parcelable, which Type implements;
                    // the activity's own launch intent is reused to carry the result.
                    intent.putExtra("selection", (Parcelable) getDataFromAdapter().get(position));
                    getActivity().setResult(18, intent);
                    getActivity().finish();
                }, injections)
                .build();
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().injectItemChooserFragment(this);
    }

    @Override
    public ListDataSource loadData(PageRequest pageRequest) {
        // pageRequest is not used here, so the whole findAll result becomes a single data source.
        return ListDataFactory.create(typeRepository.findAll());
    }

    @Override
    protected void mapArguments(final Bundle arguments) {
        typeId = (Long) arguments.getSerializable("ARG_TYPE_ID");
    }
}
