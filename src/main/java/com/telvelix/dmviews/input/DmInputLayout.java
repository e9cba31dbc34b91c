/*
 * Builds a compound text input. The constructor reads styled attributes into fields and inflates a
 * shared child layout. onFinishInflate then finds the EditText, label, clear button and error
 * views and applies those fields to them. Public methods read the text as String, BigDecimal,
 * Float or Integer, set it from the same types, and show or hide an error line; every error path
 * goes through showError, which does nothing when errors are disabled. The clear button empties
 * the text and error, can drop the view tag, and reports the old tag to a ClearListener. Text,
 * error and tag survive recreation through a Bundle, while child views save no state of their own.
 */
package com.telvelix.dmviews.input;

import app.theme2.ImageViewTint;
import res.color;
import res.id;
import res.layout;
import res.styleable;

import animation.ErrorAnimation;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Base layout for an input with a label, a clear button and an error message.
 */
public abstract class DmInputLayout extends RelativeLayout {

    protected AppCompatEditText editText;
    /**
     * It will be set to 1 by default.
     */
    protected int maxLines;
    /**
     * TextView for error message.
     */
    protected TextView errorView;
    /**
     * TextView for label.
     */
    protected TextView labelView;
    protected String label;
    protected int labelColor;
    /**
     * Error color message.
     */
    protected int errorColor;
    protected float labelTextSize = -1;
    protected float editTextSize = -1;
    protected int iconColor;
    protected int previousFocusId;
    protected int nextFocusId;
    /**
     * Keyboard IME_OPTIONS.
     */
    protected int imeOptions;
    protected LinearLayout container;
    /**
     * Clear button.
     */
    protected ImageView clearButton;
    protected ClearListener clearListener;
    protected boolean errorEnabled;
    /**
     * Whether clear button is enabled.
     */
    protected boolean clearEnabled;
    /**
     * Whether to set tag to null or keep its value when clear button is clicked.
     */
    protected boolean clearTagOnClear;

