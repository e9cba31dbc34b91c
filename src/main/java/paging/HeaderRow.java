package paging;

import listdata.HeaderItem;

/**
 * A header row, as the treatment list names it.
 */
public class HeaderRow extends HeaderItem {

    public HeaderRow(String title) {
        super(title);
    }
}
