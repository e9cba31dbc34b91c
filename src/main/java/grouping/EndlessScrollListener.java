package grouping;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvelix.dm_recyclerview.view.RecyclerViewConfiguration;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Scroll listener that does two separate jobs: it calls one of two floating-button methods
 * depending on scroll direction, and it asks the loader for more data on a compact list. Loading
 * depends on the enabled and loading flags, which only the owner changes through the setters.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

	private final FloatingActionButton fab;
	private final RecyclerViewConfiguration configuration;
	private final EndlessLoader loader;
	private boolean enabled;
	private boolean loading;

	public EndlessScrollListener(FloatingActionButton fab, RecyclerViewConfiguration configuration, EndlessLoader loader) {
		this.fab = fab;
		this.configuration = configuration;
		this.loader = loader;
		this.enabled = true;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

		// Button handling needs full width plus a configured fab position or fab; a downward
		// scroll beyond getScrollOffset takes the first branch, any upward scroll the second.
		if (configuration.isFabAutoHide() && (configuration.getFabIconRes() != -1 || configuration.getFab() != null)) {
			if (dy > configuration.getScrollOffset()) {
				fab.hide();
			} else if (dy < 0) {
				fab.show();
			}
		}
		if (configuration.isEndless()) {
			if (enabled && !loading) {
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				{
					// near the end of the list: ask for the next page
					if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - configuration.getMinItems()) {
						loader.loadDataEndless();
					}
				}
			}
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}


	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/**
	 * Whether another page may be asked for: more pages may exist and none is loading.
	 */
	public boolean canLoadMore() {
		return enabled && !loading;
	}

	/**
	 * Tells whether the last page was full, so more pages may exist.
	 */
	public void setHasMore(boolean hasMore) {
		setEnabled(hasMore);
	}

	public interface EndlessLoader {
		public void loadDataEndless();
	}

	/**
	 * The loader under the name the list fragment implements.
	 */
	public interface Callback extends EndlessLoader {
	}
}
