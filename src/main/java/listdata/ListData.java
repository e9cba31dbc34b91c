package listdata;

import java.util.List;

import paging.DataPage;

/**
 * {@link DataPage} under the name the pair and hatched egg lists use.
 */
public class ListData extends DataPage {

    protected ListData(List items) {
        super(items, null);
    }

    public static ListData of(List items) {
        return new ListData(items);
    }
}
