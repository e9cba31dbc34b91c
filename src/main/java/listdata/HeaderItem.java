package listdata;

/**
 * A header row of a list, showing a title.
 */
public class HeaderItem {

    private String title;

    public HeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
