/*
 * Lists either buyers or breeders under section headers, highlights the contact passed in, and
 * returns the tapped one to the host activity. newContactChooser stores the contact and mode in
 * the arguments, and mapArguments restores them. loadData picks the query by mode and wraps the
 * sections in a ContactChooserResultProvider. The adapter's click handler then sets result code 10
 * and finishes the activity.
 */
package com.telvelix.mybirds.view.choosers;

import summaries.SectionFactory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import app.inject.ContactManager;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.adapter.RowSelectionPredicate;
import com.telvelix.dm_recyclerview.adapter.SelectableTextViewHolder;
import com.telvelix.dm_recyclerview.view.RecyclerViewConfiguration;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Contact;
import com.telvelix.mybirds.view.vh.headers.HeaderViewHolder;

import ui.decor.ItemTypeDividerPredicate;

import paging.ListDataSource;
import paging.PageRequest;
import data.SectionHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ContactChooserFragment extends RecyclerViewFragment {

    @Inject
    ContactManager contactManager;
    @Inject
    SectionFactory contactFilter;
    private ContactChooserMode mode;
    /**
     * May be null, in which case no row is highlighted.
     */
    private Contact selectedContact;

    /**
     * Rows match by id rather than by reference, so a reloaded copy of the same contact is still
     * highlighted.
     */
    private boolean isSelectedContact(Object contact) {
        return selectedContact != null && ((Contact) contact).getId().equals(selectedContact.getId());
    }

    private void onContactSelected(View view, int position) {
        // The host activity's intent doubles as the result intent, carrying the tapped adapter row
        // as a Parcelable.
        Intent intent = getActivity().getIntent();
        intent.putExtra("selection", (Parcelable) getDataFromAdapter().get(position));
        getActivity().setResult(10, intent);
        getActivity().finish();
    }

    public static ContactChooserFragment newContactChooser(Contact contact, ContactChooserMode mode) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_CONTACT", contact);
        bundle.putSerializable("ARG_MODE", mode);
        ContactChooserFragment fragment = new ContactChooserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RecyclerViewConfiguration buildConfiguration() {
        return (new RecyclerViewConfiguration.Builder())
                .dividerDrawable(2131230901)
                .withDivider()
                .dividerPredicate(new ItemTypeDividerPredicate())
                .layoutAnimation(R.anim.layout_slide_in_left).build(); // anim literal 0x7f01001e: type 0x01 is attr in aapt v1
    }

    @Override
    protected Adapter createAdapter() {
        RowSelectionPredicate rowSelection = this::isSelectedContact;
        // Holds the single selection predicate, handed to the Contact row holder under the key
        // rowSelection.
        Map viewHolderParams = new HashMap<>(1);
        viewHolderParams.put("rowSelection", rowSelection);
        // Two row kinds are registered, clickable Contact rows and SectionHeader rows, and
        // sections are enabled so the headers from loadData are shown.
        return new AdapterBuilder(new ArrayList<>(), Contact.class)
                .addClickableViewHolder(Contact.class, SelectableTextViewHolder.class, R.layout.item_contact_selectable, this::onContactSelected,
                        viewHolderParams)
                .addViewHolder(SectionHeader.class, HeaderViewHolder.class, R.layout.item_header)
                .enableSections().build();
    }

    @Override
    public ListDataSource loadData(PageRequest pageRequest) {
        // SALES lists buyers; PURCHASES, or a null mode, lists breeders, because the check is a
        // plain equality test.
        List<Contact> result = mode == ContactChooserMode.SALES ? contactManager.listBuyers(pageRequest) :
                contactManager.listBreeders(pageRequest);
        // The section list is built from this page together with the rows already in the adapter.
        List sections = contactFilter.contactSections(result, getDataFromAdapter());
        return new ContactChooserResultProvider(this, sections);
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    protected void mapArguments(Bundle arguments) {
        // Reads the Bundle passed in; a missing Bundle throws, while a missing contact or mode
        // just leaves that field null.
        if (arguments != null) {
            this.selectedContact = arguments.getParcelable("ARG_CONTACT");
            this.mode = (ContactChooserFragment.ContactChooserMode) arguments.getSerializable("ARG_MODE");
        } else {
            throw new IllegalArgumentException("use newInstance to create this fragment");
        }
    }


    public enum ContactChooserMode {
        SALES, PURCHASES
    }


}
