/*
 * Gathers layout resource ids behind constants so that classes in this package refer to layouts in
 * one place; FileViewerFragment and TextFragment read fileLayout and textLayout.
 */
package app.dialogs;

public abstract class LayoutIds {

    public static final int fileLayout = R.layout.fragment_file;

    public static final int textLayout = R.layout.fragment_absolventen_neues_lernziel;

    public static final int infoTextView = R.layout.dm_info_text_view;

    public static final int fragment = R.layout.dm_fragment_recycler;

    public static final int fragmentWithHeader = R.layout.dm_fragment_recycler_header;

    public static final int footerLayout = R.layout.dm_row_footer;

    public static final int selectableTextLayout = R.layout.dm_row_selectable_text;
}
