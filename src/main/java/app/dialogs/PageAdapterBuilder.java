package app.dialogs;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class PageAdapterBuilder {

    public PageAdapterBuilder(final w_2 fragmentManager) {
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

    private final w_2 fragmentManager;

    public PageAdapterBuilder addPage(final Fragment fragment, final String title) {
        pages.add(new PageEntry(fragment, title));
        return this;
    }

    public B_2 build() {
        if (pages.isEmpty()) {
            throw new IllegalArgumentException("Adapter has no pages!!!");
        }
        return new PageAdapter(fragmentManager, pages);
    }

    private class PageAdapter extends B_2 {

        private final ArrayList<PageEntry> entries;

        @Override
        public int c() {
            return entries.size();
        }

        @Override
        public int d(Object object) {
            return -2;
        }

        @Override
        public CharSequence e(int position) {
            return entries.get(position).getTitle();
        }

        @Override
        public androidx.fragment.app.Fragment p(int position) {
            return entries.get(position).getFragment();
        }

        private PageAdapter(androidx.fragment.app.FragmentManager fm, ArrayList<PageEntry> entries) {
            super(fm);
            this.entries = entries;
        }
    }
}
