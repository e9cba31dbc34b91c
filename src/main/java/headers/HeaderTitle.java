package headers;

import listdata.HeaderItem;

/**
 * A title header: a group of rows or a section of a detail list.
 */
public class HeaderTitle extends HeaderItem {

    public HeaderTitle(String title) {
        super(title);
    }
}
