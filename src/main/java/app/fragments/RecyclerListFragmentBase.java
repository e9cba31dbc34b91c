/*
 * Shared base for recycler list fragments. It puts the host activity's fab on the list and carries
 * the current items across recreation. onSaveInstanceState stores the adapter data under
 * STATE_LIST when there is any, and onCreateView adds that saved list back at the bottom once the
 * view is built. Subclasses supply the fab click listener.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.telvelix.dm_recyclerview.view.RecyclerViewConfig;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.R;

import java.util.ArrayList;

import app.notes.FabClickProvider;
import app.notes.HostActivity;

public abstract class RecyclerListFragmentBase extends RecyclerViewFragment implements FabClickProvider {

    /**
     * The activity must implement HostActivity; the fab gets this fragment's click listener and
     * color.
     */
    protected void buildPairItems(RecyclerViewConfig.Builder builder) {
        builder.fab(((HostActivity) this.getActivity()).getFab(), 2131230914, this.getFabClickListener())
                .fabColor(ContextCompat.getColor(getContext(), R.color.marron))
                .done();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (savedInstanceState != null) {
            final ArrayList list = savedInstanceState.getParcelableArrayList("STATE_LIST");
            if (list != null) {
                this.addItemsBottom(list);
            }
        }

        return view;
    }

    @Override
    public abstract View.OnClickListener getFabClickListener();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when isNull is true or the list is empty, so onCreateView then finds no
        // STATE_LIST.
        if (!isNull() && !getDataFromAdapter().isEmpty()) {
            outState.putParcelableArrayList("STATE_LIST", (ArrayList) getDataFromAdapter());
        }
    }
}
