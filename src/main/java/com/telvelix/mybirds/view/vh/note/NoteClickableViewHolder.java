/*
 * Clickable note row holder for the dm_recyclerview adapter. Click and long-click listeners go to
 * the DmClickableViewHolder base, while all note display is handed to a BaseNoteViewHolder built
 * on the same row.
 */
package com.telvelix.mybirds.view.vh.note;

import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.mybirds.model.entities.Note;

public class NoteClickableViewHolder extends DmClickableViewHolder<Note> {

    private final BaseNoteViewHolder noteVh;

    public NoteClickableViewHolder(View rowView, Adapter.OnItemClickListener clickListener, Adapter.OnItemClickListener longClickListener) {
        super(rowView, clickListener, longClickListener);
        noteVh = new BaseNoteViewHolder(rowView);
    }

    @Override
    public void bindData(Note data) {
        noteVh.bindNote(data);
    }

}
