package app.dialogs;

public abstract class LayoutIds {

    public static final int fileLayout = R.layout.fragment_file;

    public static final int textLayout = R.layout.fragment_absolventen_neues_lernziel;
}
