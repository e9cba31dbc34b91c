package paging;

import java.util.ArrayList;
import java.util.List;

/**
 * What one load of a list gives: the rows of a page, or the message of an error.
 */
public class DataPage {

    private final List items;
    private final String errorMessage;

    protected DataPage(List items, String errorMessage) {
        this.items = items;
        this.errorMessage = errorMessage;
    }

    public static DataPage of(List items) {
        return new DataPage(items, null);
    }

    public static DataPage fromList(List items) {
        return of(items);
    }

    /**
     * @param errorMessage message shown for the failed load; "---" stands for the list's default.
     */
    public static DataPage error(String errorMessage) {
        return new DataPage(new ArrayList(), errorMessage);
    }

    public List getItems() {
        return items;
    }

    public List getData() {
        return items;
    }

    /**
     * @return true when the page holds rows (possibly none) rather than an error.
     */
    public boolean hasItems() {
        return errorMessage == null;
    }

    public boolean isSuccess() {
        return errorMessage == null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
