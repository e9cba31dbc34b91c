package item;

/**
 * The row at the bottom of a list that shows a progress bar while the next page loads.
 */
public class FooterItem {
}
