/*
 * Lists a bird's notes in read-only mode. It registers with the event bus while its dependencies
 * are injected, refreshes the list on each BirdWrapper event and unregisters in onDestroy.
 */
package notes;

import android.os.Bundle;

import app.di.BirdWrapper;
import app.notes.EditableListFragment;

import com.telvelix.mybirds.MyBirdsApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Read-only notes of a bird, reloaded from the bird when it changes.
 */
public class NotesFragment extends EditableListFragment {

    /**
     * Package-private so that NotesFragmentInjector.injectEventBus can set it.
     */
    EventBus eventBus;

    public static NotesFragment newInstance(final Long birdId) {
        Bundle args = new Bundle();
        // putLong takes a primitive, so a null birdId throws here while unboxing.
        args.putLong("ARG_NOTES_BIRD_ID", birdId);
        args.putBoolean("ARG_EDIT_MODE", false);

        NotesFragment fragment = new NotesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        eventBus.register(this);
    }

    @Subscribe
    public void onBirdUpdateDetailMessage(final BirdWrapper birdWrapper) {
        forceRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in injectDependencies; without it, the bus keeps this destroyed
        // fragment as a subscriber.
        eventBus.unregister(this);
    }
}
