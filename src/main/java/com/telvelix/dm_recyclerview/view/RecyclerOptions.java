/*
 * Holds a fixed set of display and behaviour settings for a RecyclerView screen: flags, FAB
 * wiring, counts, spacing, resource ids and colors. The nested Builder keeps a default for every
 * setting in its own fields, and its fluent methods overwrite only the fields they touch. build()
 * then passes the whole set positionally into the private constructor, which is the only way an
 * instance is made. Consumers read the values through the getters, and no method here changes them
 * after construction.
 */
package com.telvelix.dm_recyclerview.view;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import res.colors.ColorIds;

import ui.decor.DividerItemDecoration;

/**
 * Immutable options for a RecyclerView, created through the {@link Builder}.
 */
public class RecyclerOptions extends RecyclerViewConfig {

    //RecyclerView data
    private final boolean showOnScroll;
    private final boolean expandable;
    private final boolean scrollable;
    private final boolean animated;
    private final boolean selectable;
    private final boolean compact;
    private final int fabPosition;
    private final FloatingActionButton fab;
    private final boolean showFab;
    private final boolean fullWidth;
    private final int spanCount;
    private final int maxItems;
    private final int itemSpacing;
    private final int minItems;
    /**
     * Boxed so that an unset title stays null, unlike footerResId, whose unset value is -1.
     */
    private final Integer titleResId;
    /**
     * Null unless the Builder's withLayoutStyle was called with a predicate.
     */
    private final DividerItemDecoration.DividerPredicate layoutStyle;
    private final int offsetY;
    private final int scrollOffset;
    private final int footerResId;
    private final View.OnClickListener clickListener;
    private final Integer emptyResId;
    private final boolean dismissable;
    private final long durationMs;
    private final int elevation;
    private final int minHeight;
    /**
     * Set only by the constructor, and true unless the Builder field was changed.
     */
    private boolean autoHide;

    private final int textColor;
    private final int backgroundColor;
    private final int accentColor;
    private final int rippleColor;
    private final int iconColor;
    /**
     * The constructor stores the array reference it is given and the getter returns that same
     * reference, so element changes made through either are seen by every holder of it.
     */
    private final int[] dividerColors;

