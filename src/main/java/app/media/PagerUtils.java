package app.media;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Finds the fragment a view pager shows at a position.
 */
public abstract class PagerUtils {

    /**
     * The fragment the adapter created for the position, once the pager has added it; the pager id
     * is the view pager's view id.
     */
    public static Fragment getPagerFragment(int position, FragmentStatePagerAdapter adapter, FragmentManager fm, int pagerId) {
        Fragment item = adapter.getItem(position);
        for (Fragment fragment : fm.getFragments()) {
            if (fragment.getId() == pagerId && fragment.getClass() == item.getClass() && fragment.isAdded()) {
                return fragment;
            }
        }
        return null;
    }
}
