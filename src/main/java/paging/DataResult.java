package paging;

/**
 * {@link ListDataSource} under the name the treatment list gives its results.
 */
public interface DataResult extends ListDataSource {
}
