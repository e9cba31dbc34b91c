/*
 * Shows colour names from a string array in a four-column grid, with at most one item marked
 * selected. The starting selection comes from the ARG_COLOR argument, which mapArguments reads
 * before loadData marks the first matching item. A click clears the earlier mark, marks the
 * clicked item, records its name, refreshes both rows through the adapter and posts an
 * ExpenseEvent. The eventBus is set from outside, through ColorFragmentBinder.
 */
package colors;

import app.di.ExpenseEvent;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.RecyclerOptions;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.vh.ColorViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.Optional;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

import paging.ListDataFactory;
import paging.ListDataSource;
import paging.PageRequest;

public class ColorPickerFragment extends RecyclerViewFragment {
	
	public static final String TAG = "g";
	private String selectedColor;
	/**
	 * Package-private so that ColorFragmentBinder can assign it, and it must be set before any
	 * click.
	 */
	EventBus eventBus;

	@Override
	protected RecyclerOptions buildConfiguration() {
		return new RecyclerOptions.Builder().build();
	}

	@Override
	protected void injectDependencies() {
		((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
	}

	@Override
	protected Adapter createAdapter() {
		AdapterBuilder adapterBuilder = new AdapterBuilder(new ArrayList<>(), ColorItem.class);
		adapterBuilder.addRowTypeWithClickListener(ColorItem.class, ColorViewHolder.class, R.layout.color_item, (view, i) -> onItemClicked(view, i));
		return adapterBuilder.build();
	}

	@Override
	protected void mapArguments(Bundle arguments) {
		if (arguments != null) {
			selectedColor = arguments.getString("ARG_COLOR");
		}
	}

	@Override
	protected LinearLayoutManager getLayoutManager() {
		return new GridLayoutManager(getActivity(), 4);
	}

	@Override
	public ListDataSource loadData(PageRequest pageRequest) {
		// Builds new ColorItem objects on every load, so selection flags from earlier loads are
		// lost.
		List<ColorItem> colorItems = Arrays.stream(getResources().getStringArray(R.array.real_stable_colors)).map(ColorItem::new).collect(Collectors.toList());
		// Null arguments leave selectedColor null, so no item is marked. With duplicate names,
		// only the first match is marked.
		if(selectedColor != null) {
			colorItems.stream().filter(new ColorMatchPredicate(this)).findFirst().ifPresent(new SelectedColorConsumer());
		}
		
		return ListDataFactory.fromList(colorItems);
	}
	
	private void onItemClicked(View itemView, int position) {
		// Relies on at most one item being selected, since only the first selected item is
		// cleared.
		Optional<ColorItem> selectedItem = getDataFromAdapter().stream().filter(new SelectedColorPredicate()).findFirst();
		if(selectedItem.isPresent()) {
			// indexOf uses equals, which ColorItem does not override, so this finds the same
			// object.
			int selectedItemIndex = getDataFromAdapter().indexOf(selectedItem.get());
			selectedItem.get().setSelected(false);
			// Refreshes the old row. If the user clicks the selected item again, that row is
			// cleared and then marked again.
			getAdapter().notifyItemChanged(selectedItemIndex);
		}
		
		ColorItem clickedItem = (ColorItem) getDataFromAdapter().get(position);
		clickedItem.setSelected(true);
		selectedColor = clickedItem.getName();
		getAdapter().notifyItemChanged(position);
		eventBus.post(new ExpenseEvent());
	}
	
	public static boolean matchesSelection(ColorPickerFragment fragment, ColorItem item) {
		return fragment.isSameAsSelected(item);
	}
	
	public static void applySelection(ColorItem item) {
		markSelected(item);
	}
	
	private boolean isSameAsSelected(ColorItem item) {
		return item.getName().equals(selectedColor);
	}
	
	private static void markSelected(ColorItem item) {
		item.setSelected(true);
	}
	
	public static boolean testSelected(Object o) {
		return isSelected(o);
	}
	
	private static boolean isSelected(Object o) {
		return ((ColorItem) o).isSelected();
	}
	
	public String getSelectedColor() {
		return this.selectedColor;
	}
	
	/**
	 * Stores the colour under the same ARG_COLOR key that mapArguments reads back.
	 */
	public static ColorPickerFragment newInstance(String selectedColor) {
		Bundle bundle = new Bundle();
		bundle.putString("ARG_COLOR", selectedColor);
		ColorPickerFragment fragment = new ColorPickerFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
}
