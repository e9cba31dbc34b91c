/*
 * Compound view that shows a label, a value text and an optional tinted action icon, all from an
 * inflated child layout. Values read from XML attributes stay in fields until onFinishInflate
 * finds the child views and copies them in, applying any custom sizes and the icon. The setters
 * write straight to the child views, so they need onFinishInflate to have run first.
 * setActionDrawable re-tints the icon on every call.
 */
package com.telvelix.dmviews.info;

import app.theme2.ColorAttrIds;
import app.theme2.DrawableFactory;
import app.theme2.LayerIds;
import app.dialogs.LayoutIds;
import theme.StyleableIds;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import java.text.NumberFormat;

/**
 * Elementary component which contains two textViews to display info in a label-text fashion. Optionally shows an action icon.
 */
public class DmInfoTextView extends RelativeLayout {

    protected String labelText;
    protected String text;
    protected TextView labelView;
    protected TextView textView;
    protected ImageView actionView;
    /**
     * -1 marks a size not given in XML, and onFinishInflate then keeps the size set by the layout.
     */
    protected float labelSize = -1;
    protected float textSize = -1;
    protected Drawable actionDrawable;

    /**
     * When the view is built from code, no inflation pass calls onFinishInflate, so it is called
     * directly after the children are inflated; with no attributes read, the fields keep their
     * defaults.
     */
    public DmInfoTextView(Context context) {
        super(context);
        inflateLayout(context);
        onFinishInflate();
    }

    /**
     * Attributes are read before inflating, so the fields are already filled when the inflater
     * later calls onFinishInflate for this view.
     */
    public DmInfoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        inflateLayout(context);
    }


    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the layout's views become children of this
        // RelativeLayout.
        inflater.inflate(LayoutIds.infoTextView, this, true);
    }


    /**
     * Sets attributes from xml
     *
     * @param context ctx
     * @param attrs   attributes from xml
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.infoTextView, 0, 0);

        labelText = a.getString(StyleableIds.infoLabel);
        text = a.getString(StyleableIds.infoText);
        // getDimension returns pixels already scaled from the XML unit, which is why
        // onFinishInflate applies these sizes with COMPLEX_UNIT_PX.
        labelSize = a.getDimension(StyleableIds.infoLabelSize, -1);
        textSize = a.getDimension(StyleableIds.infoTextSize, -1);
        actionDrawable = a.getDrawable(StyleableIds.infoActionDrawable);
        a.recycle();
    }

    /**
     * Shows the action icon, tinted per state, in case the view has one
     */
    private void updateActionIcon() {
        // With no drawable, the action view's visibility is left as the layout sets it.
        if (actionDrawable != null) {
            actionView.setVisibility(VISIBLE);
            //create a ColorState per styled property like pressed, focused...
            int[][] states = new int[][]
                    {
                            new int[]{android.R.attr.state_pressed},  //pressed
                            new int[]{android.R.attr.state_focused},  //focused
                            new int[]{}
                    };
            //colors match the states
            int[] colors = new int[]{
                    DrawableFactory.resolveColor(getContext(), ColorAttrIds.colorAttrId), // pressed
                    DrawableFactory.resolveColor(getContext(), ColorAttrIds.colorAttrId),  // focused
                    labelView.getCurrentTextColor() //default state follows label text
            };
            // ColorStateList picks the first entry whose states match, so pressed wins over
            // focused. The empty set matches anything, so it must stay last as the default.
            ColorStateList colorStateList = new ColorStateList(states, colors);
            // mutate gives this view its own drawable state, so the tint does not change other
            // drawables loaded from the same resource.
            Drawable drawable = actionDrawable.mutate();
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(drawable, colorStateList);
            // SRC_IN keeps the icon's shape from its alpha and paints it in the tint color.
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
            actionView.setImageDrawable(drawable);
        }
    }

    public String getText() {
        // Reads from the TextView, so the result reflects setText and setTextAsCurrency and not
        // only the XML value.
        return textView.getText().toString();
    }

    //grab again the views
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        actionView = findViewById(LayerIds.action);
        labelView = findViewById(LayerIds.label);
        textView = findViewById(LayerIds.text);
        labelView.setText(labelText);
        textView.setText(text);
        //apply custom text sizes
        if (labelSize != -1) {
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
        }
        if (textSize != -1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        updateActionIcon();
    }

    /**
     * Sets the drawable of the action icon
     *
     * @param actionDrawable drawable to display as action
     */
    public void setActionDrawable(Drawable actionDrawable) {
        this.actionDrawable = actionDrawable;
        updateActionIcon();
    }

    public void setActionListener(View.OnClickListener onClickListener) {
        // A listener is accepted only once a drawable exists; otherwise this throws
        // UnsupportedOperationException.
        if (actionDrawable == null) {
            throw new UnsupportedOperationException("actionDrawable cannot be null at this point!!!");
        }
        actionView.setOnClickListener(onClickListener);
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Formats the amount as currency of the default locale and sets it as text
     *
     * @param amount amount of currency
     */
    public void setTextAsCurrency(Float amount) {
        // A null amount leaves the current text unchanged. For example, 12.5 under a US English
        // default locale becomes "$12.50".
        if (amount != null) {
            setText(NumberFormat.getCurrencyInstance().format(amount));
        }
    }

}
