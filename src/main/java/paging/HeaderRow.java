package paging;

import headers.HeaderTitle;

/**
 * A header row between the rows of the treatment list, such as the warning above the outdated
 * treatments; a title header for the lists that map no row of their own for it.
 */
public class HeaderRow extends HeaderTitle {

    public HeaderRow(String title) {
        super(title);
    }
}
