/*
 * Clickable image view that toggles another layout between shown and hidden. XML attributes give
 * the animation duration, 250 by default, and the target's id. Once attached to a window it shows
 * the expand icon, finds the target near itself and installs a click listener. That listener asks
 * ExpandUtils to expand a GONE target or collapse any other, passing the matching icon.
 */
package com.telvelix.dmviews.expand;

import app.media.ExpandUtils;

import app.theme2.ResourceIds;
import theme.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Expandable view which shows or hides a layout when it is clicked.
 */
public class DmExpand extends AppCompatImageView {

    private int duration;
    private int layoutId;

    public DmExpand(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Reads the xml attributes
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.expand, 0, 0);

        duration = a.getInteger(StyleableIds.expandDuration, 250);
        // -1 marks a missing attribute, which getLayoutToExpand rejects.
        layoutId = a.getResourceId(StyleableIds.expandLayout, -1);

        a.recycle();
    }

    /**
     * Toggle the state of the container and the image button
     */
    private void toggleLayout(ViewGroup layout, View view) {
        // Only GONE counts as collapsed, so a VISIBLE or an INVISIBLE target is collapsed on
        // click.
        if (layout.getVisibility() == View.GONE) {
            ExpandUtils.expandWithIcon(layout, duration, this, ResourceIds.expandIcon);
        } else {
            ExpandUtils.collapseWithIcon(layout, duration, this, ResourceIds.collapseIcon);
        }
    }

    /**
     * Retrieves the layout to expand/collapse by layoutId, searching in the parent and then in the grandfather.
     *
     * @return the view group in the xml
     */
    private ViewGroup getLayoutToExpand() {
        // Both failures throw IllegalArgumentException when the view is attached, so a
        // misconfigured layout fails as soon as it is shown rather than on the first click.
        if (layoutId == -1) {
            throw new IllegalArgumentException("layout attribute undefined!!!");
        }
        //try first with parent
        ViewGroup layout = (ViewGroup) ((ViewGroup) getParent()).findViewById(layoutId);
        //try with grandfather
        if (layout == null) {
            layout = (ViewGroup) ((ViewGroup) getParent().getParent()).findViewById(layoutId);
        }

        if (layout == null) {
            throw new IllegalArgumentException("the provided layout is not inside the parent or the grandfather of the DmExpand");
        }

        return layout;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        setImageResource(ResourceIds.expandIcon);

        // Looked up here because the parent and grandparent exist only once the view is in a
        // hierarchy. The listener captures this result, so a target replaced later is not seen.
        ViewGroup layout = getLayoutToExpand();

        setOnClickListener(view -> toggleLayout(layout, view));
    }

}
