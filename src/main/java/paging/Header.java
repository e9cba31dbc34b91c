package paging;

import listdata.HeaderItem;

/**
 * A header row naming a group of rows.
 */
public class Header extends HeaderItem {

    public Header(String title) {
        super(title);
    }
}
