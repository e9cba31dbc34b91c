/*
 * Abstract recycler-list fragment that shows a bird's notes and hands every note to the list as
 * one single page. The notes come from the fragment arguments, or from BirdService on every load
 * when a bird id was passed. buildConfiguration and createAdapter both branch on editMode, and
 * only mapArguments sets it. In edit mode rows are clickable and open NoteActivity for the tapped
 * note; otherwise rows are read-only. The FAB listener starts NoteActivity for a new note.
 */
package app.notes;

import android.os.Bundle;
import android.view.View;

import app.fragments.NoteEditListFragment;
import app.fragments.RecyclerListFragmentBase;
import app.inject.BirdService;
import paging.ListDataFactory;
import paging.ListDataSource;
import paging.PageRequest;
import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.RecyclerOptions;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Note;
import com.telvelix.mybirds.view.birdform.activities.NoteActivity;
import com.telvelix.mybirds.view.vh.note.NoteClickableViewHolder;
import com.telvelix.mybirds.view.vh.note.NoteViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lista reutilizable para {@link Note}.
 *
 */
public abstract class EditableListFragment extends RecyclerListFragmentBase implements FabClickProvider {

    private boolean editMode;
    private List<Note> notes;
    /**
     * Holds -1 when the arguments carry no bird id, and then loadData keeps the notes from the
     * arguments.
     */
    private Long birdId;

    BirdService repository;

    @Override
    protected RecyclerOptions buildConfiguration() {
        RecyclerOptions.Builder builder = new RecyclerOptions.Builder()
                .withHeaderHeight(-1)
                .withEmptyMessageRes(2131952196);

        if (editMode) {
            buildPairItems(builder);
        }
        // isAssignableFrom also matches subclasses, so animation is turned off for
        // NoteEditListFragment and every subclass of it.
        if (NoteEditListFragment.class.isAssignableFrom(EditableListFragment.this.getClass())) {
            builder.disableAnimation();
        }

        return builder.build();
    }

    @Override
    protected Adapter createAdapter() {
        //builder
        AdapterBuilder builder = new AdapterBuilder(new ArrayList(), Note.class);//empty data
        if (editMode) {
            // The row's Note is read from the adapter's current data at click time, not from
            // notes, so position matches what is on screen.
            builder.addRowTypeWithClickListener(Note.class, NoteClickableViewHolder.class,
                    2131558585, (view, position) -> NoteActivity.startForNote((Note) getDataFromAdapter()
                            .get(position), editMode, EditableListFragment.this));
        } else {
            builder.addRowType(Note.class, NoteViewHolder.class,
                    2131558585);
        }

        return builder.build();
    }

    @Override
    public View.OnClickListener getFabClickListener() {
        return view -> startEditor(view);
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public ListDataSource loadData(PageRequest request) {
        // With a bird id, each load replaces the argument list with the repository's current
        // notes; repository must already be injected by then.
        if (birdId != -1L) {
            //get fresh data always
            notes = repository.findBird(birdId).getNotes();
        }
        // Covers a missing ARG_NOTES entry when no bird id was given, so the data source is built
        // from an empty list rather than null.
        if (notes == null) {
            notes = new ArrayList<>();
        }
        //all notes loaded at once
        return ListDataFactory.fromList(notes);
    }

    @Override
    protected void mapArguments(Bundle savedInstanceState) {
        if (getArguments() != null) {
            notes = getArguments().getParcelableArrayList("ARG_NOTES");
            editMode = getArguments().getBoolean("ARG_EDIT_MODE");
            birdId = getArguments().getLong("ARG_NOTES_BIRD_ID", -1L);
        } else {
            throw new IllegalArgumentException("no arguments, use newInstance to create this fragment");
        }
    }

    private void startEditor(View view) {
        NoteActivity.startNew(editMode, this);
        // anim literals 0x7f010036, 0x7f01001d: type 0x01 is attr in aapt v1
        getActivity().overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
    }

}
