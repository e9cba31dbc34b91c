/*
 * Contract shared by all filters: isEmpty reports the default state, and reset restores it.
 */
package app.filter;

public interface SearchFilter {

    boolean isEmpty();

    void reset();
}
