package paging;

import java.util.List;

/**
 * Makes the result of a load from a list of rows, or from an error message.
 */
public abstract class ListDataFactory {

    private static ListDataSource from(DataPage page) {
        return new ListDataSource() {
            @Override
            public DataPage getPage() {
                return page;
            }
        };
    }

    public static ListDataSource of(List items) {
        return from(DataPage.of(items));
    }

    public static ListDataSource create(List items) {
        return of(items);
    }

    public static ListDataSource fromList(List items) {
        return of(items);
    }

    public static ListDataSource success(List items) {
        return of(items);
    }

    /**
     * @param message message of the failed load; "---" stands for the list's default message.
     */
    public static ListDataSource ofMessage(String message) {
        return from(DataPage.error(message));
    }

    public static ListDataSource error(String message) {
        return ofMessage(message);
    }
}
