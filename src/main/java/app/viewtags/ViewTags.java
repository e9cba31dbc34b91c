/*
 * Attaches a TagHolder to views under a keyed tag and disposes holders across a view hierarchy;
 * setFlag stores a separate Boolean under its own key. Holders are created on demand, so disposing
 * a view that never had one first attaches a new holder.
 */
package app.viewtags;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;
import androidx.core.view.ViewKt;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewTags {

    private static final int holderKey = TagIds.holderTagId;

    private static final int flagKey = TagIds.flagTagId;

    /**
     * Disposes the tag holders of the views in the given view's hierarchy.
     */
    public static final void disposeTree(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // ViewKt.getAllViews yields the view itself and then all its descendants, whereas
        // disposeChildren covers only direct children.
        for (Iterator iterator = ViewKt.getAllViews(view).iterator(); iterator.hasNext();) {
            View child = (View) iterator.next();
            getOrCreateHolder(child).dispose();
        }
    }


    /**
     * Disposes the tag holders of the child views of a {@link ViewGroup}.
     */
    public static final void disposeChildren(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        for (Iterator iterator = ViewGroupKt.getChildren(viewGroup).iterator(); iterator.hasNext();) {
            View view = (View) iterator.next();
            getOrCreateHolder(view).dispose();
        }
    }

    private static final TagHolder getOrCreateHolder(View view) {
        final int key = holderKey;
        Object tag = view.getTag(key);
        if (tag == null) {
            TagHolder result = new TagHolder();
            view.setTag(key, result);
            return result;
        } else {
            // Any non-null tag under this key is assumed to be a TagHolder, so another object
            // stored there would fail the cast.
            return (TagHolder) tag;
        }
    }

    public static final void setFlag(View view, boolean flag) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // The boolean is boxed and kept under flagKey, separate from the holder tag.
        view.setTag(flagKey, flag);
    };
}
