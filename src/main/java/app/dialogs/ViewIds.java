/*
 * Collects view id resources behind constants. ToolbarActivity looks up toolbarId and
 * contentContainerId and adds its fragment into that container; FileViewerFragment and
 * TextFragment look up textViewId.
 */
package app.dialogs;

public abstract class ViewIds {

    public static final int toolbarId = R.id.toolbarid;

    public static final int contentContainerId = R.id.q_ccontainer;

    public static final int textViewId = R.id.textviewid;

    public static final int recyclerView = R.id.recyclerView;

    public static final int swipeRefresh = R.id.swipeRefresh;

    public static final int buttonRefresh = R.id.buttonRefresh;

    public static final int textViewMessage = R.id.textViewMessage;

    public static final int progressBar = R.id.progressBar;

    public static final int viewGroup = R.id.viewGroup;

    public static final int nestedScrollView = R.id.nestedScrollView;

    public static final int fab = R.id.fab;

    public static final int header = R.id.header;

    public static final int textView = R.id.textView;

    public static final int imageViewSelected = R.id.imageViewSelected;
}
