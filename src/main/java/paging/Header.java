package paging;

import data.SectionHeader;

/**
 * A header naming a group of rows, as the choosers name it.
 */
public class Header extends SectionHeader {

    public Header(String title) {
        super(title);
    }
}
