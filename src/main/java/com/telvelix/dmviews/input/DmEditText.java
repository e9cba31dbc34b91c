/*
 * Wraps the inherited input layout into a typed text field with an optional length limit, a
 * character counter, line settings and inner scrolling inside a ScrollView. readAttributes only
 * stores raw settings. onFinishInflate then applies them to the inner edit text in order: length
 * filter, input type, lines, counter, scroller, text watcher, and finally setEditEnabled to pick
 * the background. Backgrounds come from three cached selectors that setEditEnabled and showError
 * switch between, and those methods also show or hide the counter. The counter stays visible only
 * while the field is enabled and has no error. Typing refreshes the counter and clears a visible
 * error.
 */
package com.telvelix.dmviews.input;

import app.theme2.ColorAttrIds;
import res.colors.ColorIds;
import app.theme2.DrawableFactory;
import app.theme2.LayerIds;
import app.theme2.ResourceIds;
import res.ids.StringIds;
import theme.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * EditText field built on {@link DmInputLayout}. It supports:
 * <p>
 * - Max length <br>
 * - Counter when maxLength<br>
 * - Delayed focus with soft keyboard<br>
 * - Scrolling support<br>
 */

public class DmEditText extends DmInputLayout {

    private static final String TAG = DmEditText.class.getSimpleName();

    /**
     * A value of -1 means no limit; the counter needs a value of 0 or more.
     */
    private int maxLength;

    private boolean showCounter;

    /**
     * A value of 0 means the edit text keeps its default input type.
     */
    private int inputType;

    /**
     * A value of -1 means no fixed line count; otherwise onFinishInflate also raises maxLines to
     * at least this value.
     */
    private int minLines;

    private boolean touchScrollable;

    private boolean scrollOnTouch;

    /**
     * Looked up in onFinishInflate, so it is null until inflation finishes.
     */
    private TextView counterView;

    private StateListDrawable enabledSelector;
    private StateListDrawable disabledSelector;
    private StateListDrawable errorSelector;

    public DmEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void applyEnabledBackground() {
        if (enabledSelector == null) {
            enabledSelector = new StateListDrawable();
            // Pressed and focused share one layer tinted from a theme color attribute. The
            // catch-all empty state is added after them because StateListDrawable uses the first
            // matching entry.
            LayerDrawable layerPressed = DrawableFactory.createSolidLayer(DrawableFactory.resolveColor(getContext(), ColorAttrIds.colorAttrId), ResourceIds.editTextFocusedLayer, getContext());
            enabledSelector.addState(new int[]{android.R.attr.state_pressed}, layerPressed);
            enabledSelector.addState(new int[]{android.R.attr.state_focused}, layerPressed);
            LayerDrawable layerNotPressed = DrawableFactory.createSolidLayer(labelColor, ResourceIds.editTextLayer, getContext());
            enabledSelector.addState(new int[]{}, layerNotPressed);
        }
        editText.setBackground(enabledSelector);
    }

    private void applyErrorBackground() {
        if (errorSelector == null) {
            LayerDrawable layerDrawable = DrawableFactory.createSolidLayer(errorColor, ResourceIds.editTextLayer, getContext());
            errorSelector = new StateListDrawable();
            // Only a catch-all state exists, so the error layer looks the same whether or not the
            // field is pressed or focused.
            errorSelector.addState(new int[]{}, layerDrawable);
        }
        editText.setBackground(errorSelector);
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags of 0 ask for the keyboard without forcing it.
        imm.showSoftInput(this.editText, 0);
    }

