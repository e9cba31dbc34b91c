package com.telvelix.dm_recyclerview.view;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvelix.mybirds.R;

import ui.decor.DividerItemDecoration;

/**
 * Settings of a {@link RecyclerViewFragment}: empty and error messages, divider, floating action
 * button, animations, paging and pull-to-refresh. Made by the {@link Builder}; the builder methods
 * carry the names the list screens use for each setting.
 */
public class RecyclerViewConfiguration {

    private final int backgroundColor;
    private final int defaultErrorMessageRes;
    private final Integer divider;
    private final DividerItemDecoration.DividerPredicate dividerPredicate;
    private final int emptyButtonTextRes;
    private final int emptyMessageRes;
    private final FloatingActionButton fab;
    private final int fabBackgroundColor;
    private final View.OnClickListener fabClickListener;
    private final int fabIconRes;
    private final Integer headerHeight;
    private final long itemAnimationDuration;
    private final int layoutAnimationRes;
    private final int listAnimationRes;
    private final int messageIconRes;
    private final int messageRes;
    private final int noConnectionMessageRes;
    private final int pageSize;
    private final int refreshButtonTextRes;
    private final int[] swipeColorSchemeRes;
    private final int scrollOffset;
    private final int minItems;
    private final boolean checkConnection;
    private final boolean endless;
    private final boolean fabAutoHide;
    private final boolean failOnEmpty;
    private final boolean optionsMenuEnabled;
    private final boolean progressVisibleOnRefresh;
    private final boolean refreshButtonAlwaysVisible;
    private final boolean refreshOnCreate;
    private final boolean scrollToTopOnSwipe;
    private final boolean swipeRefreshEnabled;

    /**
     * The default settings.
     */
    protected RecyclerViewConfiguration() {
        this(new Builder());
    }

    protected RecyclerViewConfiguration(Builder builder) {
        backgroundColor = builder.backgroundColor;
        defaultErrorMessageRes = builder.defaultErrorMessageRes;
        divider = builder.divider;
        dividerPredicate = builder.dividerPredicate;
        emptyButtonTextRes = builder.emptyButtonTextRes;
        emptyMessageRes = builder.emptyMessageRes;
        fab = builder.fab;
        fabBackgroundColor = builder.fabBackgroundColor;
        fabClickListener = builder.fabClickListener;
        fabIconRes = builder.fabIconRes;
        headerHeight = builder.headerHeight;
        itemAnimationDuration = builder.itemAnimationDuration;
        layoutAnimationRes = builder.layoutAnimationRes;
        listAnimationRes = builder.listAnimationRes;
        messageIconRes = builder.messageIconRes;
        messageRes = builder.messageRes;
        noConnectionMessageRes = builder.noConnectionMessageRes;
        pageSize = builder.pageSize;
        refreshButtonTextRes = builder.refreshButtonTextRes;
        swipeColorSchemeRes = builder.swipeColorSchemeRes;
        scrollOffset = builder.scrollOffset;
        minItems = builder.minItems;
        checkConnection = builder.checkConnection;
        endless = builder.endless;
        fabAutoHide = builder.fabAutoHide;
        failOnEmpty = builder.failOnEmpty;
        optionsMenuEnabled = builder.optionsMenuEnabled;
        progressVisibleOnRefresh = builder.progressVisibleOnRefresh;
        refreshButtonAlwaysVisible = builder.refreshButtonAlwaysVisible;
        refreshOnCreate = builder.refreshOnCreate;
        scrollToTopOnSwipe = builder.scrollToTopOnSwipe;
        swipeRefreshEnabled = builder.swipeRefreshEnabled;
    }

    /**
     * @return background colour of the list, -1 to keep the layout's.
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getDefaultErrorMessageRes() {
        return defaultErrorMessageRes;
    }

    /**
     * @return drawable drawn between the rows, null for none.
     */
    public Integer getDivider() {
        return divider;
    }

    public DividerItemDecoration.DividerPredicate getDividerPredicate() {
        return dividerPredicate;
    }

    public int getEmptyButtonTextRes() {
        return emptyButtonTextRes;
    }

    public int getEmptyMessageRes() {
        return emptyMessageRes;
    }

    /**
     * @return a floating action button of the host screen used instead of the list's own, or null.
     */
    public FloatingActionButton getFab() {
        return fab;
    }

    public int getFabBackgroundColor() {
        return fabBackgroundColor;
    }

    public View.OnClickListener getFabClickListener() {
        return fabClickListener;
    }

    /**
     * @return icon of the floating action button, -1 when the list has no button.
     */
    public int getFabIconRes() {
        return fabIconRes;
    }

