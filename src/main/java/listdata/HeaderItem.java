package listdata;

/**
 * A header row of a list, showing a title.
 */
public class HeaderItem {

    private final String title;

    public HeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
