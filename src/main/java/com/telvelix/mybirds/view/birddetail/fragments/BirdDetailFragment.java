/*
 * Shows one bird's details in two parts: fixed header views for status, ID, ringing and hatch
 * dates, age, species and sex, and label/value rows built at run time from the bird's status,
 * origin and genetics. The bird comes in as a parcelable argument and is rendered in onCreateView.
 * Each later BirdWrapper event on the main thread replaces the bird, clears the rows and renders
 * everything again in the same order. A row naming a contact checks READ_CONTACTS, keeps the
 * tapped contact while permission is requested, then opens or inserts it; a refusal becomes a
 * settings dialog in onResume.
 */
package com.telvelix.mybirds.view.birddetail.fragments;

import helpers.AppHelper;

import app.dialogs.DialogUtils;
import app.dialogs.NoOpDialogListener;

import app.di.BirdWrapper;

import app.media.PermissionUtils;
import app.media.PermissionUtils.PermissionResult;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvelix.dmviews.info.DmInfoTextView;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.Contact;
import com.telvelix.mybirds.model.entities.OriginStatus;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.inject.BirdService;
import app.inject.ContactManager;
import app.inject.SettingsStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import logging.AppLog;

import java.util.Date;

import javax.inject.Inject;

import app.support.AgeFormatter;
import app.support.ErrorReporter;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.DaoException;

import app.formatters.MutationFormatter;
import ui.StatusColors;

public class BirdDetailFragment extends Fragment {

    @Inject
    BirdService birdService;
    @Inject
    ContactManager contactManager;
    @BindView(R.id.imageViewSex)
    ImageView imageViewSex;
    @BindView(R.id.textViewId)
    TextView textViewId;
    @BindView(R.id.textViewStatus)
    TextView textViewStatus;
    @BindView(R.id.textViewSpecieVariety)
    TextView textViewSpecieVariety;
    @BindView(R.id.layout_info_parent)
    ViewGroup layoutInfo;
    @BindView(R.id.dmInfoAge)
    DmInfoTextView dmInfoAge;
    @BindView(R.id.dmInfoRingingDate)
    DmInfoTextView dmInfoRingingDate;
    @BindView(R.id.dmInfoHatchingDate)
    DmInfoTextView dmInfoHatchingDate;
    @Inject
    MutationFormatter mutationFormatter;
    @Inject
    EventBus eventBus;
    @Inject
    AppHelper appHelper;
    @Inject
    SettingsStore settingsProvider;
    Unbinder unbinder;
    /**
     * The bird being shown. Each update event replaces it, and updateSpecieVariety reloads it when
     * its species cannot be resolved.
     */
    private Bird bird;
    /**
     * Set when the contacts permission is refused; onResume reads it and clears it.
     */
    private boolean permissionDenied;
    /**
     * Contact whose row was tapped while the permission was missing; it is opened once the
     * permission is granted.
     */
    private Contact pendingContact;

    public BirdDetailFragment() {
    }

