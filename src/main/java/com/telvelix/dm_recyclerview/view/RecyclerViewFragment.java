package com.telvelix.dm_recyclerview.view;

import app.dialogs.MessageDialogFragment;

import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import app.utils.SystemUtils;
import app.dialogs.LayoutIds;
import app.dialogs.ViewIds;
import ui.decor.DividerItemDecoration;
import paging.DataResult;
import paging.ListDataSource;
import item.FooterItem;
import paging.PageRequest;
import grouping.EndlessScrollListener;
import grouping.LoadDataTask;

/**
 * Base class for fragments that use a {@link RecyclerView} to display a list.
 *
 *
 * ================
 * === BEHAVIOR ===
 * ================
 *
 * -This fragment loads data in background with a {@link LoadDataTask}.
 * -The following 3 modes work together: pull-to-refresh swipe, endless scrolling and manual refresh.
 * -Errors are displayed as a message if the local list is empty, otherwise as an alert.
 * -A {@link FooterItem} is added at the bottom of the list while loading more items. There can be only one.
 * -There is an option to fail on empty list.
 * -SwipeRefresh can be disabled from the configuration.
 *
 * ====================
 * === USER VIEWS   ===
 * ====================
 *
 * *Floating action button
 * *Message view
 */
public abstract class RecyclerViewFragment extends Fragment implements EndlessScrollListener.Callback
{
  private static final String TAG = "j";
  private static boolean debug = false;

  private static ErrorHandler errorHandler;

  /**
   * Holds the data from the data source.
   */
  private RecyclerView recyclerView;

  protected SwipeRefreshLayout swipeRefresh;
  protected RelativeLayout viewGroup;
  protected Button buttonRefresh;
  protected TextView textViewMessage;
  protected ProgressBar progressBar;
  protected NestedScrollView nestedScrollView;
  protected FloatingActionButton fab;

  /**
   * Async task used for loading data.
   */
  private LoadDataTask loaderAsyncTask;
  private boolean isJobRunning;
  private RecyclerViewConfiguration configuration;
  private EndlessScrollListener scrollEndlessListener;

  protected abstract RecyclerViewConfiguration buildConfiguration();

  protected abstract void injectDependencies();

  /**
   * Creates the adapter serving the recycler view.
   *
   * @return adapter.
   */
  protected abstract Adapter createAdapter();

  /**
   * Loads the data into a particular object.
   *
   * @param pageRequest data request information.
   * @return result of the data loading.
   */
  public abstract ListDataSource loadData(PageRequest pageRequest);

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    injectDependencies();
    mapArguments(getArguments());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    if (debug)
    {
      Log.d(TAG, "onCreateView");
    }

    configuration = buildConfiguration();

    View view = inflater.inflate(configuration.getHeaderHeight() != null ? LayoutIds.fragmentWithHeader : LayoutIds.fragment,container,false);

    if (configuration.getHeaderHeight() != null && configuration.getHeaderHeight() >= 0)
    {
      View guideline = view.findViewById(ViewIds.header);
      if (guideline != null)
      {
        guideline.setLayoutParams(new LinearLayout.LayoutParams(0, configuration.getHeaderHeight()));
      }
    }

    bindViews(view);
    setupSwipeRefresh();
    setupFab(view);
    setupAdapter();

    if (configuration.getBackgroundColor() != -1)
    {
    	viewGroup.setBackgroundColor(configuration.getBackgroundColor());
    }
    
    setHasOptionsMenu(configuration.isOptionsMenuEnabled());
    setupItemAnimations();

    //===> initial auto load
    if (configuration.isRefreshOnCreate())
    {
      forceRefresh();
    }
  