    /**
     * @return null for the plain layout; else the layout with a header space above the list,
     * this many pixels high (a negative value keeps the layout's height).
     */
    public Integer getHeaderHeight() {
        return headerHeight;
    }

    public long getItemAnimationDuration() {
        return itemAnimationDuration;
    }

    public int getLayoutAnimationRes() {
        return layoutAnimationRes;
    }

    public int getListAnimationRes() {
        return listAnimationRes;
    }

    /**
     * @return icon shown above the message of an empty list, -1 for none.
     */
    public int getMessageIconRes() {
        return messageIconRes;
    }

    /**
     * @return message shown before the first load, -1 for none.
     */
    public int getMessageRes() {
        return messageRes;
    }

    public int getNoConnectionMessageRes() {
        return noConnectionMessageRes;
    }

    /**
     * @return number of rows asked for by each page request.
     */
    public int getPageSize() {
        return pageSize;
    }

    public int getRefreshButtonTextRes() {
        return refreshButtonTextRes;
    }

    public int[] getSwipeColorSchemeRes() {
        return swipeColorSchemeRes;
    }

    /**
     * @return pixels of downward scroll above which an auto-hiding button hides.
     */
    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * @return the next page loads once no more than this many rows are left below the last
     * visible one.
     */
    public int getMinItems() {
        return minItems;
    }

    public boolean isCheckConnection() {
        return checkConnection;
    }

    /**
     * @return true when the next page loads as the list is scrolled to its end.
     */
    public boolean isEndless() {
        return endless;
    }

    public boolean isFabAutoHide() {
        return fabAutoHide;
    }

    public boolean isFailOnEmpty() {
        return failOnEmpty;
    }

    public boolean isOptionsMenuEnabled() {
        return optionsMenuEnabled;
    }

    public boolean isProgressVisibleOnRefresh() {
        return progressVisibleOnRefresh;
    }

    public boolean isRefreshButtonAlwaysVisible() {
        return refreshButtonAlwaysVisible;
    }

    /**
     * @return true when the list loads its first page as soon as its view is made.
     */
    public boolean isRefreshOnCreate() {
        return refreshOnCreate;
    }

    public boolean isScrollToTopOnSwipe() {
        return scrollToTopOnSwipe;
    }

    public boolean isSwipeRefreshEnabled() {
        return swipeRefreshEnabled;
    }

    /**
     * Builds a configuration. Several methods set the same setting under the different names the
     * screens use. {@code B} is the builder type the methods return, so the builders of the
     * configuration's subclasses chain into their own {@code build()}.
     */
    public static class Builder<B extends Builder<B>> {

        private int backgroundColor = -1;
        private int defaultErrorMessageRes = R.string.dm_error_loading;
        private Integer divider;
        private DividerItemDecoration.DividerPredicate dividerPredicate;
        private int emptyButtonTextRes = R.string.dm_refresh;
        private int emptyMessageRes = R.string.empty_list;
        private FloatingActionButton fab;
        private int fabBackgroundColor = -1;
        private View.OnClickListener fabClickListener;
        private int fabIconRes = -1;
        private Integer headerHeight;
        private long itemAnimationDuration = 250;
        private int layoutAnimationRes = -1;
        private int listAnimationRes = -1;
        private int messageIconRes = -1;
        private int messageRes = -1;
        private int noConnectionMessageRes = R.string.dm_no_connection;
        private int pageSize = 20;
        private int refreshButtonTextRes = R.string.dm_retry;
        private int[] swipeColorSchemeRes;
        private int scrollOffset = 4;
        private int minItems = 4;
        private boolean checkConnection;
        private boolean endless;
        private boolean fabAutoHide;
        private boolean failOnEmpty;
        /**
         * Not final: the builders of the choosers start with the menu off.
         */
        protected boolean optionsMenuEnabled = true;
        private boolean progressVisibleOnRefresh = true;
        private boolean refreshButtonAlwaysVisible;
        private boolean refreshOnCreate = true;
        private boolean scrollToTopOnSwipe = true;
        private boolean swipeRefreshEnabled;

        @SuppressWarnings("unchecked")
        protected B self() {
            return (B) this;
        }

        public RecyclerViewConfiguration build() {
            return new RecyclerViewConfiguration(this);
        }

        public B backgroundColor(int color) {
            backgroundColor = color;
            return self();
        }

        // empty list message and icon

        public B emptyMessage(int stringRes) {
            emptyMessageRes = stringRes;
            return self();
        }

        public B emptyText(int stringRes) {
            return emptyMessage(stringRes);
        }

