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
    private final boolean swipeRefreshEnabled;
    private final boolean animated;
    private final boolean selectable;
    private final boolean endless;
    private final int fabIconRes;
    private final FloatingActionButton fab;
    private final boolean showFab;
    private final boolean fabAutoHide;
    private final int fabBackgroundColor;
    private final int maxItems;
    private final int itemSpacing;
    private final int minItems;
    /**
     * Boxed so that an unset divider drawable stays null, unlike footerResId, whose unset value is -1.
     */
    private final Integer dividerDrawable;
    /**
     * Null unless the Builder's withDividerPredicate was called with a predicate.
     */
    private final DividerItemDecoration.DividerPredicate dividerPredicate;
    private final int offsetY;
    private final int scrollOffset;
    private final int footerResId;
    private final View.OnClickListener clickListener;
    private final Integer headerHeight;
    private final boolean dismissable;
    private final long durationMs;
    private final int layoutAnimationRes;
    private final int minHeight;
    /**
     * Set only by the constructor, and true unless the Builder field was changed.
     */
    private boolean autoHide;

    private final int textColor;
    private final int emptyMessageRes;
    private final int accentColor;
    private final int rippleColor;
    private final int iconColor;
    /**
     * The constructor stores the array reference it is given and the getter returns that same
     * reference, so element changes made through either are seen by every holder of it.
     */
    private final int[] swipeColorSchemeRes;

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
        return endless;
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
        return layoutAnimationRes;
    }

    public final DividerItemDecoration.DividerPredicate getLayoutStyle() {
        return dividerPredicate;
    }

    public final Integer getDividerDrawable() {
        return dividerDrawable;
    }

    public FloatingActionButton getFab() {
        return fab;
    }

    public int getSpanCount() {
        return fabBackgroundColor;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getFabPosition() {
        return fabIconRes;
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
        return emptyMessageRes;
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
        return swipeColorSchemeRes;
    }

    public Integer getEmptyResId() {
        return headerHeight;
    }

    public boolean isFullWidth() {
        return fabAutoHide;
    }

    public boolean isShowOnScroll() {
        return showOnScroll;
    }

    public boolean isShowFab() {
        return showFab;
    }

    public boolean isScrollable() {
        return swipeRefreshEnabled;
    }

    // The list fragment reads these settings through its own names.

    @Override
    public int getFabIconRes() {
        return fabIconRes;
    }

    @Override
    public View.OnClickListener getFabClickListener() {
        return clickListener;
    }

    @Override
    public int getFabBackgroundColor() {
        return fabBackgroundColor;
    }

    @Override
    public boolean isFabAutoHide() {
        return fabAutoHide;
    }

    @Override
    public Integer getDivider() {
        return dividerDrawable;
    }

    @Override
    public DividerItemDecoration.DividerPredicate getDividerPredicate() {
        return dividerPredicate;
    }

    @Override
    public int getLayoutAnimationRes() {
        return layoutAnimationRes;
    }

    @Override
    public boolean isEndless() {
        return endless;
    }

    @Override
    public long getItemAnimationDuration() {
        return animated ? durationMs : 0;
    }

    @Override
    public Integer getHeaderHeight() {
        return headerHeight;
    }

    @Override
    public int[] getSwipeColorSchemeRes() {
        return swipeColorSchemeRes;
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return swipeRefreshEnabled;
    }

    /**
     * Private, so instances come only from Builder.build(). The 32 parameters are positional, and
     * fifteen of them are ints and ten are booleans. Any change to this list must be mirrored
     * exactly in build(), because swapping two arguments of the same type still compiles but
     * silently exchanges two settings.
     */
    private RecyclerOptions(boolean showOnScroll, boolean expandable, boolean swipeRefreshEnabled, boolean animated,
                            boolean selectable, boolean endless, int fabIconRes, FloatingActionButton fab,
                            boolean showFab, boolean fabAutoHide, int fabBackgroundColor,
                            int maxItems, int itemSpacing, int[] swipeColorSchemeRes, int minItems,
                            Integer dividerDrawable, DividerItemDecoration.DividerPredicate dividerPredicate, int textColor,
                            int emptyMessageRes, int accentColor, int rippleColor, int iconColor, int offsetY,
                            int footerResId, View.OnClickListener clickListener, Integer headerHeight, boolean dismissable, long durationMs, int layoutAnimationRes,
                            int scrollOffset, int minHeight, boolean autoHide) {
        this.showOnScroll = showOnScroll;
        this.expandable = expandable;
        this.swipeRefreshEnabled = swipeRefreshEnabled;
        this.animated = animated;
        this.selectable = selectable;
        this.endless = endless;
        this.fabIconRes = fabIconRes;
        this.fab = fab;
        this.showFab = showFab;
        this.fabAutoHide = fabAutoHide;
        this.fabBackgroundColor = fabBackgroundColor;
        this.maxItems = maxItems;
        this.itemSpacing = itemSpacing;
        this.minItems = minItems;
        this.swipeColorSchemeRes = swipeColorSchemeRes;
        this.dividerDrawable = dividerDrawable;
        this.emptyMessageRes = emptyMessageRes;
        this.accentColor = accentColor;
        this.rippleColor = rippleColor;
        this.iconColor = iconColor;
        this.textColor = textColor;
        this.dividerPredicate = dividerPredicate;
        this.offsetY = offsetY;
        this.footerResId = footerResId;
        this.clickListener = clickListener;
        this.headerHeight = headerHeight;
        this.dismissable = dismissable;
        this.durationMs = durationMs;
        this.layoutAnimationRes = layoutAnimationRes;
        this.scrollOffset = scrollOffset;
        this.minHeight = minHeight;
        this.autoHide = autoHide;
    }

    /**
     * Constructs rv options with all possible configurations and defaults
     */
    public static class Builder extends RecyclerViewConfig.Builder {

        /**
         * These initial values are what build() uses when no setter is called. fabIconRes,
         * fabBackgroundColor, maxItems, offsetY, footerResId, layoutAnimationRes and minHeight keep -1, animated and
         * autoHide start true, minItems is 4, itemSpacing is 10, scrollOffset is 4 and durationMs
         * is 250.
         */
        private int fabIconRes = -1;
        private boolean expandable;
        private boolean swipeRefreshEnabled;
        private boolean animated = true;
        private boolean selectable;
        private boolean endless;
        private FloatingActionButton fab;
        private boolean showOnScroll;
        private boolean showFab;
        private boolean fabAutoHide;
        private int fabBackgroundColor = -1;
        private int maxItems = -1;
        private int itemSpacing = 10;
        private int[] swipeColorSchemeRes;
        private int minItems = 4;
        private Integer dividerDrawable;
        private DividerItemDecoration.DividerPredicate dividerPredicate;
        /**
         * These fields start from the ColorIds values, and of these only emptyMessageRes has a
         * setter in this builder.
         */
        private int textColor = ColorIds.text;
        private int emptyMessageRes = ColorIds.background;
        private int accentColor = ColorIds.accent;
        private int rippleColor = ColorIds.ripple;
        private int iconColor = ColorIds.icon;
        private int offsetY = -1;
        private int footerResId = -1;
        private int scrollOffset = 4;
        private View.OnClickListener clickListener;
        private Integer headerHeight;
        private boolean dismissable;
        private long durationMs = 250;
        private int layoutAnimationRes = -1;
        private int minHeight = -1;
        private boolean autoHide = true;

        /**
         * fabAutoHide can only be switched on, and nothing in this builder clears it once it is set.
         */
        public Builder withFabAutoHide() {
            fabAutoHide = true;
            return this;
        }

        /**
         * Each call copies the current builder fields into a new RecyclerOptions, so the builder
         * can be reused and setters called afterwards leave earlier results unchanged.
         */
        public RecyclerOptions build() {
            return new RecyclerOptions(showOnScroll, expandable, swipeRefreshEnabled, animated, selectable, endless, fabIconRes, fab, showFab, fabAutoHide, fabBackgroundColor, maxItems, itemSpacing,
                    swipeColorSchemeRes, minItems, dividerDrawable, dividerPredicate, textColor, emptyMessageRes, accentColor, rippleColor, iconColor,
                    offsetY, footerResId, clickListener, headerHeight, dismissable, durationMs, layoutAnimationRes, scrollOffset, minHeight, autoHide);
        }

        /**
         * Animation is on by default, and this is the only way to turn it off.
         */
        public Builder disableAnimation() {
            animated = false;
            return this;
        }

        public Builder setEndless() {
            this.endless = true;
            return this;
        }

        /**
         * Sets the icon and listener but leaves any FAB from withFab in place; since the two
         * methods touch different fields, their call order does not matter.
         */
        public Builder withFabClick(int fabIconRes, View.OnClickListener clickListener) {
            this.fabIconRes = fabIconRes;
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
        public Builder withFabAndClick(FloatingActionButton fab, int fabIconRes, View.OnClickListener clickListener) {
            this.fab = fab;
            this.fabIconRes = fabIconRes;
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
        public Builder withHeaderHeight(Integer headerHeight) {
            this.headerHeight = headerHeight;
            return this;
        }

        public Builder withLayoutAnimationRes(int layoutAnimationRes) {
            this.layoutAnimationRes = layoutAnimationRes;
            return this;
        }

        public Builder withDividerPredicate(DividerItemDecoration.DividerPredicate dividerPredicate) {
            this.dividerPredicate = dividerPredicate;
            return this;
        }

        public Builder withDividerDrawable(Integer dividerDrawable) {
            this.dividerDrawable = dividerDrawable;
            return this;
        }

        /**
         * Replaces the -1 default. The value is stored with no range check, so 0 or a negative
         * number passes through to consumers.
         */
        public Builder withFabBackgroundColor(int fabBackgroundColor) {
            this.fabBackgroundColor = fabBackgroundColor;
            return this;
        }

        public Builder withEmptyMessageRes(int emptyMessageRes) {
            this.emptyMessageRes = emptyMessageRes;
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
         * Height of the space above the list, under a screen header; same field as withHeaderHeight.
         */
        public Builder withEmptyPadding(int pixels) {
            this.headerHeight = pixels;
            return this;
        }

        /**
         * The divider drawable; same field as withDividerDrawable.
         */
        public Builder withBackgroundResId(int drawableRes) {
            this.dividerDrawable = drawableRes;
            return this;
        }

        // The configuration builder's names, kept in this builder's fields.

        @Override
        public Builder emptyMessage(int stringRes) {
            return withEmptyMessageRes(stringRes);
        }

        @Override
        public Builder dividerDrawable(int drawableRes) {
            return withDividerDrawable(drawableRes);
        }

        @Override
        public Builder dividerPredicate(DividerItemDecoration.DividerPredicate predicate) {
            return withDividerPredicate(predicate);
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
            return withFabBackgroundColor(color);
        }

        @Override
        public Builder layoutAnimation(int animRes) {
            return withLayoutAnimationRes(animRes);
        }

        @Override
        public Builder paginated() {
            return setEndless();
        }

        @Override
        public Builder enableSwipeRefresh() {
            this.swipeRefreshEnabled = true;
            return this;
        }

    }
}
