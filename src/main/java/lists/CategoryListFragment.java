/*
 * Lists all categories under a pluralised count header. A floating add button opens a new-category
 * form, and tapping a row opens that category for editing. loadData reads every category and puts
 * the header first. A CategoryWrapper event reruns loadData and applies the result through
 * CategoryDiffCallback, so only changed rows update. Event bus registration is tied to
 * injectDependencies and onDestroy.
 */
package lists;

import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.RecyclerOptions;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Category;
import com.telvelix.mybirds.view.category.CategoryFormActivity;
import com.telvelix.mybirds.view.model.HeaderResults;
import com.telvelix.mybirds.view.vh.CategoryViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderViewHolder;

import app.di.CategoryWrapper;
import app.inject.CategoryManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

import paging.ListDataFactory;
import paging.ListDataSource;
import paging.PageRequest;

import ui.decor.ItemTypeDividerPredicate;

public class CategoryListFragment extends RecyclerViewFragment {

  @Inject
  CategoryManager categoryStore;

  @Inject
  EventBus eventBus;

  private void openNewCategoryForm(View view) {
    getActivity().overridePendingTransition(R.anim.pop_in, R.anim.stay);
    CategoryFormActivity.startNewCategoryForm(this);
  }
  private void openCategoryForm(View view, int position) {
    CategoryFormActivity.startEditCategoryForm(this, (Category) getDataFromAdapter().get(position));
  }


  @Override
  protected RecyclerOptions buildConfiguration() {
    RecyclerOptions.Builder builder = new RecyclerOptions.Builder();
    builder
            .withEmptyMessageRes(R.string.contextual)
            .withFabClick(R.drawable.ic_add, (View v) -> openNewCategoryForm(v))
            .withFabBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.row_background))
            .withFabAutoHide()
            .withDividerDrawable(2131230901)
            .withDividerPredicate(new ItemTypeDividerPredicate())
            .withLayoutAnimationRes(R.anim.layout_slide_in_left); // anim literal 0x7f01001e: type 0x01 is attr in aapt v1

    return builder.build();
  }

  @Override
  protected Adapter createAdapter() {
    AdapterBuilder builder = new AdapterBuilder(new ArrayList(), Category.class);
    builder.addRowTypeWithClickListener(Category.class, CategoryViewHolder.class, R.layout.row_category, (View v, int position) -> openCategoryForm(v, position));
    builder.addRowType(HeaderResults.class, HeaderViewHolder.class, R.layout.row_results_count);
    builder.addFooterRowType();
    return builder.build();
  }

  @Override
  protected void injectDependencies() {
    ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
    // Registration comes after inject because eventBus stays null until inject has assigned it.
    eventBus.register(this);
  }

  @Override
  public ListDataSource loadData(PageRequest pageRequest) {
    // The page request is never read, which is why onExpenseEvent can pass null.
    List rawData = categoryStore.listCategories();
    if (!rawData.isEmpty()) {
      // For example, three categories give a header built from count_categories with quantity 3,
      // inserted at index 0 of the list returned by categoryStore.
      String header = getResources().getQuantityString(R.plurals.count_categories, rawData.size(), rawData.size());
      rawData.add(0, new HeaderResults(header));
    }

    // An empty list gets no header, so an empty result stays empty.
    return ListDataFactory.of(rawData);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    eventBus.unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onExpenseEvent(CategoryWrapper event)
  {
    // This reuses loadData with a null page request, which works only because loadData never reads
    // it.
    ListDataSource listDataSource = loadData(null);
    List categories = (List) listDataSource.getPage().getItems();

    CategoryDiffCallback callback = new CategoryDiffCallback(this, categories);
    // The diff compares the new rows with the current ones, so unchanged categories keep their
    // views.
    swapItems(callback, false);
  }

}
