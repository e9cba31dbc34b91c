/*
 * Drives a toolbar's search view and its menu item, all given once to the constructor. init()
 * wires the listeners: each query change goes to the listener, a submit only drops focus, and
 * collapsing the item calls back(). configure() applies the hint, its colour, the submit button
 * and the width, and open() only expands the item. A collapse reaches the listener only if init()
 * has run first.
 */
package search;

import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvelix.mybirds.R;

/**
 * Drives a collapsible search view of a toolbar menu item and reports to a {@link SearchListener}.
 */
public class SearchController {

    private final Toolbar toolbar;
    private final SearchView searchView;
    private final MenuItem searchItem;
    private final String hint;
    private final SearchListener listener;
    private final boolean submitButtonEnabled;
    private final int maxWidth;
    /**
     * A colour resource id, resolved against the toolbar's context in configure().
     */
    private final int hintColorRes;

    public SearchController(Toolbar toolbar, SearchView searchView, MenuItem searchItem, String hint, SearchListener listener,
                            boolean submitButtonEnabled, int maxWidth, int hintColorRes) {
        this.toolbar = toolbar;
        this.searchView = searchView;
        this.searchItem = searchItem;
        this.hint = hint;
        this.listener = listener;
        this.submitButtonEnabled = submitButtonEnabled;
        this.maxWidth = maxWidth;
        this.hintColorRes = hintColorRes;
    }

    /**
     * Sends every text change to the listener, and the collapse of the search as back.
     */
    public void init() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                // Returning true marks the submit as handled, so the search view starts no search
                // of its own; clearing focus takes the cursor out of the field.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on each change, including when the text is cleared to an empty string.
                listener.onSearchTextChanged(newText);
                return true;
            }
        });
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // True lets the item expand; false would keep it collapsed.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                listener.back();
                // True lets the collapse go ahead once the listener has been told.
                return true;
            }
        });
    }

    /**
     * Applies the hint, its colour, the submit button and the width (0 keeps the default).
     */
    public void configure() {
        searchView.setQueryHint(hint);
        searchView.setSubmitButtonEnabled(submitButtonEnabled);
        if (maxWidth > 0) {
            searchView.setMaxWidth(maxWidth);
        }
        // search_src_text and search_close_btn are ids inside the appcompat SearchView's own
        // layout, so both lookups rely on that library's ids.
        EditText input = searchView.findViewById(R.id.search_src_text);
        input.setHintTextColor(ContextCompat.getColor(toolbar.getContext(), hintColorRes));
    }

    public void setCloseIcon(int drawableRes) {
        ImageView close = searchView.findViewById(R.id.search_close_btn);
        close.setImageResource(drawableRes);
    }

    public void open() {
        // Shows the search view in the toolbar; it calls nothing on the listener.
        searchItem.expandActionView();
    }
}
