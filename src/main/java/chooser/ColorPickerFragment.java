/*
 * Shows the colors from a string-array resource in a four-column grid. The tapped color string
 * goes back to the hosting activity with result code 4. The color given to newInstance reaches
 * each row holder under "colorSelected". Nothing is injected, and the list comes only from
 * resources, so there is no event bus and no refresh path.
 */
package chooser;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.RecyclerViewConfig;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.view.vh.ColorViewHolder;

import paging.ListDataFactory;
import paging.ListDataSource;
import paging.PageRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ColorPickerFragment extends RecyclerViewFragment {

    private static final String ARG_COLOR = "ARG_COLOR";
    /**
     * Stays null when the fragment is created without arguments, because mapArguments then leaves
     * it unset.
     */
    private String selectedColor;

    public static ColorPickerFragment newInstance(String selectedColor) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_COLOR, selectedColor);
        ColorPickerFragment fragment = new ColorPickerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RecyclerViewConfig buildConfiguration() {
        return new RecyclerViewConfig.Builder()
                .build();
    }

    @Override
    protected Adapter createAdapter() {
        Map<String, Object> injections = new HashMap<>(1);
        injections.put("colorSelected", selectedColor);

        final AdapterBuilder adapterBuilder = new AdapterBuilder(new ArrayList(), String.class);
        adapterBuilder.addRowTypeWithClickListenerAndInjections(String.class, ColorViewHolder.class, 2131558459,
                (view, position) -> {
                    Intent intent = getActivity().getIntent();
                    // The data items are plain strings, so this cast matches the String.class row
                    // type registered above.
                    intent.putExtra("selection", (String) getDataFromAdapter().get(position));
                    getActivity().setResult(4, intent);
                    getActivity().finish();
                }, injections);
        return adapterBuilder.build();
    }

    @Override
    protected LinearLayoutManager getLayoutManager() {
        // Returning a GridLayoutManager fits this return type because it extends
        // LinearLayoutManager. The span count of 4 wraps the rows after four colors, so ten colors
        // take three rows.
        return new GridLayoutManager(getActivity(), 4);
    }

    @Override
    protected void injectDependencies() {

    }

    @Override
    public ListDataSource loadData(PageRequest pageRequest) {
        // The page request is ignored. The whole array is copied into a modifiable ArrayList and
        // returned as one list.
        String[] listDescription = getResources().getStringArray(2130903040);
        return ListDataFactory.create(new ArrayList(Arrays.asList(listDescription)));
    }

    @Override
    protected void mapArguments(Bundle arguments) {
        if (arguments != null) {
            selectedColor = arguments.getString(ARG_COLOR);
        }
    }
}
