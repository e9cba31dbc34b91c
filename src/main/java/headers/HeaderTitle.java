package headers;

import paging.Header;

/**
 * The title header the section providers put above a group of rows. It is a {@link Header} and a
 * {@link data.SectionHeader}, so the lists that map those names show it.
 */
public class HeaderTitle extends Header {

    public HeaderTitle(String title) {
        super(title);
    }
}
