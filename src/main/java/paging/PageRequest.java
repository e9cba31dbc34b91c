package paging;

/**
 * Asks for one page of a list: the rows from an offset, at most a limit of them.
 */
public class PageRequest {

    private final int offset;
    private final int limit;

    /**
     * @param offset number of rows before the page.
     * @param limit  greatest number of rows in the page.
     */
    public PageRequest(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * @return a request for every row.
     */
    public static PageRequest unpaged() {
        return new PageRequest(0, Integer.MAX_VALUE);
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * @return number of the page, 0 for the first.
     */
    public int getPage() {
        return offset / limit;
    }
}
