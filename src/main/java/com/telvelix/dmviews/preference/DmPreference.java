/*
 * Base preference that restyles its row on each bind. It can show or hide one view inside the
 * widget frame, enlarges the title, allows up to 30 summary lines, and tints and indents the icon.
 * The tint comes from the iconTint attribute, and the widget rule comes from setWidgetState. All
 * styling runs inside one try block, so a row missing an expected view logs the error instead of
 * crashing.
 */
package com.telvelix.dmviews.preference;

import res.dimen;
import res.styleable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

public class DmPreference extends Preference {

    private static final String TAG = DmPreference.class.getSimpleName();
    private ColorStateList iconTint;
    private WidgetState widgetState;

    public DmPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.DmViews, 0, 0);
        iconTint = typedArray.getColorStateList(styleable.DmViews_iconTint);
        typedArray.recycle();
    }

    private void styleIcon(PreferenceViewHolder holder) {
        ImageView iconView = (ImageView) holder.findViewById(android.R.id.icon);
        ViewParent parent = iconView.getParent();
        ViewGroup iconContainerView = (ViewGroup) parent;

        int margin = iconView.getContext().getResources().getDimensionPixelSize(dimen.marginMedium);
        // Only the state list's default color is applied, so any pressed or disabled colors in it
        // have no effect.
        if (iconTint != null) {
            DrawableCompat.setTint(getIcon(), iconTint.getDefaultColor());
            iconView.setImageDrawable(getIcon());
        }

        // The copy through MarginLayoutParams keeps only width and height, so earlier margins are
        // dropped and only the left margin is set. The result is wrapped as LinearLayout params,
        // which the container's parent must accept.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(iconContainerView.getLayoutParams());
        layoutParams.setMargins(margin, 0, 0, 0);
        iconContainerView.setLayoutParams(new LinearLayout.LayoutParams(layoutParams));
    }

    private void limitSummaryLines(PreferenceViewHolder holder) {
        TextView summaryView = (TextView) holder.findViewById(android.R.id.summary);
        summaryView.setMaxLines(30);
    }

    private void styleTitle(PreferenceViewHolder holder) {
        TextView titleView = (TextView) holder.findViewById(android.R.id.title);
        float textSize = titleView.getContext().getResources().getDimension(dimen.textSizeBig);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private void applyWidgetVisibility(PreferenceViewHolder holder) {
        ViewGroup widgetFrame = (ViewGroup) holder.findViewById(android.R.id.widget_frame);
        // Both the frame and a stored state are optional, and a view id not found in the frame is
        // skipped quietly.
        if (widgetFrame != null && widgetState != null) {
            View widgetView = widgetFrame.findViewById(widgetState.getViewId());
            if (widgetView != null) {
                widgetView.setVisibility(widgetState.getVisibility());
            }
        }
    }

    /**
     * Only one rule is kept, and a new call replaces it. Nothing rebinds here, so the rule takes
     * effect at the next onBindViewHolder.
     */
    public void setWidgetState(int viewId, int visibility) {
        widgetState = new WidgetState(viewId, visibility);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // A RuntimeException in one step, such as a failed cast or a null from a layout lacking
        // that view, skips every step after it for this bind only.
        try {
            applyWidgetVisibility(holder);
            styleTitle(holder);
            limitSummaryLines(holder);
            styleIcon(holder);
        } catch (RuntimeException exception) {
            Log.e(TAG, exception.getMessage(), exception);
        }
    }

    public DmPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Pairs a view id inside the widget frame with the visibility constant to give that view.
     */
    private static class WidgetState {
        private final int viewId;
        private int visibility;

        WidgetState(int viewId, int visibility) {
            this.viewId = viewId;
            this.visibility = visibility;
        }

        public int getViewId() {
            return viewId;
        }

        public int getVisibility() {
            return visibility;
        }
    }
}
