/*
 * AsyncTask that loads one page for a RecyclerViewFragment off the main thread and hands the
 * result back when it finishes. The fragment is held only through a WeakReference, so a pending
 * task does not keep a destroyed fragment alive. doInBackground calls the fragment's loadData with
 * the stored PageRequest, and onPostExecute delivers the result with the stored callback.
 */
package grouping;

import android.os.AsyncTask;

import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;

import java.lang.ref.WeakReference;

import paging.ListDataFactory;
import paging.ListDataSource;
import paging.PageRequest;

public class LoadDataTask extends AsyncTask {

	private final WeakReference fragmentRef;
	private final RecyclerViewFragment.LoadMode callback;
	private final PageRequest request;

	public LoadDataTask(PageRequest request, RecyclerViewFragment.LoadMode callback,
	                    RecyclerViewFragment fragment) {
		this.request = request;
		this.callback = callback;
		fragmentRef = new WeakReference(fragment);
	}

	protected ListDataSource loadInBackground(Void... voids) {
		try {
			// If loadData throws, or the fragment was already collected so get returns null, the
			// exception is printed and a message data source is returned instead.
			return ((RecyclerViewFragment) fragmentRef.get()).loadData(request);
		} catch (Exception e) {
			e.printStackTrace();
			return ListDataFactory.ofMessage("---");
		}
	}

	protected void deliverResult(ListDataSource cursor) {
		// deliver only while the fragment is still alive and attached
		if (fragmentRef.get() != null && ((RecyclerViewFragment) fragmentRef.get()).isAdded()) {
			((RecyclerViewFragment) fragmentRef.get()).onPostExecute(cursor, callback);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadInBackground();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ListDataSource) result);
	}
}