    private void addTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable e) {
                if (showCounter) {
                    updateCounter();
                }
                if (errorView.getVisibility() == VISIBLE) {
                    // if error we disable it when the user starts typing
                    setError(null);
                }
            }
        });
    }

    private boolean onTouchParent(View v, MotionEvent event) {
        // Only touches on the inner edit text are handled, and any other view falls through to
        // false.
        if (v == editText) {
            ViewParent parent = v.getParent();

            // Find the enclosing ScrollView
            while (parent != null && !(parent instanceof ScrollView)) {
                parent = parent.getParent();
            }
            if (parent == null) {
                return false;
            }
            // Stopping the ScrollView from intercepting lets the edit text scroll its own content
            // while the finger is down. The request is withdrawn on ACTION_UP so the outer scroll
            // works again, and masking with ACTION_MASK strips the pointer index bits before the
            // comparison.
            parent.requestDisallowInterceptTouchEvent(true);

            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the event to the edit text's own handling, so typing,
            // selection and scrolling still work.
            return false;
        }
        return false;
    }

    private void onFocusColorChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The label takes the labelFocused color while focused, and losing focus restores
            // labelColor.
            labelView.setTextColor(getResources().getColor(ColorIds.labelFocused));
        } else {
            labelView.setTextColor(this.labelColor);
        }
    }

    private void updateCounter() {
        if (maxLength < 0) {
            // Reached from enableCounter or the text watcher when maxLength is negative;
            // onFinishInflate avoids this by only logging a warning.
            throw new IllegalArgumentException("maxlength must be greater or equal than 0 if you want to use the  counter");
        }
        // The format receives the current length and then maxLength, e.g. 12 typed characters with
        // a limit of 50 pass 12 and 50.
        String counter = String.format(getContext().getString(StringIds.counterFormat), editText.getText().length(), maxLength);
        counterView.setText(counter);
    }

    private void enableTouchScroll() {
        editText.setOnTouchListener((view, motionEvent) -> onTouchParent(view, motionEvent));
    }

    private void applyDisabledBackground() {
        if (disabledSelector == null) {
            LayerDrawable layerNotPressed = DrawableFactory.createSolidLayer(iconColor, ResourceIds.editTextLayer, getContext());
            disabledSelector = new StateListDrawable();
            disabledSelector.addState(new int[]{}, layerNotPressed);
        }
        editText.setBackground(disabledSelector);
    }

    public void enableCounter() {
        showCounter = true;
        // The counter text is updated before anything is shown, so calling this without a
        // maxLength of 0 or more throws IllegalArgumentException.
        updateCounter();
        counterView.setTextColor(labelColor);
        counterView.setVisibility(VISIBLE);
    }

    public void enableLengthCounter() {
        enableCounter();
    }

    public boolean requestInputFocus() {
        return requestFocusDefault();
    }

    public boolean hasValue() {
        return getLength() > 0;
    }

    public boolean hasText() {
        return hasValue();
    }

    public void setMaxLines(int lines) {
        this.editText.setSingleLine(lines <= 1);
        this.editText.setMaxLines(lines);
    }

    /**
     * Applies the background and counter of the current enabled state again.
     */
    public void refresh() {
        setEditEnabled(editText.isEnabled());
    }

    public int getLength() {
        return this.editText.length();
    }

    public void setMaxVisibleLines(int lines) {
        this.editText.setSingleLine(false);
        this.editText.setMaxLines(lines);
        // setLines after setMaxLines fixes the height at exactly this many rows.
        this.editText.setLines(lines);
    }

    public boolean requestFocusDefault() {
        return this.requestFocusDelayed(100);
    }

    public boolean requestFocusDelayed(int delay) {
        // Focus is requested at once and the keyboard request is posted after the delay, so the
        // soft input is asked for once the edit text already holds focus; the result is that of
        // requestFocus.
        editText.postDelayed(() -> showKeyboard(), delay);
        return editText.requestFocus();
    }

    /**
     * @param enabled if the field should be editable. Background color and icon will change as default
     */
    @Override
    public void setEditEnabled(boolean enabled) {
        // The superclass handles the shared enabled state, and this override adds the background
        // and the counter visibility, which change only when showCounter is on.
        super.setEditEnabled(enabled);

        if (enabled) {
            applyEnabledBackground();
            if (showCounter) {
                counterView.setVisibility(VISIBLE);
            }
        } else {
            applyDisabledBackground();
            if (showCounter) {
                counterView.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        super.readAttributes(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.FormField, 0, 0);
        // The defaults of -1, 0 and false mark an attribute as absent, so onFinishInflate can skip
        // it.
        maxLength = a.getInt(StyleableIds.FormField_maxLength, -1);
        showCounter = a.getBoolean(StyleableIds.FormField_counter, false);
        inputType = a.getInt(StyleableIds.FormField_inputType, 0);
        minLines = a.getInt(StyleableIds.FormField_lines, -1);
        touchScrollable = a.getBoolean(StyleableIds.FormField_scrollable, false);
        scrollOnTouch = a.getBoolean(StyleableIds.FormField_scrollOnTouch, false);
        a.recycle();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.counterView = findViewById(LayerIds.counter);

        this.editText.setOnFocusChangeListener((view, hasFocus) -> onFocusColorChange(view, hasFocus));

        // A length filter is installed only when maxLength was set.
        if (this.maxLength > -1) {
            this.setMaxLength(this.maxLength);
        }
        if (this.inputType != 0) {
            editText.setInputType(inputType);
        }

        // Must run before the maxLines check below. For example, lines=3 with maxLines=1 raises
        // maxLines to 3, and the field becomes multi-line and capped at 3 rows.
        if (minLines > -1) {
            editText.setLines(minLines);
            if (maxLines < minLines) {
                maxLines = minLines;
            }
        }

        if (maxLines > 1) {
            editText.setSingleLine(false);
            editText.setMaxLines(maxLines);
        } else {
            editText.setSingleLine(true);
        }

        // Unlike enableCounter, a missing maxLength logs a warning here and turns the counter
        // off instead of throwing.
        if (this.showCounter) {
            if (maxLength < 0) {
                Log.w(TAG, "if counter is enabled maxLength must be defined (>-1)");
                this.showCounter = false;
            } else {
                this.updateCounter();
                this.counterView.setTextColor(labelColor);
            }
        }

        if (touchScrollable) {
            // The scroller lets the edit text scroll its content, but the enclosing ScrollView is
            // kept from intercepting only when scrollOnTouch is also set.
            editText.setScroller(new Scroller(getContext()));
            editText.setVerticalScrollBarEnabled(true);
            if (scrollOnTouch) {
                this.enableTouchScroll();
            }
        }

        addTextWatcher();

        // Runs last so the counter view and showCounter are ready when the background and
        // visibility are applied.
        this.setEditEnabled(errorEnabled);
    }

    @Override
    protected void showError(CharSequence errorText, boolean animate) {
        super.showError(errorText, animate);
        // For an enabled field, an error swaps in the error background and hides the counter, and
        // clearing the error restores both; a disabled field keeps its state.
        if (errorEnabled) {
            if (errorText != null) {
                applyErrorBackground();
                if (this.showCounter) {
                    this.counterView.setVisibility(GONE);
                }
            } else {
                applyEnabledBackground();
                if (this.showCounter) {
                    this.counterView.setVisibility(VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    public void setKeyListener(KeyListener keyListener) {
        editText.setKeyListener(keyListener);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Every existing input filter is replaced by this single LengthFilter, and the stored
        // value becomes the maximum shown by the counter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        editText.setOnEditorActionListener(l);
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

}
