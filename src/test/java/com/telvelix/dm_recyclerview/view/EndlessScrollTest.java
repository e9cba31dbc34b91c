/*
 * Adds a paginated list fragment over 25 rows to an activity and scrolls it to its end twice. It
 * checks that each scroll loads the next page of 10 and that loading stops after the short third
 * page. PagedListFragment records every PageRequest it receives, and waitFor polls the paused main
 * looper between steps because pages load asynchronously.
 */
package com.telvelix.dm_recyclerview.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.vh.headers.HeaderViewHolder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import listdata.HeaderItem;
import paging.ListDataFactory;
import paging.ListDataSource;
import paging.PageRequest;

/** Endless scrolling of a list fragment: the next page loads as the list reaches its end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp")
public class EndlessScrollTest {

    /** A paged list of 25 rows, loaded 10 at a time. */
    public static class PagedListFragment extends RecyclerViewFragment {
        /**
         * Holds every page request in arrival order, so the test can check how many loads ran and
         * with which offsets.
         */
        final List<PageRequest> requests = new ArrayList<>();

        @Override
        protected RecyclerViewConfiguration buildConfiguration() {
            // Ten rows per page makes the 25 rows arrive as pages of 10, 10 and 5.
            return new RecyclerViewConfiguration.Builder().paginated().pageSize(10).build();
        }

        /**
         * Nothing to inject: the fragment builds its own rows in loadData.
         */
        @Override
        protected void injectDependencies() {
        }

        @Override
        protected Adapter createAdapter() {
            // Rows are HeaderItem objects bound by HeaderViewHolder with the header layout, plus a
            // footer row type; the data assertions count 25 rows, none of them the footer.
            return new AdapterBuilder(new ArrayList(), HeaderItem.class)
                    .addRowType(HeaderItem.class, HeaderViewHolder.class, R.layout.item_header)
                    .addFooterRowType()
                    .build();
        }

        @Override
        public ListDataSource loadData(PageRequest pageRequest) {
            requests.add(pageRequest);
            List rows = new ArrayList();
            // Serves rows from the offset up to offset plus limit, capped at 25. For example,
            // offset 20 with limit 10 gives Row 20 to Row 24, which is five rows.
            for (int i = pageRequest.getOffset(); i < Math.min(25, pageRequest.getOffset() + pageRequest.getLimit()); i++) {
                rows.add(new HeaderItem("Row " + i));
            }
            return ListDataFactory.of(rows);
        }
    }

    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Polls up to 200 times, sleeping 10 ms of real time and advancing the main looper 50 ms each
     * round, then advances another 500 ms so layout and pending work settle. It returns even if
     * the condition never holds, leaving the assertions to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAPageIsShort() throws InterruptedException {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        PagedListFragment list = new PagedListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // The first page of 10 loads when the fragment is added.
        waitFor(() -> list.getDataFromAdapter().size() >= 10);

        RecyclerView recyclerView = list.getRecyclerView();
        int shown = list.getDataFromAdapter().size();
        // Scrolling to the last loaded row is what makes the list request the next page.
        recyclerView.scrollToPosition(shown - 1);
        waitFor(() -> list.getDataFromAdapter().size() > shown);
        // The second scroll reaches row 19, the last of 20 loaded rows, and leads to the third
        // page.
        recyclerView.scrollToPosition(list.getDataFromAdapter().size() - 1);
        waitFor(() -> list.getDataFromAdapter().size() == 25);

        assertEquals(25, list.getDataFromAdapter().size());
        assertEquals("Row 24", ((HeaderItem) list.getDataFromAdapter().get(24)).getTitle());
        // Exactly three requests were made: after the 5-row page no further page was requested,
        // and the third request started at offset 20.
        assertEquals(3, list.requests.size());
        assertEquals(20, list.requests.get(2).getOffset());
    }
}