    public boolean isDismissable() {
        return dismissable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isAnimated() {
        return animated;
    }

    public boolean isCompact() {
        return compact;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public boolean isAutoHide() {
        return autoHide;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public int getElevation() {
        return elevation;
    }

    public final DividerItemDecoration.DividerPredicate getLayoutStyle() {
        return layoutStyle;
    }

    public final Integer getTitleResId() {
        return titleResId;
    }

    public FloatingActionButton getFab() {
        return fab;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getFabPosition() {
        return fabPosition;
    }

    public int getFooterResId() {
        return footerResId;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMinItems() {
        return minItems;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getEmptyMessageRes() {
        return backgroundColor;
    }

    public int getIconColor() {
        return iconColor;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public int getRippleColor() {
        return rippleColor;
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public final int[] getDividerColors() {
        return dividerColors;
    }

    public Integer getEmptyResId() {
        return emptyResId;
    }

    public boolean isFullWidth() {
        return fullWidth;
    }

    public boolean isShowOnScroll() {
        return showOnScroll;
    }

    public boolean isShowFab() {
        return showFab;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    // The list fragment reads these settings through its own names.

    @Override
    public int getFabIconRes() {
        return fabPosition;
    }

    @Override
    public View.OnClickListener getFabClickListener() {
        return clickListener;
    }

    @Override
    public int getFabBackgroundColor() {
        return spanCount;
    }

    @Override
    public boolean isFabAutoHide() {
        return fullWidth;
    }

    @Override
    public Integer getDivider() {
        return titleResId;
    }

    @Override
    public DividerItemDecoration.DividerPredicate getDividerPredicate() {
        return layoutStyle;
    }

    @Override
    public int getLayoutAnimationRes() {
        return elevation;
    }

    @Override
    public boolean isEndless() {
        return compact;
    }

    @Override
    public long getItemAnimationDuration() {
        return animated ? durationMs : 0;
    }

    @Override
    public Integer getHeaderHeight() {
        return emptyResId;
    }

    @Override
    public int[] getSwipeColorSchemeRes() {
        return dividerColors;
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return scrollable;
    }

    /**
     * Private, so instances come only from Builder.build(). The 32 parameters are positional, and
     * fifteen of them are ints and ten are booleans. Any change to this list must be mirrored
     * exactly in build(), because swapping two arguments of the same type still compiles but
     * silently exchanges two settings.
     */
    private RecyclerOptions(boolean showOnScroll, boolean expandable, boolean scrollable, boolean animated,
                            boolean selectable, boolean compact, int fabPosition, FloatingActionButton fab,
                            boolean showFab, boolean fullWidth, int spanCount,
                            int maxItems, int itemSpacing, int[] dividerColors, int minItems,
                            Integer titleResId, DividerItemDecoration.DividerPredicate layoutStyle, int textColor,
                            int backgroundColor, int accentColor, int rippleColor, int iconColor, int offsetY,
                            int footerResId, View.OnClickListener clickListener, Integer emptyResId, boolean dismissable, long durationMs, int elevation,
                            int scrollOffset, int minHeight, boolean autoHide) {
        this.showOnScroll = showOnScroll;
        this.expandable = expandable;
        this.scrollable = scrollable;
        this.animated = animated;
        this.selectable = selectable;
        this.compact = compact;
        this.fabPosition = fabPosition;
        this.fab = fab;
        this.showFab = showFab;
        this.fullWidth = fullWidth;
        this.spanCount = spanCount;
        this.maxItems = maxItems;
        this.itemSpacing = itemSpacing;
        this.minItems = minItems;
        this.dividerColors = dividerColors;
        this.titleResId = titleResId;
        this.backgroundColor = backgroundColor;
        this.accentColor = accentColor;
        this.rippleColor = rippleColor;
        this.iconColor = iconColor;
        this.textColor = textColor;
        this.layoutStyle = layoutStyle;
        this.offsetY = offsetY;
        this.footerResId = footerResId;
        this.clickListener = clickListener;
        this.emptyResId = emptyResId;
        this.dismissable = dismissable;
        this.durationMs = durationMs;
        this.elevation = elevation;
        this.scrollOffset = scrollOffset;
        this.minHeight = minHeight;
        this.autoHide = autoHide;
    }

    /**
     * Constructs rv options with all possible configurations and defaults
     */
    public static class Builder extends RecyclerViewConfig.Builder {

        /**
         * These initial values are what build() uses when no setter is called. fabPosition,
         * spanCount, maxItems, offsetY, footerResId, elevation and minHeight keep -1, animated and
         * autoHide start true, minItems is 4, itemSpacing is 10, scrollOffset is 4 and durationMs
         * is 250.
         */
        private int fabPosition = -1;
        private boolean expandable;
        private boolean scrollable;
        private boolean animated = true;
        private boolean selectable;
        private boolean compact;
        private FloatingActionButton fab;
        private boolean showOnScroll;
        private boolean showFab;
        private boolean fullWidth;
        private int spanCount = -1;
        private int maxItems = -1;
        private int itemSpacing = 10;
        private int[] dividerColors;
        private int minItems = 4;
        private Integer titleResId;
        private DividerItemDecoration.DividerPredicate layoutStyle;
        /**
         * The color fields start from the ColorIds values, and of these only backgroundColor has a
         * setter in this builder.
         */
        private int textColor = ColorIds.text;
        private int backgroundColor = ColorIds.background;
        private int accentColor = ColorIds.accent;
        private int rippleColor = ColorIds.ripple;
        private int iconColor = ColorIds.icon;
        private int offsetY = -1;
        private int footerResId = -1;
        private int scrollOffset = 4;
        private View.OnClickListener clickListener;
        private Integer emptyResId;
        private boolean dismissable;
        private long durationMs = 250;
        private int elevation = -1;
        private int minHeight = -1;
        private boolean autoHide = true;

        /**
         * fullWidth can only be switched on, and nothing in this builder clears it once it is set.
         */
        public Builder withFullWidth() {
            fullWidth = true;
            return this;
        }

        /**
         * Each call copies the current builder fields into a new RecyclerOptions, so the builder
         * can be reused and setters called afterwards leave earlier results unchanged.
         */
        public RecyclerOptions build() {
            return new RecyclerOptions(showOnScroll, expandable, scrollable, animated, selectable, compact, fabPosition, fab, showFab, fullWidth, spanCount, maxItems, itemSpacing,
                    dividerColors, minItems, titleResId, layoutStyle, textColor, backgroundColor, accentColor, rippleColor, iconColor,
                    offsetY, footerResId, clickListener, emptyResId, dismissable, durationMs, elevation, scrollOffset, minHeight, autoHide);
        }

        /**
         * Animation is on by default, and this is the only way to turn it off.
         */
        public Builder disableAnimation() {
            animated = false;
            return this;
        }

        public Builder setCompact() {
            this.compact = true;
            return this;
        }

        /**
         * Sets the position and listener but leaves any FAB from withFab in place; since the two
         * methods touch different fields, their call order does not matter.
         */
        public Builder withFabClick(int fabPosition, View.OnClickListener clickListener) {
            this.fabPosition = fabPosition;
            this.clickListener = clickListener;
            return this;
        }

        public Builder withFab(FloatingActionButton fab) {
            this.fab = fab;
            return this;
        }

        /**
         * Same as withFab followed by withFabClick, and a later call to either one overwrites the
         * fields it sets.
         */
        public Builder withFabAndClick(FloatingActionButton fab, int fabPosition, View.OnClickListener clickListener) {
            this.fab = fab;
            this.fabPosition = fabPosition;
            this.clickListener = clickListener;
            return this;
        }

        public Builder enableSelection() {
            this.selectable = true;
            return this;
        }

        /**
         * Passing null restores the unset state, because null is also the default.
         */
        public Builder withEmptyResId(Integer emptyResId) {
            this.emptyResId = emptyResId;
            return this;
        }

        public Builder withElevation(int elevation) {
            this.elevation = elevation;
            return this;
        }

        public Builder withLayoutStyle(DividerItemDecoration.DividerPredicate layoutStyle) {
            this.layoutStyle = layoutStyle;
            return this;
        }

        public Builder withTitleResId(Integer titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        /**
         * Replaces the -1 default. The value is stored with no range check, so 0 or a negative
         * number passes through to consumers.
         */
        public Builder withSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder withBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Overrides the default of 10, and no unit conversion is done here.
         */
        public Builder withItemSpacing(int itemSpacing) {
            this.itemSpacing = itemSpacing;
            return this;
        }

        /**
         * Height of the space above the list, under a screen header; same field as withEmptyResId.
         */
        public Builder withEmptyPadding(int pixels) {
            this.emptyResId = pixels;
            return this;
        }

        /**
         * The divider drawable; same field as withTitleResId.
         */
        public Builder withBackgroundResId(int drawableRes) {
            this.titleResId = drawableRes;
            return this;
        }

        // The configuration builder's names, kept in this builder's fields.

        @Override
        public Builder emptyMessage(int stringRes) {
            return withBackgroundColor(stringRes);
        }

        @Override
        public Builder dividerDrawable(int drawableRes) {
            return withTitleResId(drawableRes);
        }

        @Override
        public Builder dividerPredicate(DividerItemDecoration.DividerPredicate predicate) {
            return withLayoutStyle(predicate);
        }

        @Override
        public Builder fab(FloatingActionButton hostFab) {
            return withFab(hostFab);
        }

        @Override
        public Builder fab(int iconRes, View.OnClickListener listener) {
            return withFabClick(iconRes, listener);
        }

        @Override
        public Builder enableFab() {
            this.showFab = true;
            return this;
        }

        @Override
        public Builder fabColor(int color) {
            return withSpanCount(color);
        }

        @Override
        public Builder layoutAnimation(int animRes) {
            return withElevation(animRes);
        }

        @Override
        public Builder paginated() {
            return setCompact();
        }

        @Override
        public Builder enableSwipeRefresh() {
            this.scrollable = true;
            return this;
        }

    }
}