    /**
     * readAttributes must run first because it only fills fields. onFinishInflate, which Android
     * calls after inflating this view from XML, applies those fields to the children that
     * inflateLayout adds here; until then editText and the other child fields are null.
     */
    protected DmInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        inflateLayout(context);
    }

    /**
     * Inflate layout.
     */
    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because this layout is passed as the root, the inflated views are attached directly to
        // it.
        inflater.inflate(layout.view_input_layout, this);
    }

    /**
     * The tag is read before it may be nulled, so the ClearListener receives the tag the view had
     * at the moment of the click.
     */
    private void onClearClicked(View v) {
        editText.setText("");
        setError(null);
        Object tag = getTag();
        if (clearTagOnClear) {
            setTag(null);
        }
        if (clearListener != null) {
            clearListener.onClear(v, tag);
        }
    }

    private boolean onNextAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {

            // Searches the whole window, so the target id can belong to a view outside this
            // layout; a DmEditText target gets requestFocusDelayed(100) instead of an immediate
            // request.
            View next = getRootView().findViewById(nextFocusId);
            if (next instanceof DmEditText) {
                ((DmEditText) next).requestFocusDelayed(100);
            } else {
                next.requestFocus();
            }
            // Returning true reports the action as consumed, so the keyboard's default handling
            // for it does not also run.
            return true;
        }
        return false;
    }

    private boolean onPreviousAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
            View next = getRootView().findViewById(previousFocusId);
            if (next instanceof DmEditText) {
                ((DmEditText) next).requestFocusDelayed(100);
            } else {
                next.requestFocus();
            }
            return true;
        }
        return false;
    }

    /**
     * Event for IME options
     * IME_ACTION_NEXT
     * IME_ACTION_PREVIOUS
     */
    private void configureImeOptions() {
        // At most one editor action is installed: a next id wins over a previous id, and when
        // either is set the imeOptions attribute is ignored. Example: with both nextFocusId and
        // previousFocusId set, the result is IME_ACTION_NEXT with onNextAction only.
        if (previousFocusId == -1 && nextFocusId == -1) {
            editText.setImeOptions(imeOptions);
        } else if (nextFocusId != -1) {
            setNextFocusAction();
        } else if (previousFocusId != -1) {
            setPreviousFocusAction();
        }
    }

    private void setNextFocusAction() {
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editText.setOnEditorActionListener(this::onNextAction);
    }

    private void setPreviousFocusAction() {
        editText.setImeOptions(EditorInfo.IME_ACTION_PREVIOUS);
        editText.setOnEditorActionListener(this::onPreviousAction);
    }

    public void performClear() {
        if (clearEnabled) {
            // Goes through performClick so the listener attached in onFinishInflate runs exactly
            // as it does for a tap.
            clearButton.performClick();
        }
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Restores only this view's own state and skips its children. Every instance inflates the
        // same child ids, so per-child entries would collide when several inputs share a screen;
        // text, error and tag come back through onRestoreInstanceState instead.
        super.dispatchThawSelfOnly(container);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Pairs with the restore above: children are not frozen, so the EditText's text is saved
        // only through the Bundle built in onSaveInstanceState.
        super.dispatchFreezeSelfOnly(container);
    }

    public void setEditEnabled(boolean enabled) {
        editText.setEnabled(enabled);
    }

    protected void hideClearButton() {
        // Collapses the button to zero height and zero margins instead of changing its visibility;
        // it stays in the layout and keeps its width.
        LayoutParams params = (LayoutParams) clearButton.getLayoutParams();
        params.height = 0;
        params.setMargins(0, 0, 0, 0);
        clearButton.setLayoutParams(params);
    }

    public String getErrorText() {
        // A hidden error yields null even if the view still holds text.
        if (errorView.getVisibility() == View.VISIBLE) {
            return errorView.getText().toString();
        }
        return null;
    }

    /**
     * Gets the text.
     */
    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Gets the text as BigDecimal.
     * Comma decimal is changed to dot.
     *
     * @return the value or null if empty string
     */
    public BigDecimal getTextAsBigDecimal() {
        // Only commas are mapped, so "12,5" becomes 12.5. "1,234.5" becomes "1.234.5", which, like
        // any non-numeric text such as "-", makes the constructor throw NumberFormatException.
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            return new BigDecimal(editText.getText().toString().replace(',', '.'));
        } else {
            return null;
        }
    }

    /**
     * Gets the text as Float.
     * Comma decimal is changed to dot.
     *
     * @return the value or null if empty string
     */
    public Float getTextAsFloat() {
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            // Uses the same comma mapping as getTextAsBigDecimal; Float.valueOf throws
            // NumberFormatException on text it cannot parse.
            return Float.valueOf(editText.getText().toString().replace(',', '.'));
        } else {
            return null;
        }
    }

    /**
     * Gets the text as Integer.
     *
     * @return the value or null if empty string
     */
    public Integer getTextAsInteger() {
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            // There is no comma mapping and decimals are not allowed: "3.0" or "3,0" throws
            // NumberFormatException, as does a value beyond the int range.
            return Integer.valueOf(editText.getText().toString());
        } else {
            return null;
        }
    }

    public boolean isNumeric() {
        // A lone "." is rejected before parsing. The check parses with Float.valueOf after the
        // comma swap, so "12,5" counts as numeric. Forms that Float accepts, such as "1e3" or
        // "2f", also pass, even though getTextAsBigDecimal cannot parse "2f".
        if (!TextUtils.isEmpty(editText.getText().toString()) && !editText.getText().toString().equals(".")) {
            try {
                Float.valueOf(editText.getText().toString().replace(',', '.'));
                return true;
            } catch (NumberFormatException exception) {
                // A parse failure is only logged at debug level, and the method falls through to
                // false.
                Log.d(DmInputLayout.class.getSimpleName(), exception.getMessage());
            }
        }
        return false;
    }

    /**
     * Creates a listener programmatically for the clear button.
     *
     * @return OnClickListener
     */
    protected View.OnClickListener createClearListener() {
        return this::onClearClicked;
    }

    protected void readAttributes(Context context, AttributeSet attrs) {
        // Only fills fields, since no child view exists yet when the constructor calls this. A
        // subclass override also runs here, before that subclass's own field initializers.
        final TypedArray a = context.obtainStyledAttributes(attrs, styleable.DmViews, 0, 0);

        label = a.getString(styleable.DmViews_label);

        // Colors are read with getInt, and the resource colors are the defaults when an attribute
        // is absent.
        labelColor = a.getInt(styleable.DmViews_labelColor, ContextCompat.getColor(getContext(), color.text_primary));
        iconColor = a.getInt(styleable.DmViews_iconColor, ContextCompat.getColor(getContext(), color.icon_primary));
        errorColor = a.getInt(styleable.DmViews_errorColor, ContextCompat.getColor(getContext(), color.error));
        // -1 marks an unset focus id or text size; configureImeOptions and onFinishInflate test
        // for that sentinel.
        nextFocusId = a.getResourceId(styleable.DmViews_nextFocusId, -1);
        previousFocusId = a.getResourceId(styleable.DmViews_previousFocusId, -1);
        errorEnabled = a.getBoolean(styleable.DmViews_errorEnabled, true);
        clearEnabled = a.getBoolean(styleable.DmViews_clearEnabled, true);
        maxLines = a.getInteger(styleable.DmViews_maxLines, 1);
        labelTextSize = a.getDimension(styleable.DmViews_labelTextSize, -1);
        editTextSize = a.getDimension(styleable.DmViews_editTextSize, -1);
        clearTagOnClear = a.getBoolean(styleable.DmViews_clearTagOnClear, true);
        imeOptions = a.getInt(styleable.DmViews_imeOptions, 0);

        a.recycle();
    }

    public void focusLabel() {
        labelView.requestFocus();
    }

    public void resetState() {
        setError(null);
        setTag(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups need the views that inflateLayout added in the constructor.
        container = findViewById(id.layput_input_container);
        editText = findViewById(id.dm_edittext);
        labelView = findViewById(id.label);
        clearButton = findViewById(id.clear);
        errorView = findViewById(id.error);
        // With no label attribute, the label is removed from the layout entirely and labelColor is
        // not applied.
        if (label != null) {
            labelView.setText(label);
            labelView.setTextColor(labelColor);
        } else {
            labelView.setVisibility(GONE);
        }

        errorView.setTextColor(errorColor);

        if (clearEnabled) {
            // createClearListener is protected, so a subclass can supply a different action for
            // the button here.
            clearButton.setOnClickListener(createClearListener());
            ImageViewTint.applyTint(clearButton, iconColor, labelColor);
        } else {
            hideClearButton();
        }
        if (labelTextSize != -1) {
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        }

        if (editTextSize != -1) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
        }

        configureImeOptions();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unpacked; any other state goes straight to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("SuperClass"));

            String value = bundle.getString("STATE_TEXT_VALUE");
            // Empty saved text or error leaves the current value untouched rather than clearing
            // it.
            if (!TextUtils.isEmpty(value)) {
                editText.setText(value);
            }
            value = bundle.getString("STATE_TEXT_ERROR");
            if (!TextUtils.isEmpty(value)) {
                setError(value);
            }
            // This runs even when no tag was saved; the lookup then yields null, and any tag set
            // before the restore is dropped.
            setTag(bundle.get("STATE_TAG"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SuperClass", super.onSaveInstanceState());
        bundle.putString("STATE_TEXT_VALUE", editText.getText().toString());
        // The error is stored only when non-empty, which matches the empty check on restore.
        if (!TextUtils.isEmpty(errorView.getText().toString())) {
            bundle.putString("STATE_TEXT_ERROR", errorView.getText().toString());
        }
        if (getTag() != null) {
            // Serializable is tested first, so a tag implementing both interfaces is saved as
            // Serializable. A tag of neither kind makes saving throw IllegalArgumentException.
            if (getTag() instanceof Serializable) {
                bundle.putSerializable("STATE_TAG", (Serializable) getTag());
            } else if (getTag() instanceof Parcelable) {
                bundle.putParcelable("STATE_TAG", (Parcelable) getTag());
            } else {
                throw new IllegalArgumentException("tagged object must be parcelable or serializable : " + getTag());
            }
        }

        return bundle;
    }


    protected void showError(CharSequence error, boolean animated) {
        // With errors disabled, every call, including a clear with null, leaves the error view
        // unchanged.
        if (errorEnabled) {
            if (error == null) {
                // Null both hides the view and empties its text, so getErrorText and the saved
                // state see no error afterwards.
                errorView.setVisibility(GONE);
                errorView.setText(null);
            } else {
                errorView.setVisibility(VISIBLE);
                // In the animated path, the message is handed to ErrorAnimation.create rather than
                // set here, and the animation runs on the label's parent view.
                if (animated) {
                    ((ViewGroup) labelView.getParent()).startAnimation(ErrorAnimation.create(getContext(), errorView, error));
                } else {
                    errorView.setText(error);
                }
            }
        }
    }

    public void setAnimatedError(CharSequence error) {
        showError(error, true);
    }

    public void clearError() {
        setError(null);
    }

    public void hideError() {
        setError(null);
    }

    /**
     * Show/hide error with no animation.
     */
    public void setError(CharSequence error) {
        showError(error, false);
    }

    public void setLabel(String labelText) {
        labelView.setText(labelText);
    }

    public void setOnClear(ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    /**
     * Set click listener for the input view.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener goes on the inner EditText, not on this layout, and is wrapped so taps
        // within 500 ms of the last delivered one are dropped.
        editText.setOnClickListener(new DebouncedClickListener(listener));
    }

    /**
     * Sets the input value.
     */
    public void setText(String value) {
        editText.setText(value);
        // Setting new text always clears any shown error.
        setError(null);
    }

    public void setText(Float value) {
        if (value != null) {
            // Going through Float.toString keeps the short decimal form, and toPlainString avoids
            // exponent notation: 0.1f gives "0.1" and 1.0E10f gives "10000000000". A null value
            // leaves the text and error unchanged.
            this.setText(new BigDecimal(Float.toString(value)).toPlainString());
        }
    }

    public void setText(BigDecimal value) {
        if (value != null) {
            this.setText(value.toPlainString());
        }
    }

    public interface ClearListener {
        void onClear(View view, Object tag);
    }
}
