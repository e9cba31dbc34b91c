/*
 * Text preference built on ClearPreference. Tapping the row opens a dialog with a DmEditText
 * preloaded from this preference's key. Its accept button stores the typed text and shows it as
 * the summary, falling back to the default summary when the text is empty. The summary is also
 * filled from storage when the preference attaches to the hierarchy.
 */
package com.telvelix.dmviews.preference;

import theme.style;

import res.id;
import res.layout;
import res.string;
import res.styleable;

import dialogbuilder.DialogBuilder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;

import com.telvelix.dmviews.input.DmEditText;

public class EditTextPreference extends ClearPreference {

    private int maxLength;
    /**
     * Holds the editor of the most recently opened dialog; saveText reads it, and each new dialog
     * replaces it.
     */
    private DmEditText editText;

    public EditTextPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setLayoutResource(layout.preference_clear);
        readAttributes(context, attrs);
        installClickListener();
    }

    private boolean onPreferenceClicked(Preference preference) {
        showEditDialog();
        return true;
    }

    private void saveText(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // Empty text is stored as an empty string rather than removing the key, and the summary
        // then shows the default text.
        editor.putString(getKey(), editText.getText());
        editor.apply();
        if (TextUtils.isEmpty(editText.getText())) {
            setSummary(getDefaultSummary());
        } else {
            setSummary(editText.getText());
        }
    }

    private void installClickListener() {
        setOnPreferenceClickListener(this::onPreferenceClicked);
    }

    private void bindEditText(View dialog) {
        editText = dialog.findViewById(id.editText);
        String value = getSharedPreferences().getString(getKey(), "");
        if (!TextUtils.isEmpty(value)) {
            editText.setText(value);
            // Moves the cursor to the end of the loaded text.
            editText.setSelection(value.length());
        }
        // 1 is the unset sentinel from readAttributes, so a limit of exactly 1 is never applied;
        // any other value also turns on the length counter.
        if (maxLength != 1) {
            editText.setMaxLength(maxLength);
            editText.enableLengthCounter();
        }

        editText.requestInputFocus();
    }

    private void showEditDialog() {
        View dialog = LayoutInflater.from(getContext()).inflate(layout.dialog_edit_text, null);
        DialogBuilder builder = new DialogBuilder(getContext());
        builder.setView(dialog)
                .setNegativeButton(getContext().getString(string.cancel), null)
                .setCancelable(true)
                .setTitle(getTitle())
                .setPositiveButton(getContext().getString(string.accept), this::saveText);
        // The editor is bound before the dialog is created and shown, so it already holds the
        // stored value when it appears.
        bindEditText(dialog);

        Dialog dlg = builder.create();
        // The style is set on the window before show, so the opening animation already uses it.
        dlg.getWindow().getAttributes().windowAnimations = style.Animation;
        dlg.show();
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        super.readAttributes(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.DmViews, 0, 0);
        maxLength = typedArray.getInt(styleable.DmViews_maxLength, 1);
        typedArray.recycle();
    }

    @Override
    protected void onAttachedToHierarchy(PreferenceManager a) {
        super.onAttachedToHierarchy(a);
        String value = getSharedPreferences().getString(getKey(), "");
        // Empty or missing stored text shows the default summary, matching what saveText does.
        if (!TextUtils.isEmpty(value)) {
            setSummary(value);
        } else {
            setSummary(getDefaultSummary());
        }
    }

    public EditTextPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        installClickListener();
    }
}
