/*
 * Shared note display used by both note row holders: sets title and content, and shows the
 * last-edited date through dateFormatter or hides the date view. dateFormatter must be set, as
 * NoteInjector.setDateFormatter does, before a dated note is bound.
 */
package com.telvelix.mybirds.view.vh.note;

import helpers.AppHelper;

import android.view.View;
import android.widget.TextView;

import com.telvelix.mybirds.R;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.model.entities.Note;

public class BaseNoteViewHolder {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewContent)
    TextView textViewContent;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    AppHelper dateFormatter;

    public BaseNoteViewHolder(View rowView) {
        // Must come first: the injection that follows reaches the application through
        // textViewTitle, which is null until bound.
        ButterKnife.bind(this, rowView);
        ((MyBirdsApplication) textViewTitle.getContext().getApplicationContext()).getAppComponent().inject(this);
    }

    public void bindNote(Note note) {
        textViewTitle.setText(note.getTitle());
        textViewContent.setText(note.getContent());
        // VISIBLE is set again here so a recycled row whose previous note lacked a date shows the
        // date view.
        if (note.getLastEdited() != null) {
            textViewDate.setText(dateFormatter.formatDate(note.getLastEdited()));
            textViewDate.setVisibility(View.VISIBLE);
        } else {
            textViewDate.setVisibility(View.GONE);
        }
    }
}