        public B setEmptyText(int stringRes) {
            return emptyMessage(stringRes);
        }

        public B setEmptyMessageId(int stringRes) {
            return emptyMessage(stringRes);
        }

        public B setTitle(int stringRes) {
            return emptyMessage(stringRes);
        }

        public B emptyIcon(int drawableRes) {
            messageIconRes = drawableRes;
            return self();
        }

        public B emptyImage(int drawableRes) {
            return emptyIcon(drawableRes);
        }

        public B setEmptyIcon(int drawableRes) {
            return emptyIcon(drawableRes);
        }

        // divider

        public B dividerDrawable(int drawableRes) {
            divider = drawableRes;
            return self();
        }

        public B divider(int drawableRes) {
            return dividerDrawable(drawableRes);
        }

        public B setDividerId(int drawableRes) {
            return dividerDrawable(drawableRes);
        }

        public B setLayoutId(int drawableRes) {
            return dividerDrawable(drawableRes);
        }

        public B setLayout(int drawableRes) {
            return dividerDrawable(drawableRes);
        }

        /**
         * Draws dividers, with the plain list divider unless a drawable is given.
         */
        public B withDivider() {
            if (divider == null) {
                divider = R.drawable.list_divider;
            }
            return self();
        }

        public B dividerPredicate(DividerItemDecoration.DividerPredicate predicate) {
            dividerPredicate = predicate;
            return self();
        }

        public B divider(DividerItemDecoration.DividerPredicate predicate) {
            return dividerPredicate(predicate);
        }

        public B setDividerPredicate(DividerItemDecoration.DividerPredicate predicate) {
            return dividerPredicate(predicate);
        }

        // header space above the list (tabs under a screen header)

        public B dividerMargin(int pixels) {
            headerHeight = pixels;
            return self();
        }

        public B setDividerHeight(int pixels) {
            return dividerMargin(pixels);
        }

        // floating action button

        public B fab(FloatingActionButton hostFab) {
            fab = hostFab;
            return self();
        }

        public B fab(int iconRes, View.OnClickListener listener) {
            fabIconRes = iconRes;
            fabClickListener = listener;
            return self();
        }

        public B fab(FloatingActionButton hostFab, int iconRes, View.OnClickListener listener) {
            fab(hostFab);
            return fab(iconRes, listener);
        }

        public B setFab(FloatingActionButton hostFab, int iconRes, View.OnClickListener listener) {
            return fab(hostFab, iconRes, listener);
        }

        public B addFloatingButton(int iconRes, View.OnClickListener listener) {
            return fab(iconRes, listener);
        }

        public B setFabAction(int iconRes, View.OnClickListener listener) {
            return fab(iconRes, listener);
        }

        public B setFabIcon(int iconRes) {
            fabIconRes = iconRes;
            return self();
        }

        /**
         * The button shows as soon as it has an icon; this names that step in a chain.
         */
        public B enableFab() {
            return self();
        }

        public B withFab() {
            return enableFab();
        }

        public B fabColor(int color) {
            fabBackgroundColor = color;
            return self();
        }

        public B setFabColor(int color) {
            return fabColor(color);
        }

        public B setProgressColor(int color) {
            return fabColor(color);
        }

        /**
         * Ends the button settings of a chain.
         */
        public B done() {
            return self();
        }

        public B applyDefaults() {
            return done();
        }

        // animations

        public B layoutAnimation(int animRes) {
            layoutAnimationRes = animRes;
            return self();
        }

        public B setEnterAnimation(int animRes) {
            return layoutAnimation(animRes);
        }

        // loading

        public B paginated() {
            endless = true;
            return self();
        }

        public B enablePaging() {
            return paginated();
        }

        public B enableEndlessScroll() {
            return paginated();
        }

        public B withEndlessScroll() {
            return paginated();
        }

        public B pageSize(int rows) {
            pageSize = rows;
            return self();
        }

        /**
         * The loading row shown at the bottom while the next page loads.
         */
        public B enableFooter() {
            return paginated();
        }

        public B skipInitialLoad() {
            refreshOnCreate = false;
            return self();
        }

        public B enableSwipeRefresh() {
            swipeRefreshEnabled = true;
            return self();
        }

        public B withSwipeRefresh() {
            return enableSwipeRefresh();
        }

        public B swipeRefreshColor(int... colorRes) {
            swipeColorSchemeRes = colorRes;
            return self();
        }

        // options menu (the choosers offer their "add" item in add mode only)

        public B addMode() {
            optionsMenuEnabled = true;
            return self();
        }

        public B showFooter() {
            return addMode();
        }
    }
}
