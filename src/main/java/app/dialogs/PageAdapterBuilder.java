/*
 * Collects fragment and title pairs in insertion order and turns them into a
 * FragmentStatePagerAdapter. The adapter serves the stored fragment instances and titles by
 * position. It keeps a reference to the builder's list rather than a copy, so pages added after
 * build also appear in its count.
 */
package app.dialogs;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class PageAdapterBuilder {

    public PageAdapterBuilder(final FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    private static class PageEntry {
        private final Fragment fragment;

        private final String title;

        public Fragment getFragment() {
            return fragment;
        }

        public String getTitle() {
            return title;
        }

        private PageEntry(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }
    }

    private final ArrayList<PageEntry> pages = new ArrayList<>();

    private final FragmentManager fragmentManager;

    public PageAdapterBuilder addPage(final Fragment fragment, final String title) {
        pages.add(new PageEntry(fragment, title));
        return this;
    }

    public FragmentStatePagerAdapter build() {
        if (pages.isEmpty()) {
            // Building with no pages fails at once with IllegalArgumentException.
            throw new IllegalArgumentException("Adapter has no pages!!!");
        }
        return new PageAdapter(fragmentManager, pages);
    }

    private class PageAdapter extends FragmentStatePagerAdapter {

        private final ArrayList<PageEntry> entries;

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is
            // treated as gone and its fragment is fetched again through getItem.
            return -2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return entries.get(position).getTitle();
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            // Each time the adapter asks for this position, it gets the instance given to addPage
            // rather than a new one.
            return entries.get(position).getFragment();
        }

        private PageAdapter(androidx.fragment.app.FragmentManager fm, ArrayList<PageEntry> entries) {
            super(fm);
            this.entries = entries;
        }
    }
}
