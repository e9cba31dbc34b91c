/*
 * Preference whose row shows a clear icon. Tapping the icon removes this preference's key from its
 * SharedPreferences and resets the summary to the emptyLabelText attribute, which subclasses read
 * through getDefaultSummary.
 */
package com.telvelix.dmviews.preference;

import app.theme2.ImageViewTint;
import res.color;
import res.id;
import res.layout;
import res.styleable;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceViewHolder;

public class ClearPreference extends DmPreference {

    private String defaultSummary;

    public ClearPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setLayoutResource(layout.preference_clear);
        readAttributes(context, attrs);
    }

    /**
     * apply writes asynchronously, but the summary is reset at once without waiting for it.
     */
    private void clearStoredValue(View view) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove(getKey());
        editor.apply();
        setSummary(defaultSummary);
    }

    /**
     * This is protected and called from the constructor, so a subclass override runs here and must
     * call this version for defaultSummary to be set.
     */
    protected void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.DmViews, 0, 0);

        defaultSummary = typedArray.getString(styleable.DmViews_emptyLabelText);
        typedArray.recycle();
    }

    protected String getDefaultSummary() {
        return defaultSummary;
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ImageView imageView = (ImageView) holder.findViewById(id.clearIcon);
        // The listener is set on every bind, replacing whatever a recycled row's icon held.
        imageView.setClickable(true);
        imageView.setOnClickListener(this::clearStoredValue);

        int default_color = ContextCompat.getColor(getContext(), color.text_primary);
        int pressed_color = ContextCompat.getColor(getContext(), color.icon_primary);
        ImageViewTint.applyTint(imageView, pressed_color, default_color);
    }

    /**
     * The two-argument constructor also reaches this one with a defStyle of 0 and then repeats the
     * layout and attribute steps.
     */
    public ClearPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutResource(layout.preference_clear);
        readAttributes(context, attrs);
    }
}
