package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.media.PagerUtils;

/**
 * Finds the fragment a view pager shows at a position.
 */
public class FragmentResolver {

    private FragmentResolver() {
    }

    /**
     * Returns the fragment the fragment manager holds for this pager position, or else the
     * adapter's own page.
     */
    public static Fragment resolve(int position, FragmentStatePagerAdapter adapter, FragmentManager fragmentManager, int viewPagerId) {
        Fragment fragment = PagerUtils.getPagerFragment(position, adapter, fragmentManager, viewPagerId);
        return fragment != null ? fragment : adapter.getItem(position);
    }
}
