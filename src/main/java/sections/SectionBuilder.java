package sections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import item.FooterItem;
import listdata.HeaderItem;

/**
 * Puts the headers of a {@link HeaderProvider} between the rows of a list: the results header at
 * the top, and the headers of a group above its first row.
 *
 * @param <T> type of the rows
 * @param <G> type of the group of a row
 */
public class SectionBuilder<T, G> {

    private final HeaderProvider<T, G> provider;

    public SectionBuilder(HeaderProvider<T, G> provider) {
        this.provider = provider;
    }

    /**
     * @param items rows of a whole list, in their order.
     * @return the rows with their headers.
     */
    public List build(List<T> items) {
        return buildFrom(items, Collections.emptyList());
    }

    /**
     * Sections the next page of a list. The page goes on from the last row already shown: a row of
     * the same group gets no new header, and the results header comes only with the first page.
     *
     * @param items rows of the page, in their order.
     * @param shown rows the list shows already, with their headers.
     * @return the rows of the page with their headers.
     */
    public List buildFrom(List<T> items, List shown) {
        List rows = new ArrayList();
        T last = lastRow(shown);
        boolean started = last != null;
        G group = started ? provider.getGroup(last) : null;
        if (!started) {
            provider.getResultsHeader().ifPresent(rows::add);
        }
        for (T item : items) {
            G itemGroup = provider.getGroup(item);
            if (!started || !Objects.equals(itemGroup, group)) {
                rows.addAll(provider.createHeaders(item, started ? group : null));
                started = true;
                group = itemGroup;
            }
            rows.add(item);
        }
        return rows;
    }

    /**
     * @return the last row of the list that is neither a header nor the loading footer, or null.
     */
    @SuppressWarnings("unchecked")
    private T lastRow(List shown) {
        ListIterator iterator = shown.listIterator(shown.size());
        while (iterator.hasPrevious()) {
            Object row = iterator.previous();
            if (!(row instanceof HeaderItem) && !(row instanceof FooterItem)) {
                return (T) row;
            }
        }
        return null;
    }
}
