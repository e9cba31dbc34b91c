package grouping;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvelix.dm_recyclerview.view.RecyclerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Scroll listener that does two separate jobs: it calls one of two floating-button methods
 * depending on scroll direction, and it asks the loader for more data on a compact list. Loading
 * depends on the enabled and loading flags, which only the owner changes through the setters.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

	private final FloatingActionButton fab;
	private final RecyclerOptions configuration;
	private final EndlessLoader loader;
	private boolean enabled;
	private boolean loading;

	public EndlessScrollListener(FloatingActionButton fab, RecyclerOptions configuration, EndlessLoader loader) {
		this.fab = fab;
		this.configuration = configuration;
		this.loader = loader;
		this.enabled = true;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

		// Button handling needs full width plus a configured fab position or fab; a downward
		// scroll beyond getScrollOffset takes the first branch, any upward scroll the second.
		if (configuration.isFullWidth() && (configuration.getFabPosition() != -1 || configuration.getFab() != null)) {
			if (dy > configuration.getScrollOffset()) {
				fab.i();
			} else if (dy < 0) {
				fab.n();
			}
		}
		if (configuration.isCompact()) {
			if (enabled && !loading) {
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				{
					// near the end of the list: ask for the next page
					if (layoutManager.e2() >= layoutManager.e() - configuration.getMinItems()) {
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

	public interface EndlessLoader {
		public void loadDataEndless();
	}
}
