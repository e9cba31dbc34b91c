package search;

/**
 * Receives what is typed in a search view, and the closing of the search.
 */
public interface SearchListener {

    void onSearchTextChanged(String newText);

    void back();
}
