/*
 * Static setter that places an AppHelper date formatter into a BaseNoteViewHolder.
 */
package com.telvelix.mybirds.view.vh.note;

import helpers.AppHelper;

public abstract class NoteInjector {

    public static void setDateFormatter(BaseNoteViewHolder target, AppHelper dateFormatter) {
        target.dateFormatter = dateFormatter;
    }
}