    /**
     * Creates one full-width label/value row with a top margin taken from a dimension resource and
     * appends it to the info container, so rows appear in the order they are added. The row is
     * returned so callers can attach an action icon and listener. findViewById on the container
     * matches the container itself, because it carries that same id.
     */
    private DmInfoTextView addInfoRow(String label, String text) {
        DmInfoTextView dmInfoTextView = new DmInfoTextView(getContext());
        dmInfoTextView.setLabel(label);
        dmInfoTextView.setText(text);
        final ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, getResources().getDimensionPixelOffset(2131165389), 0, 0);
        dmInfoTextView.setLayoutParams(lp);
        ((ViewGroup) layoutInfo.findViewById(R.id.layout_info_parent)).addView(dmInfoTextView);
        return dmInfoTextView;
    }

    private View.OnClickListener createBreederClickListener(final Contact breeder) {
        return view -> onContactClicked(breeder, view);
    }

    /**
     * If the contact manager reports the contact as synced, opens the device contact by its stored
     * id. Otherwise it starts an insert screen prefilled with the name, phone and email held on
     * the Contact.
     */
    private void openContact(Contact contact) {
        if (contactManager.syncContact(contact)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contact.getContactId());
            intent.setData(uri);
            startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_INSERT,
                Contacts.People.CONTENT_URI);
            intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.getName());
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, contact.getPhone());
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL,
                contact.getEmail());
            startActivity(intent);
        }
    }

    /**
     * Refreshes only the fixed header views; the show… methods add the dynamic rows separately.
     */
    private void updateViews() {
        updateStatus();
        updateAge();
        updateIdAndRingingDate();
        updateHatchingDate();
        updateSpecieVariety();
        updateSexImage();
    }

    private void showGeneticInfo() {
        // Genotype and phenotype rows are added only when their text is non-empty.
        if (!TextUtils.isEmpty(bird.getGenotype())) {
            addInfoRow(getString(2131952007), bird.getGenotype());
        }
        if (!TextUtils.isEmpty(bird.getPhenotype())) {
            addInfoRow(getString(2131952023), bird.getPhenotype());
        }
        // The mutation row reads as name, a dash, then the group text, followed by a blank line
        // and the description when there is one. For example, name A with group B and no
        // description gives "A - B".
        if (bird.getMutation() != null) {
            String groupText = mutationFormatter.getGroupText(bird.getMutation());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(bird.getMutation().getName());
            stringBuilder.append(" - ");
            stringBuilder.append(groupText);
            if (!TextUtils.isEmpty(bird.getMutation().getDescription())) {
                stringBuilder.append("\n\n");
                stringBuilder.append(bird.getMutation().getDescription());
            }
            addInfoRow(getString(2131952018), stringBuilder.toString());
        }
    }

    /**
     * A bought bird gets price and buy-date rows, plus a tappable breeder row when a breeder is
     * set. OTHER origin gets only the breeder row, and only when a breeder is set. Any other
     * origin adds nothing.
     */
    private void showOriginInfo() {
        if (bird.getOrigin() == OriginStatus.BOUGHT) {
            addInfoRow(getString(2131952024), appHelper.formatPrice(bird.getBuyPrice(), settingsProvider.getCurrency()));
            addInfoRow(getString(2131951982), appHelper.formatDate(bird.getBuyDate()));
            if (bird.getOriginBreeder() != null) {
                DmInfoTextView dmInfoOriginBreeder = addInfoRow(getString(2131951981),
                    bird.getOriginBreeder().getName());
                dmInfoOriginBreeder.setActionDrawable(ContextCompat.getDrawable(getContext(), 2131230940));
                dmInfoOriginBreeder.setActionListener(createBreederClickListener(bird.getOriginBreeder()));
            }
        } else if (bird.getOrigin() == OriginStatus.OTHER && bird.getOriginBreeder() != null) {
            DmInfoTextView dmInfoOriginBreeder = addInfoRow(getString(2131952022),
                bird.getOriginBreeder().getName());
            dmInfoOriginBreeder.setActionDrawable(ContextCompat.getDrawable(getContext(), 2131230940));
            dmInfoOriginBreeder.setActionListener(createBreederClickListener(bird.getOriginBreeder()));
        }
    }

    private void showStatusInfo() {
        // PAIRED, AVAILABLE and FOR_SALE share one set of rows; a status outside the listed cases
        // throws instead of rendering.
        switch (bird.getBirdStatus()) {
            case PAIRED:
            case AVAILABLE:
            case FOR_SALE:
                showAvailableInfo();
                break;
            case SOLD:
                showSoldInfo();
                break;
            case DECEASED:
                showDeceasedInfo();
                break;
            case EXCHANGED:
                showExchangedInfo();
                break;
            case LOST:
                showLostInfo();
                break;
            case DONATED:
                showDonatedInfo();
                break;
            case OTHER:
                showOtherStatusInfo();
                break;
            default:
                throw new IllegalArgumentException("unknown case " + bird.getBirdStatus());
        }
    }

    private void showOtherStatusInfo() {
        if (!TextUtils.isEmpty(bird.getOtherDetails())) {
            addInfoRow(getString(2131951990), bird.getOtherDetails());
        }
    }

    private void showAvailableInfo() {
        if (!TextUtils.isEmpty(bird.getCage())) {
            addInfoRow(getString(2131951985), bird.getCage());
        }
        // The asking price appears only for FOR_SALE with a non-null price above zero, so a null
        // price or a price of 0 adds no row.
        if (bird.getBirdStatus() == BirdStatus.FOR_SALE && bird.getPriceRequested() != null && bird.getPriceRequested() > 0) {
            addInfoRow(getString(2131952026), appHelper.formatPrice(bird.getPriceRequested(), settingsProvider.getCurrency()));
        }
    }

    private void showDeceasedInfo() {
        // The date row is added unconditionally; only the reason row is optional.
        String strDeathDate = appHelper.formatDate(bird.getDeathDate());
        addInfoRow(getString(2131951996), strDeathDate);
        if (!TextUtils.isEmpty(bird.getDeathReason())) {
            addInfoRow(getString(2131951995), bird.getDeathReason());
        }
    }

    private void showDonatedInfo() {
        addInfoRow(getString(2131951999), appHelper.formatDate(bird.getDonatedDate()));
        if (bird.getDonationBreeder() != null) {
            DmInfoTextView dmInfoTextView = addInfoRow(getString(2131952000),
                bird.getDonationBreeder().getName());
            dmInfoTextView.setActionDrawable(ContextCompat.getDrawable(getContext(), 2131230940));
            dmInfoTextView.setActionListener(createBreederClickListener(bird.getDonationBreeder()));
        }
    }

    private void showExchangedInfo() {
        addInfoRow(getString(2131952003), appHelper.formatDate(bird.getExchangeDate()));
        if (!TextUtils.isEmpty(bird.getExchangeReason())) {
            addInfoRow(getString(2131952004), bird.getExchangeReason());
        }
        if (bird.getExchangeBreeder() != null) {
            DmInfoTextView dmInfoTextView = addInfoRow(getString(2131952001),
                bird.getExchangeBreeder().getName());
            dmInfoTextView.setActionDrawable(ContextCompat.getDrawable(getContext(), 2131230940));
            dmInfoTextView.setActionListener(createBreederClickListener(bird.getExchangeBreeder()));
        }
    }

    private void showLostInfo() {
        addInfoRow(getString(2131952013), appHelper.formatDate(bird.getLostDate()));
        if (!TextUtils.isEmpty(bird.getLostDetails())) {
            addInfoRow(getString(2131952014), bird.getLostDetails());
        }
    }

    private void showSoldInfo() {
        addInfoRow(getString(2131952033), appHelper.formatDate(bird.getSellDate()));
        // The buyer row reuses the breeder click listener, so it follows the same permission path.
        addInfoRow(getString(2131952035), appHelper.formatPrice(bird.getSellPrice(), settingsProvider.getCurrency()));
        if (bird.getBuyer() != null) {
            DmInfoTextView dmInfoTextView = addInfoRow(getString(2131951984), bird.getBuyer().getName());
            dmInfoTextView.setActionDrawable(ContextCompat.getDrawable(getContext(), 2131230940));
            dmInfoTextView.setActionListener(createBreederClickListener(bird.getBuyer()));
        }
    }

    /**
     * Without READ_CONTACTS, the contact is parked in pendingContact before the request so the
     * result callback can open it. With the permission, the contact opens at once. Any exception
     * is reported and a message dialog is shown, so the screen does not crash.
     */
    private void onContactClicked(Contact contact, View view) {
        try {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                pendingContact = contact;
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
            } else {
                openContact(contact);
            }
        } catch (Exception e) {
            ErrorReporter.logError("error displaying contact", e);
            DialogUtils.showOkTitleAndMessageRes(getContext(), getParentFragmentManager(), 2131951886, 2131952547);
        }
    }

    /**
     * The bird is stored under ARG_BIRD and read back in onCreateView, so the fragment can be
     * recreated from its arguments.
     */
    public static BirdDetailFragment newInstance(Bird bird) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_BIRD", bird);
        BirdDetailFragment fragment = new BirdDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The start date is the hatch date, falling back to the ringing date. For deceased, sold,
     * lost, exchanged or donated birds, the matching event date ends the span and the text also
     * carries the status label. For example, a SOLD bird is measured from its start date to its
     * sell date. Any other status is formatted from the start date alone.
     */
    private void updateAge() {
        Date bornDate = bird.getHatchDate() != null ? bird.getHatchDate() : bird.getRingingDate();
        Date deathDate = null;
        if (bird.getBirdStatus() == BirdStatus.DECEASED) {
            deathDate = bird.getDeathDate();
        } else if (bird.getBirdStatus() == BirdStatus.SOLD) {
            deathDate = bird.getSellDate();
        } else if (bird.getBirdStatus() == BirdStatus.LOST) {
            deathDate = bird.getLostDate();
        } else if (bird.getBirdStatus() == BirdStatus.EXCHANGED) {
            deathDate = bird.getExchangeDate();
        } else if (bird.getBirdStatus() == BirdStatus.DONATED) {
            deathDate = bird.getDonatedDate();
        }
        String age;
        if (deathDate == null) {
            age = AgeFormatter.formatAge(getContext(), bornDate, 5);
        } else {
            age = getString(2131951739, AgeFormatter.formatAgeUntil(getContext(), bornDate, deathDate, 5),
                appHelper.getStringByKey(bird.getBirdStatus().name(), ""));
        }
        dmInfoAge.setText(age);
    }

    private void updateIdAndRingingDate() {
        textViewId.setText(bird.getID());
        String strRingingDate = appHelper.formatDate(bird.getRingingDate());
        dmInfoRingingDate.setText(strRingingDate);
    }

    private void updateHatchingDate() {
        if (bird.getHatchDate() != null) {
            String strHatchDate = appHelper.formatDate(bird.getHatchDate());
            dmInfoHatchingDate.setText(strHatchDate);
        } else {
            dmInfoHatchingDate.setVisibility(View.GONE);
        }
    }

    private void updateSexImage() {
        // Male and female each have their own icon; every other sex value gets a third icon.
        switch (bird.getSex()) {
            case MALE:
                imageViewSex.setImageResource(2131230991);
                break;
            case FEMALE:
                imageViewSex.setImageResource(2131230916);
                break;
            default:
                imageViewSex.setImageResource(2131231087);
                break;
        }
    }

    private void updateSpecieVariety() {
        try {
            bird.getSpecie();
        } catch (DaoException de) {
            // the specie could not be resolved, so the bird is loaded again
            bird = birdService.findBird(bird.getId());
        }
        // The species name key is looked up as a string key, and the key itself is the fallback
        // text when nothing matches. When a variety is set, a format string combines it with the
        // species name.
        String specie = appHelper.getStringByKey(bird.getSpecie().getNameKey(),
            bird.getSpecie().getNameKey());
        if (bird.getVariety() != null) {
            specie = getString(2131952450, specie, bird.getVariety().getName());
        }
        textViewSpecieVariety.setText(specie);
    }

    private void updateStatus() {
        // The status text uses the enum name as a string key and is empty if that key is
        // unmatched; the text colour comes from StatusColors for the same status.
        final String strStatus = appHelper.getStringByKey(bird.getBirdStatus().name(), "");
        textViewStatus.setText(strStatus);
        textViewStatus.setTextColor(StatusColors.getColor(bird.getBirdStatus(), getContext()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBirdUpdateDetailMessage(BirdWrapper birdMessage) {
        // Ignored when the fragment is not attached. The dynamic rows are removed first so that
        // re-rendering does not duplicate them, and the rebuild follows the same order as
        // onCreateView.
        if (isAdded()) {
            layoutInfo.removeAllViewsInLayout();
            bird = birdMessage.getBird();
            updateViews();
            showStatusInfo();
            showOriginInfo();
            showGeneticInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().injectBirdDetailFragment(this);
        // EventBus rejects registering the same subscriber twice, which is why isRegistered is
        // checked both here and in onCreateView.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558433, container, false);
        unbinder = ButterKnife.bind(this, view);
        bird = getArguments().getParcelable("ARG_BIRD");
        updateViews();
        showStatusInfo();
        showOriginInfo();
        showGeneticInfo();
        // Registers again when a new view is created after onDestroyView has unregistered.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering and unbinding happen only when a view was bound. A failure while unbinding
        // is logged and sent to Crashlytics instead of being rethrown.
        if (unbinder != null) {
            eventBus.unregister(this);
            try {
                unbinder.unbind();
            } catch (RuntimeException e) {
                AppLog.error(e, "error unbinding widgets");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int... grantResults) {
        // The request code is not inspected. DENY and DONT_SHOW both defer a dialog to onResume,
        // and ALLOW opens the parked contact.
        PermissionResult permissionResult = PermissionUtils.getPermissionResult(permissions, grantResults, getActivity());
        if (permissionResult == PermissionResult.DONT_SHOW || permissionResult == PermissionResult.DENY) {
            permissionDenied = true;
        } else if (permissionResult == PermissionResult.ALLOW) {
            openContact(pendingContact);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the dialog is shown, so the dialog appears once per refusal.
        // Only the positive answer opens the app settings.
        if (permissionDenied) {
            permissionDenied = false;
            DialogUtils.showYesNo(getContext(), getParentFragmentManager(), 2131952230, 2131952229, 2131952305, 2131951810, new NoOpDialogListener() {
                @Override
                public void onOkDialogFragment() {
                    PermissionUtils.openAppSettings(BirdDetailFragment.this.getActivity());
                }
            });
        }
    }
}
