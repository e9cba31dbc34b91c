package data;

import listdata.HeaderItem;

/**
 * A header naming a section of rows. The section providers make {@link headers.HeaderTitle}s,
 * which are section headers too, so lists that map this class show them.
 */
public class SectionHeader extends HeaderItem {

    public SectionHeader(String title) {
        super(title);
    }
}
