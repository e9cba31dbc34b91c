/*
 * Turns the inherited input layout into a click-driven field that never takes typed input. After
 * inflation, the inner edit text loses focus and cursor, shows the placeholder and gets a trailing
 * icon. Backgrounds come from three lazily built StateListDrawables chosen by setEditEnabled and
 * showError. errorEnabled mirrors the enabled flag, so error styling reaches only an enabled
 * field. The clear button resets the text to the placeholder, clears the error and, if configured,
 * the tag, then notifies clearListener. readAttributes must run before onFinishInflate, because
 * the placeholder and pressed color feed the later steps.
 */
package com.telvelix.dmviews.input;

import app.media.UiUtils;

import res.colors.ColorIds;
import app.theme2.DrawableFactory;
import app.theme2.ResourceIds;
import theme.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Read-only field that reacts to clicks instead of keyboard input, e.g. to open a picker.
 */

public class DmChooser extends DmInputLayout {

    /**
     * Each selector is created on first request and then cached, so it keeps the colors read at
     * that moment. Later changes to labelColor, iconColor, errorColor or textColor do not rebuild
     * it.
     */
    private StateListDrawable enabledSelector;

    private StateListDrawable disabledSelector;

    private StateListDrawable errorSelector;

    /**
     * Read from attributes with the chooserPressed color as default; it is used only as the
     * outline color of the pressed layers, not as the label color.
     */
    protected int textColor;

    protected String placeholder;

    public DmChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private StateListDrawable getSelectorDisabled() {
        if (disabledSelector == null) {
            LayerDrawable layerDrawable = DrawableFactory.createSolidLayer(iconColor, ResourceIds.chooserLayer, getContext());
            disabledSelector = new StateListDrawable();
            // An empty state set matches every state, so a disabled field always draws the same
            // solid layer in iconColor.
            disabledSelector.addState(new int[]{}, layerDrawable);
        }
        return disabledSelector;
    }

    private StateListDrawable getSelectorEnabled() {
        if (enabledSelector == null) {
            LayerDrawable layerDrawablePressed = DrawableFactory.createOutlinedLayer(textColor, labelColor, ResourceIds.chooserLayer, getContext());
            LayerDrawable layerDrawableNotPressed = DrawableFactory.createSolidLayer(labelColor, ResourceIds.chooserLayer, getContext());
            enabledSelector = new StateListDrawable();
            // StateListDrawable returns the first entry whose states match, so the pressed entry
            // must be added before the catch-all empty entry or it would never show.
            enabledSelector.addState(new int[]{android.R.attr.state_pressed}, layerDrawablePressed);
            enabledSelector.addState(new int[]{}, layerDrawableNotPressed);
        }
        return enabledSelector;
    }

    private StateListDrawable getSelectorError() {
        if (errorSelector == null) {
            LayerDrawable layerDrawablePressed = DrawableFactory.createOutlinedLayer(textColor, errorColor, ResourceIds.chooserLayer, getContext());
            LayerDrawable layerDrawableNotPressed = DrawableFactory.createSolidLayer(errorColor, ResourceIds.chooserLayer, getContext());
            errorSelector = new StateListDrawable();
            errorSelector.addState(new int[]{android.R.attr.state_pressed}, layerDrawablePressed);
            errorSelector.addState(new int[]{}, layerDrawableNotPressed);
        }
        return errorSelector;
    }

    private void onViewClicked(View view) {
        setError(null);
        editText.setText(placeholder);
        // The tag is read before it may be cleared, so the listener still receives the value the
        // field held.
        Object tag = getTag();
        if (clearTagOnClear) {
            setTag(null);
        }
        if (clearListener != null) {
            clearListener.onClear(view, tag);
        }
    }

    /**
     * @param enabled if the field should be editable. Background color, text color and icon will change as default
     */
    @Override
    public void setEditEnabled(boolean enabled) {
        int icon;
        StateListDrawable background;
        int textColor;

        if (enabled) {
            icon = ResourceIds.chooserIconEnabled;
            background = getSelectorEnabled();
            textColor = this.labelColor;
        } else {
            icon = ResourceIds.chooserIconDisabled;
            background = getSelectorDisabled();
            textColor = this.iconColor;
        }

        this.clearButton.setClickable(enabled);
        this.clearButton.setEnabled(enabled);

        editText.setEnabled(enabled);
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        editText.setBackground(background);
        labelView.setTextColor(textColor);

        // The enabled flag is also stored as errorEnabled, which gates the background swap in
        // showError, so a disabled field keeps its disabled background even when an error is
        // shown.
        this.errorEnabled = enabled;
    }

    /**
     * Empties the field: placeholder text, no error, no tag.
     */
    public void clear() {
        resetState();
    }

    public void reset() {
        resetState();
    }

    public void clearSelection() {
        resetState();
    }

    public void setChooserEnabled(boolean enabled) {
        setEditEnabled(enabled);
    }

    public void setEditable(boolean editable) {
        setEditEnabled(editable);
    }

    public void resetError() {
        clearError();
    }

    /**
     * Called before the picker opens: a pending error goes away.
     */
    public void prepareSelection() {
        clearError();
    }

    public void startChoosing() {
        clearError();
    }

    public void beforeChoose() {
        clearError();
    }

    @Override
    public OnClickListener createClearListener() {
        return this::onViewClicked;
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        super.readAttributes(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.FormField, 0, 0);

        placeholder = a.getString(StyleableIds.FormField_placeholder);
        // getInt reads the color attribute as a packed ARGB integer.
        this.textColor = a.getInt(StyleableIds.FormField_textColor, ContextCompat.getColor(getContext(), ColorIds.chooserPressed));

        a.recycle();
    }

    @Override
    public void resetState() {
        super.resetState();
        editText.setText(placeholder);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // With no focus and no cursor, the soft keyboard never opens, and clicks go to listeners
        // instead.
        editText.setCursorVisible(false);
        editText.setFocusable(false);
        editText.setClickable(true);
        editText.setText(placeholder);
        editText.setInputType(UiUtils.getInputTypeFlags());
        if (maxLines > 1) {
            editText.setMaxLines(maxLines);
            editText.setSingleLine(false);
        } else {
            // In single-line mode, removing the key listener blocks all input, and long text is
            // cut with an ellipsis at the end.
            editText.setKeyListener(null);
            editText.setEllipsize(TextUtils.TruncateAt.END);
        }

        // The current errorEnabled value becomes the initial enabled state, which applies the
        // icon, the background and the label color in one call.
        this.setEditEnabled(this.errorEnabled);
    }

    @Override
    protected void showError(CharSequence errorText, boolean animate) {
        super.showError(errorText, animate);

        if (errorEnabled) {
            // A null error text means the error was cleared, so the normal enabled selector comes
            // back.
            if (errorText == null) {
                editText.setBackground(getSelectorEnabled());
            } else {
                editText.setBackground(getSelectorError());
            }
        }
    }

}
