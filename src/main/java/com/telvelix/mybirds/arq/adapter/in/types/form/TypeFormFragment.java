/*
 * A form for one Type, with name and notes inputs, that hands every decision to an injected
 * TypeFormPresenter. onCreate injects the presenter. onCreateView binds the views, calls
 * presenter.init with the possibly null Type from the arguments, and only then registers the menu.
 * Menu taps forward to save or delete. The presenter calls back through the TypeFormView methods
 * to fill or read the fields, show errors and dialogs, or close the host activity.
 */
package com.telvelix.mybirds.arq.adapter.in.types.form;

import app.dialogs.DialogUtils;
import app.dialogs.NoOpDialogListener;

import mvp.TypeFormView;
import mvp.TypeFormPresenter;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Type;

public class TypeFormFragment extends Fragment implements MenuProvider, TypeFormView {

    TypeFormPresenter presenter;

    @BindView(R.id.input_name)
    DmEditText dmEditTextName;
    @BindView(R.id.input_notes)
    DmEditText dmEditTextNotes;

    /**
     * The Type may be null. It is stored as a parcelable argument, so it is kept when the fragment
     * is recreated.
     */
    public static TypeFormFragment newInstance(Type type) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_TYPE", type);
        TypeFormFragment fragment = new TypeFormFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Injection runs here, after super.onCreate, so the presenter is set before onCreateView calls
     * init on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(2131558662, container, false);
        // Binding must happen before init, because the presenter may call setName or setNotes
        // straight away and those need the bound fields.
        ButterKnife.bind(this, view);

        Type typeLoaded = getArguments().getParcelable("ARG_TYPE");

        presenter.init(this, typeLoaded);

        // Tying the provider to the view lifecycle at STARTED shows the items only while the view
        // is at least started and drops the provider when the view is destroyed.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner(), Lifecycle.State.STARTED);
        return view;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(2131689483, menu);
        // Delete is hidden rather than removed when the presenter refuses it. This always runs
        // after init, because the provider is registered only after init.
        if (!presenter.canDelete()) menu.findItem(R.id.menu_delete).setVisible(false);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        // Returning false for other ids leaves those items to other handlers.
        switch (menuItem.getItemId()) {
            case R.id.menu_save:
                presenter.save();
                break;
            case R.id.menu_delete:
                presenter.delete();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void showNameEmptyError() {
        dmEditTextName.setAnimatedError(getString(2131951919));
    }

    @Override
    public void showTypeInUse(long numBirds) {
        Resources res = getResources();
        // numBirds is cast to int twice: once to choose the plural form and once as the format
        // argument. A long above Integer.MAX_VALUE is truncated by the cast.
        String message = res.getQuantityString(2131820579, (int) numBirds, (int) numBirds);
        DialogUtils.showOkWithTitle(getContext(), getParentFragmentManager(), 2131951886, message);
    }

    @Override
    public void showNameInvalidError() {
        dmEditTextName.setAnimatedError(getString(2131952543));
    }

    @Override
    public void showDiscardConfirmation() {
        DialogUtils.showConfirmWithTitle(getContext(), getParentFragmentManager(), 2131951886,
                2131952542, new NoOpDialogListener() {
                    @Override
                    public void onOkDialogFragment() {
                        // Only the OK callback is overridden, so only that choice reaches discard.
                        presenter.discard();
                    }
                });
    }

    @Override
    public void close() {
        // Finishing the host activity closes the whole form screen, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void setName(String s) {
        dmEditTextName.setText(s);
    }

    @Override
    public void clearNameError() {
        dmEditTextName.clearError();
    }

    @Override
    public void setNotes(String s) {
        dmEditTextNotes.setText(s);
    }

    @Override
    public String getName() {
        return dmEditTextName.getText();
    }

    @Override
    public String getNotes() {
        return dmEditTextNotes.getText();
    }
}
