package sections;

import java.util.List;
import java.util.Optional;

import listdata.HeaderItem;

/**
 * Tells a {@link SectionBuilder} how the rows of a list are grouped and which headers open each
 * group.
 *
 * @param <T> type of the rows
 * @param <G> type of the group of a row
 */
public interface HeaderProvider<T, G> {

    /**
     * @return the group of the row; rows of equal groups go under the same headers.
     */
    G getGroup(T item);

    /**
     * @param item          first row of a new group.
     * @param previousGroup group of the row before it, null when it is the first row of the list.
     * @return the headers shown above the row.
     */
    List<? extends HeaderItem> createHeaders(T item, G previousGroup);

    /**
     * @return the header shown at the top of the list, above the first group, if any.
     */
    Optional<? extends HeaderItem> getResultsHeader();
}
