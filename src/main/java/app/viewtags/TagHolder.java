/*
 * Per-view holder object that ViewTags creates lazily, stores as a view tag and calls dispose on
 * when views are torn down.
 */
package app.viewtags;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Objects;

final class TagHolder {

    private final ArrayList items = new ArrayList();

    public final void dispose() {
        int lastIndex = CollectionsKt.getLastIndex(this.items);
        if (0 <= lastIndex) {
            Objects.requireNonNull(this.items.get(lastIndex));
            throw new NullPointerException();
        }
    }

    public TagHolder() {
    }
}
