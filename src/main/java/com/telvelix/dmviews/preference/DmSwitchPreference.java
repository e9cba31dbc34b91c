/*
 * Preference backed by a SwitchCompat whose checked state is a boolean under this preference's
 * key. The value is stored either in the Preference's SharedPreferences or in a named file from
 * the storeSharedPreferencesName attribute. Attaching seeds the key with the checkedDefault value
 * if it is missing, and binding reads the stored value into the switch. A switch change writes the
 * value back, recolors the switch and calls the ToggleListener. Tapping the row flips the switch,
 * which reaches the same change handler.
 */
package com.telvelix.dmviews.preference;

import res.id;
import res.layout;
import res.styleable;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;

public class DmSwitchPreference extends DmPreference {

    private SwitchCompat switchView;
    private boolean defaultChecked;
    private int uncheckedThumbColor;
    private int checkedThumbColor;
    private int checkedTrackColor;
    private int uncheckedTrackColor;
    /**
     * If it is set, it will be used instead of default.
     */
    private String sharedPreferencesName;
    private ToggleListener toggleListener;

    public DmSwitchPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setLayoutResource(layout.preference_switch);
        readAttributes(context, attrs);
        installClickToggle();
    }

    /**
     * Every read and write in this class goes through here, so the named file, when set, fully
     * replaces the default store.
     */
    private SharedPreferences getPreferences() {
        if (sharedPreferencesName == null) {
            return getSharedPreferences();
        } else {
            return getContext().getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        }
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(getKey(), isChecked);
        // commit writes synchronously, so the ToggleListener called below already reads the new
        // value.
        editor.commit();
        updateColors(isChecked);
        if (toggleListener != null) {
            toggleListener.execute();
        }
    }

    /**
     * Before the first bind switchView is null and the click changes nothing, yet it is still
     * reported as handled. After a bind, setChecked triggers onSwitchChanged, which saves the
     * value.
     */
    private boolean toggleSwitch(Preference preference) {
        if (switchView != null) {
            boolean checked = switchView.isChecked();
            switchView.setChecked(!checked);
        }
        return true;
    }

    private void installClickToggle() {
        setOnPreferenceClickListener(this::toggleSwitch);
    }

    private void updateColors(boolean isChecked) {
        // 1 is the unset sentinel from readAttributes, but only checkedThumbColor is tested. Once
        // it is set, all four filters are applied, and any of the other three left unset is
        // applied as the value 1. This needs switchView, so it only works after a bind.
        if (checkedThumbColor != 1) {
            switchView.getThumbDrawable().setColorFilter(isChecked ? checkedThumbColor : uncheckedThumbColor, PorterDuff.Mode.MULTIPLY);
            switchView.getTrackDrawable().setColorFilter(isChecked ? checkedTrackColor : uncheckedTrackColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    protected void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.DmViews, 0, 0);
        defaultChecked = typedArray.getBoolean(styleable.DmViews_checkedDefault, false);

        checkedThumbColor = typedArray.getInt(styleable.DmViews_checkedThumbColor, 1);

        uncheckedThumbColor = typedArray.getInt(styleable.DmViews_uncheckedThumbColor, 1);

        checkedTrackColor = typedArray.getInt(styleable.DmViews_checkedTrackColor, 1);

        uncheckedTrackColor = typedArray.getInt(styleable.DmViews_uncheckedTrackColor, 1);

        sharedPreferencesName = typedArray.getString(styleable.DmViews_storeSharedPreferencesName);
        typedArray.recycle();
    }

    public void setToggleListener(ToggleListener listener) {
        this.toggleListener = listener;
    }

    @Override
    protected void onAttachedToHierarchy(PreferenceManager a) {
        super.onAttachedToHierarchy(a);

        // The default is written only when the key is absent, so a stored choice is not
        // overwritten. Bind's false fallback is then used only if the key goes missing later.
        if (!getPreferences().contains(getKey())) {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putBoolean(getKey(), defaultChecked);
            editor.commit();
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        switchView = (SwitchCompat) holder.findViewById(id.switchView);
        // The listener is removed before setChecked so that loading the stored state neither
        // writes it back nor fires the ToggleListener. This also covers a listener left on a
        // recycled switch from another row, which would otherwise write to that row's key.
        switchView.setOnCheckedChangeListener(null);
        boolean status = getPreferences().getBoolean(getKey(), false);
        switchView.setChecked(status);

        updateColors(switchView.isChecked());

        switchView.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    /**
     * Refresh the checked state of the preference from the shared preferences.
     */
    public void refreshChecked() {
        if (switchView != null) {
            boolean status = getPreferences().getBoolean(getKey(), false);
            // The change listener stays attached here. When the stored value differs from the
            // shown one, setChecked runs onSwitchChanged, which commits the same value again and
            // calls the ToggleListener. Without a prior bind, nothing happens.
            switchView.setChecked(status);

            updateColors(switchView.isChecked());
        }
    }

    public DmSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutResource(layout.preference_switch);
        readAttributes(context, attrs);
        installClickToggle();
    }

    /**
     * Called with no arguments after each switch change has been committed.
     */
    public interface ToggleListener {
        void execute();
    }
}
