/*
 * Shows every category from the category manager as one list and returns the tapped one to the
 * hosting activity. injectDependencies gets the dependencies from the application's component and
 * then subscribes the fragment to the event bus. onDestroy removes that subscription. A
 * CategoryWrapper event posted on the bus calls forceRefresh, which reloads the list. The id given
 * to newInstance reaches each row holder under the key "selectedId".
 */
package chooser;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.di.CategoryWrapper;
import app.inject.CategoryManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.RecyclerViewConfig;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Category;
import com.telvelix.mybirds.view.category.CategoryFormActivity;
import com.telvelix.mybirds.view.vh.CategoryViewHolder;

import ui.decor.ItemTypeDividerPredicate;

import paging.ListDataFactory;
import paging.ListDataSource;
import paging.PageRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class CategoryListFragment extends RecyclerViewFragment {
    private static final String ARG_CATEGORY ="ARG_CATEGORY";

    /**
     * Read back in mapArguments. It may be null, because newInstance accepts a null Long and
     * stores it as it is.
     */
    private Long categoryId;

    /**
     * Both fields are package-private and are filled through CategoryListInjector, not by this
     * class. They stay null until injection has run.
     */
    CategoryManager categoryRepository;
    EventBus eventBus;

    /**
     * Stores the id as a Serializable so that mapArguments can cast it back to Long. Values in the
     * arguments bundle survive when the fragment is re-created.
     */
    public static Fragment newInstance (final Long _id) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_CATEGORY, _id);

        final Fragment fragment = new CategoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RecyclerViewConfig buildConfiguration() {
        return new RecyclerViewConfig.Builder()
                .setEmptyMessageId(2131952183)
                .setLayoutId(2131230901)
                .setDividerPredicate(new ItemTypeDividerPredicate())
                .showFooter()
                .build();
    }

    @Override
    protected Adapter createAdapter() {
        final Map<String, Object> injections = new HashMap<>(1);
        // Passes the preselected category id to each row holder under "selectedId". A null
        // categoryId puts a null value in the map, which HashMap allows.
        injections.put("selectedId", categoryId);

        // The adapter starts with an empty list. This fragment adds no rows itself; the data comes
        // from the ListDataSource that loadData returns.
        return new AdapterBuilder(new ArrayList(), Category.class)
                .addRowTypeWithClickListenerAndInjections(Category.class, CategoryViewHolder.class, 2131558462, (view, position) -> {
                    // Reads the tapped row from the adapter's current data and puts it into the
                    // activity's own launching intent under "selection". The activity then gets
                    // result code 16 and is closed. The cast requires Category to be Parcelable;
                    // otherwise the tap throws ClassCastException.
                    final Category category = (Category) getDataFromAdapter().get(position);
                    final Intent intent = getActivity().getIntent();
                    intent.putExtra("selection", (android.os.Parcelable) category);
                    getActivity().setResult(16, intent);
                    getActivity().finish();
                }, injections)
                .build();
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        // Must come after inject(this) has set eventBus, or this call throws NullPointerException.
        // It is paired with the unregister in onDestroy.
        eventBus.register(this);
    }

    @Override
    public ListDataSource loadData(PageRequest pageRequest) {
        // The page request is ignored. All categories load at once and are wrapped as a single
        // list.
        final List<Category> categories = categoryRepository.listCategories();
        return ListDataFactory.create(categories);
    }

    @Override
    protected void mapArguments(final Bundle arguments) {
        categoryId = (Long) arguments.getSerializable(ARG_CATEGORY);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(2131689478, menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from injectDependencies so the bus stops sending events to a
        // destroyed fragment.
        eventBus.unregister(this);
    }

    /**
     * The bus delivers this on the main thread, so forceRefresh can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpenseEvent (final CategoryWrapper _e) {
        forceRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem _i) {
        // Only the add action is handled here; it opens the new-category form from this fragment.
        // Every other menu item goes to the superclass.
        if (_i.getItemId() == R.id.action_add) {
            CategoryFormActivity.startNewCategoryForm(this);
            return true;
        }

        return super.onOptionsItemSelected (_i);
    }
}
