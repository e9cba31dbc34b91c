/*
 * Rings an egg. A dialog asks for a ring id and a ringing date, validates them and calls the egg
 * manager's ringEgg, which returns the resulting Bird. onPrepare reads the egg and clutch ids from
 * the arguments, and bindView binds the views, injects the services and sets today's date. The
 * positive button and the keyboard's done action both lead to submit. On success it posts a
 * ClutchEvent and a BirdTypeKey for the bird and dismisses; on an exception it reports it and
 * shows an error dialog instead.
 */
package com.telvelix.mybirds.view.egg;

import app.media.DateUtils;

import app.dialogs.BaseDialogFragment;
import app.dialogs.DialogSpec;
import app.dialogs.DialogUtils;

import app.di.ActionType;
import app.di.BirdTypeKey;
import app.di.ClutchEvent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.inject.BirdService;
import app.inject.EggManager;

import app.support.ErrorReporter;

import java.util.Optional;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class RingDialogFormFragment extends BaseDialogFragment {

    public static final String TAG = RingDialogFormFragment.class.getName();
    @BindView(R.id.dmEditTextId)
    DmEditText dmEditTextId;
    @BindView(R.id.dmDatePickerRing)
    DmDatePicker dmDatePickerRing;
    private Long eggId;
    private Long clutchId;

    @Inject
    BirdService birdService;
    @Inject
    EggManager eggManager;
    @Inject
    EventBus eventBus;

    private void onRingClick(final View view) {
        submit();
    }

    /**
     * Returning true consumes the done action; other actions are left to the default handling.
     */
    private boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submit();
            return true;
        }
        return false;
    }

    /**
     * Both ids are unboxed by putLong, so neither may be null.
     */
    public static RingDialogFormFragment newInstance(final Long eggId, final Long clutchId) {
        Bundle args = new Bundle();
        args.putLong("eggId", eggId);
        args.putLong("clutchId", clutchId);
        RingDialogFormFragment fragment = new RingDialogFormFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * getDialog is cast to AlertDialog, so the base dialog must build one; this dialog closes
     * before the error dialog is shown.
     */
    private void showError(final Exception exception) {
        ErrorReporter.report(exception);
        ((AlertDialog) getDialog()).dismiss();
        DialogUtils.showOkTitleAndMessageRes(getContext(), getParentFragmentManager(), R.string.error_generic, R.string.error_egg);
    }

    /**
     * Nothing is saved when validation fails; an exception while saving goes to showError.
     */
    private void submit() {
        if (!validate()) {
            return;
        }
        try {
            saveBird();
        } catch (Exception exception) {
            showError(exception);
        }
    }

    private void saveBird() {
        // The ring id is upper-cased here and in validate, so the conflict check sees the same id
        // that is stored.
        Bird bird = eggManager.ringEgg(eggId, dmEditTextId.getText().toUpperCase(), dmDatePickerRing.getDate());
        FirebaseAnalytics.getInstance(getContext()).logEvent("banding", null);
        // EggFormFragment finishes on this ClutchEvent, closing the open egg form; BirdTypeKey
        // carries the bird with ActionType.INS.
        eventBus.post(new ClutchEvent(clutchId));
        eventBus.post(new BirdTypeKey(bird, ActionType.INS));

        dismiss();
    }

    /**
     * Every check runs, so several errors can show at once; for example, an empty id and a date on
     * the hatch day are both flagged.
     */
    private boolean validate() {
        boolean valid = true;

        if (TextUtils.isEmpty(dmEditTextId.getText())) {
            dmEditTextId.setAnimatedError(getString(R.string.error_requerid_field));
            valid = false;
        } else if (birdService.findConflictingBird(dmEditTextId.getText().toUpperCase(), null, dmDatePickerRing.getDate()).isPresent()) {
            dmEditTextId.setAnimatedError(getString(R.string.error_ring_exists, dmDatePickerRing.getCalendar().get(Calendar.YEAR)));
            valid = false;
        }

        Optional<Date> hatchDate = eggManager.getHatchDate(eggId);
        // Ringing on the hatch day itself is refused; an egg with no stored hatch date skips this
        // check.
        if (hatchDate.isPresent() && DateUtils.isSameDay(dmDatePickerRing.getDate(), hatchDate.get())) {
            dmDatePickerRing.setAnimatedError(getString(R.string.error_ring_same_hatch));
            valid = false;
        }

        return valid;
    }

    @Override
    protected DialogSpec createSpec(final Bundle savedInstanceState) {
        DialogSpec.DialogSpecBuilder builder = new DialogSpec.DialogSpecBuilder();
        builder.setLayoutRes(R.layout.dialog_ring_form).
                setTitle(getString(R.string.ring)).setPositiveListener(this::onRingClick);

        return builder.build();
    }

    @Override
    protected void onPrepare() {
        if (getArguments() == null) {
            throw new IllegalArgumentException("use newInstance to build this fragment");
        }
        eggId = getArguments().getLong("eggId");
        clutchId = getArguments().getLong("clutchId");
    }

    @Override
    protected void bindView(final Bundle savedInstanceState, final View rootView) {
        ButterKnife.bind(this, rootView);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        dmDatePickerRing.setDate(new Date());
        // The id field's length limit comes from a resource integer.
        dmEditTextId.setMaxLength(getResources().getInteger(R.integer.ring_ID_max_length));
        dmEditTextId.setOnEditorActionListener(this::onEditorAction);
    }
}
