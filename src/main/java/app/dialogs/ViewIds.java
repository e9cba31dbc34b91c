package app.dialogs;

public abstract class ViewIds {

    public static final int toolbarId = R.id.toolbarid;

    public static final int contentContainerId = R.id.q_ccontainer;

    public static final int textViewId = R.id.textviewid;
}