    return view;
  }

  private void setupFab(View view)
  {
	  if ( configuration.getFab() != null ) {
	      fab = configuration.getFab();
		  ((ViewGroup)view.findViewById(ViewIds.fab).getParent()).removeView(fab);
	  } else {
		  fab = view.findViewById(ViewIds.fab);
	  }
	  
	  if(configuration.getFabIconRes()!=-1) {
		if ( fab.getId() == ViewIds.fab ) {
	    	fab.setVisibility(View.VISIBLE);
		}
	    fab.setImageDrawable(ContextCompat.getDrawable(getContext(), configuration.getFabIconRes()));
	    if (configuration.getFabClickListener()!=null) {
	      fab.setOnClickListener(configuration.getFabClickListener());
	    }
	    if (configuration.getFabBackgroundColor()!=-1) {
	      fab.setBackgroundTintList(ColorStateList.valueOf(configuration.getFabBackgroundColor()));
	    }
	  }
	  
	  //==> unused fab 
	  if ( configuration.getFabIconRes() == -1 && configuration.getFab() == null ) {
		  ((ViewGroup)fab.getParent()).removeView(fab);
	  }
  }
  
  private void setupItemAnimations()
  {
    if (configuration.getLayoutAnimationRes() != -1)
    {
      LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), configuration.getLayoutAnimationRes());
      recyclerView.setLayoutAnimation(controller);
    }

    recyclerView.getItemAnimator().setAddDuration(configuration.getItemAnimationDuration());
    ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    recyclerView.getItemAnimator().setRemoveDuration(configuration.getItemAnimationDuration());
    recyclerView.getItemAnimator().setMoveDuration(configuration.getItemAnimationDuration());
  }

  private void showRecyclerView()
  {
	 swipeRefresh.setVisibility(View.VISIBLE);
     recyclerView.setVisibility(View.VISIBLE);
	 if ( nestedScrollView != null ) {
		 nestedScrollView.setVisibility(View.GONE);
	 }

    if (configuration.getListAnimationRes() != -1)
    {
      Animation animation = AnimationUtils.loadAnimation(getContext(), configuration.getListAnimationRes());
      recyclerView.startAnimation(animation);
    }
  }

  /**
   * Enables the loading logs sent to logcat.
   */
  public static void enableDebug()
  {
	  debug = true;
  }

  public static void errorLogger(ErrorHandler errorHandler)
  {
	  RecyclerViewFragment.errorHandler = errorHandler;
  }

  private void appendItems(final ListDataSource dataSource)
  {
    List dataClass = dataSource.getResult().getItems();
    int posInitialInsertedItem = getDataFromAdapter().size();
    getDataFromAdapter().addAll(dataClass);
    recyclerView.getAdapter().notifyItemRangeInserted(posInitialInsertedItem, dataClass.size());
  }

  private void distributeResult(LoadMode loadMode, final ListDataSource dataSource)
  {
    //===> what happens with the data
    if (loadMode == LoadMode.SWIPE)
    {
      addTop(dataSource);

      if (configuration.isScrollToTopOnSwipe())
      {
        recyclerView.scrollToPosition(0);
      }
    }
    else if (loadMode == LoadMode.ENDLESS)
    {
      appendItems(dataSource);

      recyclerView.post(() -> loadMoreIfNeeded());
    }
    else
    {
      getDataFromAdapter().clear();
      getDataFromAdapter().addAll(dataSource.getResult().getItems());
      getAdapter().notifyDataSetChanged();
      recyclerView.scrollToPosition(0);

      loadMoreIfNeeded();
    }

    setupOverscrollMode();
  }

  private void setupEndlessScroll()
  {
    //===> endless scroll mode
    scrollEndlessListener = new EndlessScrollListener(fab, configuration, this);
    recyclerView.addOnScrollListener(scrollEndlessListener);
  }

  public static void logThrowable(Throwable throwable)
  {
	  //==> allow errorHandler to handled it
	  if (errorHandler != null)
	  {
		  try
		  {
			  errorHandler.onError(throwable);
		  }
		  catch (Exception e)
		  {
			  //==> then it's my problem
			  Log.e(TAG, "error processing the exception " + throwable, e);
		  }
	  }
  }

  /**
   * Hook to read the fragment arguments, called from {@link #onCreate(Bundle)}.
   *
   * @param arguments arguments.
   */
  protected void mapArguments(Bundle arguments)
  {
  }

  private void bindViews(View view)
  {
    recyclerView = view.findViewById(ViewIds.recyclerView);
    swipeRefresh = view.findViewById(ViewIds.swipeRefresh);
    buttonRefresh = view.findViewById(ViewIds.buttonRefresh);
    buttonRefresh.setOnClickListener(this::onButtonRefreshClick);
    textViewMessage = view.findViewById(ViewIds.textViewMessage);
    progressBar = view.findViewById(ViewIds.progressBar);
    viewGroup = view.findViewById(ViewIds.viewGroup);
    nestedScrollView = view.findViewById(ViewIds.nestedScrollView);
  }

  private void startLoading(LoadMode loadMode)
  {
    //===> mark as loading
    if (scrollEndlessListener != null && loadMode == LoadMode.ENDLESS)
    {
    	scrollEndlessListener.setLoading(true);
    }
    else
    {
      isJobRunning = true;
    }

    //===> check connection is needed else start async task
    if (configuration.isCheckConnection())
    {
      SystemUtils connectionChecker = new SystemUtils();

      if (!connectionChecker.isConnected(getContext()))
      {
        noConnection(loadMode);
        return;
      }
    }

    //===> launch loading data
    int initPosition = loadMode == LoadMode.ENDLESS ? getAdapter().countDataClassItems() : 0;

    if (debug)
    {
      Log.d(TAG, "===> loading data, mode: " + loadMode);
    }

    loaderAsyncTask = new LoadDataTask(new PageRequest(initPosition, configuration.getPageSize()), loadMode, this);
    loaderAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  private boolean hasLoadingFooter()
  {
    List dataPage = getDataFromAdapter();

    if (!dataPage.isEmpty())
    {
      return dataPage.get(dataPage.size() - 1) instanceof FooterItem;
    }

    return false;
  }

  private void setupAdapter()
  {
    Adapter adapter = createAdapter();
    if (adapter == null) {
      throw new IllegalArgumentException("adapter cannot be null!!!");
    }

    if ( configuration.getDivider() != null ) {
    	recyclerView.addItemDecoration( new DividerItemDecoration( getContext(), configuration.getDivider(), configuration.getDividerPredicate() ) );
    }

    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(getLayoutManager());

    //===> set listener for endless scrolling or automatic incrementing FAB when auto hide
    if (configuration.isEndless() || ((configuration.getFabIconRes()!=-1) && configuration.isFabAutoHide() ) )
    {
      setupEndlessScroll();
    }
    
    if (configuration.getMessageRes()!=-1)
    {
      textViewMessage.setText(getString(configuration.getMessageRes()));
      textViewMessage.setVisibility(View.VISIBLE);
      if ( nestedScrollView != null ) {
        nestedScrollView.setVisibility(View.VISIBLE);
      }
    }

    if (configuration.getMessageIconRes()!=-1)
    {
      textViewMessage
              .setCompoundDrawablesWithIntrinsicBounds(null,
                      ContextCompat.getDrawable(getContext(), configuration.getMessageIconRes()), null, null);

    }
  }

  private void setupSwipeRefresh()
  {
    if (configuration.isSwipeRefreshEnabled())
    {
      if (configuration.getSwipeColorSchemeRes() != null)
      {
        swipeRefresh.setColorSchemeResources(configuration.getSwipeColorSchemeRes());
      }
      swipeRefresh.setOnRefreshListener(this::onRefresh);
    }
    else
    { //===> disabled
      swipeRefresh.setEnabled(false);
    }
  }

  /**
   * Checks if the scroll is located in the last item.
   *
   * @return true if is on last item.
   */
  private boolean isLastItemVisible()
  {
    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
  
    if ( !getDataFromAdapter().isEmpty() && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 &&
            (linearLayoutManager.findLastVisibleItemPosition() == (getDataFromAdapter().size() - 1)) )
    {
      return true;
    }

    return false;
  }

  private void onButtonRefreshClick(View event)
  {
    forceRefresh();
  }

  /**
   * Shows the refresh indicator and starts loading.
   */
  private void refreshWithSwipe()
  {
    swipeRefresh.setRefreshing(true);
    startLoading(LoadMode.REFRESH_SWIPE);
  }

  private void onRefresh()
  {
    startLoading(LoadMode.REFRESH_SWIPE);
  }

  private void addLoadingFooter()
  {
    if (!hasLoadingFooter())
    {
      getDataFromAdapter().add(new FooterItem());
      recyclerView.getAdapter().notifyItemInserted((getDataFromAdapter().size() - 1));
    }
  }

  private void finishLoading(LoadMode loadMode)
  {
    if (loadMode == LoadMode.ENDLESS)
    {
      scrollEndlessListener.setLoading(false);
    }
    else
    {
      isJobRunning = false;
    }
  }

  private void updateOverscrollMode()
  {
    if (isLastItemVisible())
    {
      recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
    else
    {
      recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
  }

  private void handleLoadError(LoadMode loadMode, String errorMsg)
  {
    if (getDataFromAdapter().isEmpty())
    {
      displayMsg(errorMsg);

      buttonRefresh.setText(getString(configuration.getRefreshButtonTextRes()));
    }
    else
    {
      if (!isAnyDialoFragmentAdded())
      {
        showAlert(this, getString(android.R.string.dialog_alert_title), errorMsg);
      }
    }

    hideLoadingIndicator(loadMode);
  }

  private void handleLoadSuccess(LoadMode loadMode, final ListDataSource dataSource)
  {
    hideLoadingIndicator(loadMode);

    List dataClass = dataSource.getResult().getItems();
    if (dataClass.isEmpty())
    { //===> loaded data is empty
      showEmptyState();
    }
    else
    {
      applyLoadedResult(loadMode, dataSource);
    }
  }

  private void hideLoadingIndicator(LoadMode loadMode)
  {
    if (LoadMode.REFRESH_NOSWIPE == loadMode)
    { //===> stop real progress indicator
      progressBar.setVisibility(View.GONE);
    }
    else if ((LoadMode.ENDLESS == loadMode) && hasLoadingFooter())
    { //===> remove loading item
      getDataFromAdapter().remove(getDataFromAdapter().size() - 1);
      recyclerView.getAdapter().notifyItemRemoved(getDataFromAdapter().size());
    }
    else
    { //===> modes using pull-to-refresh
      swipeRefresh.setRefreshing(false);
    }
  }

  private void showEmptyState()
  {
    //---> display the message if the refresh returned no results and the adapter is empty.
    if ((getDataFromAdapter() == null) || getDataFromAdapter().isEmpty())
    {
      displayMsg(configuration.getEmptyMessageRes());
      buttonRefresh.setText(getString(configuration.getEmptyButtonTextRes()));

      //==> validate on load
      if ( configuration.isFailOnEmpty()) {
      	  throw new IllegalStateException("The list of " + getClass().getSimpleName() + " is empty");
      }
    }

    if (scrollEndlessListener != null)
    { //===> no more data to load by scrolling
      scrollEndlessListener.setHasMore(false);
    }
  }

  private void applyLoadedResult(LoadMode loadMode, final ListDataSource dataSource)
  {
    //---> configuration for loading based in the page size and the number of items loaded
    if ((scrollEndlessListener != null))
    {
      final boolean hasMore = dataSource.hasRealDataCount(configuration.getPageSize());
      scrollEndlessListener.setHasMore(hasMore);
    }

    if (getDataFromAdapter().isEmpty())
    { //===> un-display the message
      hideMessage();
    }

    distributeResult(loadMode, dataSource);
  }

  @Override
  public void loadDataEndless()
  {
    if (scrollEndlessListener.isLoading())
    {
      Log.w(TAG, "scroll endless job is already running!!");
    }
    else
    {
      new Handler().post(this::addLoadingFooter);

      startLoading(LoadMode.ENDLESS);
    }
  }

  protected boolean isNull()
  {
    return null == recyclerView;
  }

  protected boolean hasAtLeast(int count)
  {
    int items = 0, max = count;
    Class aClass = getAdapter().getDataClass();

    for (Object o : getDataFromAdapter())
    {
      if (aClass.isInstance(o) && (++items == max))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Loops the current data counting the input objects of the {@link Adapter#getDataClass()}.
   *
   * @param items to count.
   * @return number of objects that are instance of the {@link Adapter#getDataClass()}.
   */
  protected int countRealData(List items)
  {
    int counter = 0;
    Class aClass = getAdapter().getDataClass();

    for (Object object : items)
    {
      if (aClass.isInstance(object))
      {
        counter++;
      }
    }

    return counter;
  }

  /**
   * Removes an item and displays the empty message if the list becomes empty.
   *
   * @param item to remove.
   * @return true if removed.
   */
  protected boolean removeItem(Object item)
  {
    boolean result = getDataFromAdapter().remove(item);
    if (result)
    { //===> do not execute anything if item is not in list.
      getAdapter().notifyDataSetChanged();

      if ((getDataFromAdapter() == null) || getDataFromAdapter().isEmpty())
      {
        displayMsg(configuration.getEmptyMessageRes());
        buttonRefresh.setText(getString(configuration.getEmptyButtonTextRes()));

      }
      else
      {
        hideMessage();
        setupOverscrollMode();
      }
    }

    return result;
  }

  protected boolean removeAtPosition(int position)
  {
    Object item = getDataFromAdapter().remove(position);
    boolean result = item != null;

    if (result)
    { //===> do not execute anything if item is not in list.
      getAdapter().notifyItemRemoved(position);

      if (getDataFromAdapter().isEmpty())
      {
        recyclerView.setItemAnimator(new DefaultItemAnimator()
        {
          @Override
          public void onRemoveFinished(RecyclerView.ViewHolder item)
          {
            displayMsg(configuration.getEmptyMessageRes());
            buttonRefresh.setText(getString(configuration.getEmptyButtonTextRes()));

            recyclerView.setItemAnimator(new DefaultItemAnimator());
            setupItemAnimations();
          }
        });
      }

      setupOverscrollMode();
    }

    return result;
  }

  /**
   * Adds item to adapter's list and notifies the item is added if list is already initiated.
   * Only use this to add one item. For multiple use {@link RecyclerViewFragment#addItemsBottom(Collection)}.
   *
   * @param item to add.
   */
  protected void insertAtBottom(Object item)
  {
    //===> adapter is initiated and contains data
    if (getDataFromAdapter().isEmpty())
    {
      hideMessage();
    }

    getDataFromAdapter().add(item);
    getAdapter().notifyItemInserted(getDataFromAdapter().size() - 1);
  }

  /**
   * Inserts an item at a particular position.
   *
   * @param position to insert the element at.
   * @param item     we want to insert.
   */
  protected void insertAtPosition(int position, Object item)
  {
    //===> adapter is initiated and contains data
    if (getDataFromAdapter().isEmpty())
    {
      hideMessage();
    }

    getDataFromAdapter().add(position, item);
    getAdapter().notifyItemInserted(position);

    setupOverscrollMode();
  }

  private void loadMoreIfNeeded()
  {
    if (configuration.isEndless() && isLastItemVisible() && scrollEndlessListener.canLoadMore() && !hasLoadingFooter())
    { //===> kick off loading events if there are not enough items to load by scrolling
      recyclerView.post(this::loadDataEndless);
    }
  }

  protected void updateContent(int updatedPosition)
  {
    getAdapter().notifyItemChanged(updatedPosition);
  }

  protected void updateAtPosition(int i, Object item)
  {
    if ((i >= 0) && (i < getDataFromAdapter().size()))
    {
      getDataFromAdapter().set(i, item);
      getAdapter().notifyItemChanged(i);
    }
    else
    {
      Log.w(getClass().getSimpleName(), "requested index " + i + " dos not exists in adapter");
    }
  }

  /**
   * Shows a message.
   *
   * @param msgId string resource.
   */
  protected void displayMsg(int msgId)
  {
    displayMsg(getString(msgId));
  }

  /**
   * Shows a message.
   *
   * @param msg message to show.
   */
  protected void displayMsg(String msg)
  {
    textViewMessage.setText(msg);
    textViewMessage.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);

    if ( nestedScrollView != null ) {
      nestedScrollView.setVisibility(View.VISIBLE);
    }

    if (configuration.isRefreshButtonAlwaysVisible() || !getString(configuration.getEmptyMessageRes()).equals(msg))
    {
      buttonRefresh.setVisibility(View.VISIBLE);
    }
    else
    {
      buttonRefresh.setVisibility(View.GONE);
    }

    swipeRefresh.setVisibility(View.GONE);
  }

  /**
   * Hides empty message and the refresh button.
   */
  protected void hideMessage()
  {
    if ( nestedScrollView != null ) {
      nestedScrollView.setVisibility(View.GONE);
    }

    textViewMessage.setVisibility(View.GONE);
    buttonRefresh.setVisibility(View.GONE);

    showRecyclerView();

    textViewMessage.setCompoundDrawables(null, null, null, null);
  }

  /**
   * Adds items to the bottom of the list.
   *
   * @param dataClass items.
   */
  protected void addItemsBottom(Collection dataClass)
  {
    hideMessage();
    int posInitialInsertedItem = getDataFromAdapter().size();

    getDataFromAdapter().addAll(dataClass);

    getAdapter().notifyItemRangeInserted(posInitialInsertedItem, dataClass.size());
  }

  /**
   * Inserts new items in the local list checking the first item in local list with items from data source result.
   *
   * @param dataSource .
   */
  protected void addTop(final ListDataSource dataSource)
  {
    List dataClass = dataSource.getResult().getItems();
    
    if (getDataFromAdapter().isEmpty())
    {
    	int posInitialInsertedItem = getDataFromAdapter().size();
      getDataFromAdapter().addAll(dataClass);
      getAdapter().notifyItemRangeInserted(posInitialInsertedItem, dataClass.size());
    }
    else
    {
      Object firstLocalItem = getDataFromAdapter().get(0);

      //locate the first local item in the loaded items
      int indexOf = dataClass.indexOf(firstLocalItem);

      if (indexOf == -1)
      { //===> item not found in current page, insert all will clear the list

        getDataFromAdapter().clear();
        getDataFromAdapter().addAll(dataClass);
        getAdapter().notifyDataSetChanged();
      }
      else if (indexOf > 0)
      {

        //===> start from the beginning of the loaded list and insert
        ListIterator listIterator = dataClass.listIterator();
        int i = 0;
        while (listIterator.hasNext() && i < indexOf)
        { //===> all loaded items until the item that already exists in local list
          getDataFromAdapter().add(i, listIterator.next());
          i++;
        }

        getAdapter().notifyItemRangeInserted(0, indexOf);
      }
    }
  }

  protected void setupOverscrollMode()
  {
    recyclerView.post(this::updateOverscrollMode);
  }

  public abstract class CountingResult implements DataResult
  {
    @Override
    public boolean hasRealDataCount(int expected)
    {
      return (countRealData(getResult().getItems()) == expected);
    }
  }

  /**
   * A {@link CountingResult} under the name some lists give it.
   */
  public abstract class DataLoader extends CountingResult
  {
  }

  /**
   * Shows the empty message and hides the list.
   */
  protected void showEmptyMessage()
  {
    displayMsg(configuration.getEmptyMessageRes());

    if (configuration.isRefreshButtonAlwaysVisible())
    {
      buttonRefresh.setText(getString(configuration.getEmptyButtonTextRes()));
      buttonRefresh.setVisibility(View.VISIBLE);
    }
    textViewMessage.setVisibility(View.VISIBLE);

    if ( nestedScrollView != null ) {
      nestedScrollView.setVisibility(View.VISIBLE);
    }

    swipeRefresh.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
  }

  /**
   * Replaces the adapter's list with the new list of the given {@link ListDiffCallback} and dispatches
   * the differences calculated by {@link DiffUtil} to the adapter.
   *
   * @param listDiffCallback provides the new list and the comparison of its items.
   * @param detectMoves used to decide whether the algorithm should attempt to detect moves
   *                    and set up appropriate remove and add moves.
   */
  protected void swapItems(ListDiffCallback listDiffCallback, boolean detectMoves)
  {
    final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(listDiffCallback, detectMoves);

    getDataFromAdapter().clear();
    getDataFromAdapter().addAll(listDiffCallback.getNewList());

    diffResult.dispatchUpdatesTo(getAdapter());

    if (getDataFromAdapter().isEmpty())
    {
      displayMsg(configuration.getEmptyMessageRes());
      buttonRefresh.setText(getString(configuration.getEmptyButtonTextRes()));
    }
    else
    {
      hideMessage();
    }
  }

  protected void swapItems(ListDiffCallback listDiffCallback)
  {
    swapItems(listDiffCallback, true);
  }

  /**
   * Calls the new loaded result updating the current local list and UI.
   *
   * @param dataSource data result.
   */
  protected void forceRefresh(final ListDataSource dataSource)
  {
    //===> clear local list
    getDataFromAdapter().clear();

    onPostExecute(dataSource, LoadMode.REFRESH_NOSWIPE);
  }

  /**
   * Clears the list and loads the data again.
   */
  protected void forceRefresh()
  {
    hideMessage();

    if (!getDataFromAdapter().isEmpty())
    { //===> avoid unneeded calls to change data when it's already cleared
      getDataFromAdapter().clear();
      getAdapter().notifyDataSetChanged();
    }

    if (configuration.isSwipeRefreshEnabled())
    {
      swipeRefresh.post(this::refreshWithSwipe);
    }
    else
    {
      if (configuration.isProgressVisibleOnRefresh())
      {
    	progressBar.setVisibility(View.VISIBLE);
      }

      if ( nestedScrollView != null ) {
        nestedScrollView.setVisibility(View.VISIBLE);
      }

      swipeRefresh.setVisibility(View.GONE);

      startLoading(LoadMode.REFRESH_NOSWIPE);
    }
  }

  /**
   * Executes after {@link RecyclerViewFragment#onPostExecute(ListDataSource, LoadMode)}
   * when the result has success or error to add custom behavior.
   *
   * @param dataSource .
   */
  protected void onPostExecuteAdditionalActions(ListDataSource dataSource)
  {

  }

  /**
   * When the loading task finishes this method handles UI properties and changes.
   *
   * @param dataSource .
   */
  public synchronized void onPostExecute(final ListDataSource dataSource, LoadMode loadMode)
  {
    if (isAdded())
    {
      if (dataSource.getResult().isSuccess())
      {
        handleLoadSuccess(loadMode, dataSource);
      }
      else
      {
        final String error = "---".equals(dataSource.getResult().getErrorMessage()) ?
                getString(configuration.getDefaultErrorMessageRes()) : dataSource.getResult().getErrorMessage();
        handleLoadError(loadMode, error);
      }

      onPostExecuteAdditionalActions(dataSource);
    }

    if (debug)
    {
      StringBuilder msg = new StringBuilder();
      msg.append("<=== end loading data  \n");
      if (dataSource.getResult().isSuccess())
      {
        msg.append("                      items received= ")
                .append(dataSource.getResult().getItems().size()).append('\n');
      }
      else
      {
        msg.append("                      error msg= ")
                .append(dataSource.getResult().getErrorMessage()).append('\n');
      }

      msg.append("\n                      items in adapter = ")
              .append(getDataFromAdapter().size()).append('\n');

      Log.d(TAG, msg.toString());
    }

    recyclerView.post(() -> finishLoading(loadMode));
  }

  protected void showAlert(Fragment fragment, String title, String message)
  {
    FragmentManager fm = fragment.getParentFragmentManager();
    MessageDialogFragment dialogFragment = MessageDialogFragment
            .newInstance(title, message, getString(android.R.string.ok), null, null);
    fm.beginTransaction().add(dialogFragment, "OkDialogFragment").commit();
  }

  /**
   * Reflects if the alert dialog fragment is currently added.
   *
   * @return true if it is added.
   */
  protected boolean isAnyDialoFragmentAdded()
  {
    Fragment prev = getParentFragmentManager().findFragmentByTag("OkDialogFragment");
    return (prev != null) && prev.isAdded();
  }

  protected void noConnection(LoadMode loadMode)
  {
    if (getAdapter().countDataClassItems() == 0)
    {
      buttonRefresh.setText(getString(configuration.getRefreshButtonTextRes()));
      displayMsg(configuration.getNoConnectionMessageRes());
    }
    else if (!isAnyDialoFragmentAdded())
    {
      showAlert(this, getString(android.R.string.dialog_alert_title),
              getString(configuration.getNoConnectionMessageRes()));
    }

    hideLoadingIndicator(loadMode);

    //===> mark as not loading
    if (loadMode == LoadMode.ENDLESS && scrollEndlessListener != null)
    {
    	scrollEndlessListener.setLoading(false);
    }
    else
    {
      isJobRunning = false;
    }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();

    if (loaderAsyncTask != null)
    {
      loaderAsyncTask.cancel(false);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if ( configuration != null && configuration.isFailOnEmpty() ) {
          if ( ( getAdapter() == null || getDataFromAdapter().isEmpty() )) {
        	  throw new IllegalStateException("The list of " + getClass().getSimpleName() + " is empty");
          }
    }
  }

  public enum LoadMode
  {
    SWIPE,
    ENDLESS,
    REFRESH_NOSWIPE,
    REFRESH_SWIPE
  }

  protected Adapter getAdapter()
  {
    return (Adapter) recyclerView.getAdapter();
  }

  /**
   * Creates the layout manager of the recycler view.
   *
   * @return LayoutManager
   */
  protected LinearLayoutManager getLayoutManager()
  {
    return new LinearLayoutManager(getActivity());
  }

  protected RecyclerView getRecyclerView() {
    return recyclerView;
  }

  public List getDataFromAdapter()
  {
    return getAdapter().getItems();
  }

  protected RecyclerViewConfiguration getConfiguration()
  {
    return configuration;
  }
}
