package app.viewtags;

import androidx.appcompat.app.F_2;

import collections.CollectionHelpers;

import java.util.ArrayList;

final class TagHolder {

    private final ArrayList items = new ArrayList();

    public final void dispose() {
        int lastIndex = CollectionHelpers.lastIndex(this.items);
        if (0 <= lastIndex) {
            F_2.a(this.items.get(lastIndex));
            throw new NullPointerException();
        }
    }

    public TagHolder() {
    }
}
