package data;

import listdata.HeaderItem;

/**
 * The header of a section of rows, as the contact chooser names it.
 */
public class SectionHeader extends HeaderItem {

    public SectionHeader(String title) {
        super(title);
    }
}
