package paging;

/**
 * The result of loading one page of a list fragment.
 * <p>
 * The lists give the page under one of several names ({@link #getPage()}, {@link #buildResult()},
 * {@link #toResult()}, {@link #loadResults()}, {@link #getData()}, {@link #getResult()}): each
 * defaults to the next, round to the first, so an implementation overrides one of them and every
 * name answers it. Likewise whether another page may follow is answered by
 * {@link #hasRealDataCount(int)} or one of the names it defaults to.
 */
public interface ListDataSource {

    default DataPage getResult() {
        return getPage();
    }

    default DataPage getPage() {
        return buildResult();
    }

    default DataPage buildResult() {
        return toResult();
    }

    default DataPage toResult() {
        return loadResults();
    }

    default DataPage loadResults() {
        return getData();
    }

    default DataPage getData() {
        return getResult();
    }

    /**
     * @param pageSize number of rows asked for.
     * @return true when another page may follow this one.
     */
    default boolean hasRealDataCount(int pageSize) {
        return hasNextPage(pageSize);
    }

    default boolean hasNextPage(int pageSize) {
        return canLoadMore(pageSize);
    }

    default boolean canLoadMore(int pageSize) {
        return shouldLoadMore(pageSize);
    }

    default boolean shouldLoadMore(int pageSize) {
        return isLoaded(pageSize);
    }

    /**
     * By default a full page may be followed by another.
     */
    default boolean isLoaded(int pageSize) {
        return getResult().getItems().size() == pageSize;
    }
}
