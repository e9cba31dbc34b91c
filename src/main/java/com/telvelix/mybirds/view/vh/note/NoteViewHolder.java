/*
 * Plain, non-clickable note row holder whose binding is handed entirely to a BaseNoteViewHolder
 * sharing its row view.
 */
package com.telvelix.mybirds.view.vh.note;

import android.view.View;

import com.telvelix.mybirds.model.entities.Note;

import holders.BaseViewHolder;

public class NoteViewHolder extends BaseViewHolder {

    private final BaseNoteViewHolder noteVh;

    public NoteViewHolder(View rowView) {
        super(rowView);
        noteVh = new BaseNoteViewHolder(rowView);
    }

    @Override
    public void bindData(Object data) {
        // Casting here means non-Note data throws ClassCastException.
        bindData((Note) data);
    }

    public void bindData(Note note) {
        noteVh.bindNote(note);
    }
}
