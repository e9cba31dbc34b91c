/*
 * Abstract base for filterable list screens. Subclasses supply the raw fetch, the conversion into
 * rows, the filter, the empty-message resource and the add action, and this class wires them into
 * loading, the options menu and refreshing. loadData calls fetchItems and then buildItems, and
 * wraps the rows in a BaseListContent. The reset menu item is visible only while the subclass
 * filter is non-empty. Bird events and one specific activity result both trigger forceRefresh.
 * Event bus registration is tied to injectDependencies and onDestroy.
 */
package lists;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.telvelix.dm_recyclerview.view.RecyclerOptions;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;

import app.di.BirdTypeKey;
import app.filter.SearchFilter;
import app.inject.BirdSaleManager;
import app.notes.FilterHolder;
import app.support.ErrorReporter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import summaries.SectionFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import paging.ListDataFactory;
import paging.ListDataSource;
import paging.PageRequest;

import ui.decor.ItemTypeDividerPredicate;

public abstract class BaseListFragment extends RecyclerViewFragment {

    private MenuItem resetMenuItem;
    protected FilterHolder filterStore;
    protected SectionFactory headerFactory;
    BirdSaleManager birdSaleManager;
    SharedPreferences preferences;
    EventBus eventBus;

    /**
     * Only valid after onCreateOptionsMenu has run, because resetMenuItem is assigned only there.
     */
    private void updateResetMenuItem()
    {
        SearchFilter filters = getFilter();
        resetMenuItem.setVisible(!filters.isEmpty());
    }

    /**
     * Returns a one-entry map whose currencySymbol is the stored "currency" preference, or null
     * when that preference was never saved.
     */
    protected Map getCurrencyParams()
    {
        Map map = new HashMap(1);
        map.put("currencySymbol", preferences.getString("currency", null));
        return map;
    }

    protected abstract int getEmptyMessageRes();

    protected abstract void openAddScreen();


    @Override
    protected RecyclerOptions buildConfiguration() {
        RecyclerOptions.Builder builder = new RecyclerOptions.Builder();
        builder.setEndless()
                .enableSelection()
                .withEmptyMessageRes(getEmptyMessageRes())
                .withDividerPredicate(new ItemTypeDividerPredicate())
                .withDividerDrawable(2131230901)
                .withLayoutAnimationRes(R.anim.layout_slide_in_left); // anim literal 0x7f01001e: type 0x01 is attr in aapt v1
        return builder.build();
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        eventBus.register(this);
    }

    protected abstract List fetchItems(PageRequest pageRequest);

    protected abstract List buildItems(List rawData);

    @Override
    public ListDataSource loadData(PageRequest pageRequest) {
        List items;
        List rawData = fetchItems(pageRequest);
        // buildItems is skipped for an empty fetch, so subclasses never receive an empty list; an
        // empty row list is wrapped instead.
        if (!rawData.isEmpty())
        {
            try
            {
                items = buildItems(rawData);
            } catch (RuntimeException e) {
                ErrorReporter.logException(e);
                // A RuntimeException thrown while building rows is logged and replaced by a
                // message-only result, so the screen shows that message rather than crashing.
                return ListDataFactory.ofMessage("---");
            }

        } else {
            items = new ArrayList<>();
        }

        return new BaseListContent(this, items);
    }

    protected abstract SearchFilter getFilter();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this exact result code reloads; any other result is ignored. The menu is
        // invalidated so onCreateOptionsMenu recomputes the reset item's visibility.
        if (resultCode == 4002433)
        {
            // getActivity can return null once the fragment is detached, hence the guard before
            // invalidating the menu.
            if (getActivity() != null)
            {
                getActivity().supportInvalidateOptionsMenu();
            }
            forceRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBirdEvent(BirdTypeKey birdTypeKey)
    {
        forceRefresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_generic, menu);

        resetMenuItem = menu.findItem(R.id.menu_reset);
        updateResetMenuItem();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_add) {
            openAddScreen();
            return true;
        }

        if (id == R.id.menu_reset) {
            // The steps run in order: clear the filter, hide the reset item that now sees an empty
            // filter, then reload with no filter.
            getFilter().reset();
            updateResetMenuItem();
            forceRefresh();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        fab.show();
    }

}
