/*
 * Supplies the two pages of the treatments pager and creates a new list or calendar fragment for
 * each position. The Page enum ties each position to its fragment and, through fromPosition, to
 * its tab title.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvelix.mybirds.R;

import java.util.HashMap;
import java.util.Map;

class TreatmentsPagerAdapter extends FragmentStateAdapter {

  public TreatmentsPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
    super(fragmentManager, lifecycle);
  }

  @Override
  public Fragment createFragment(int position) {
    // Positions are compared with each constant's position field rather than its enum order: the
    // calendar is at 0 and the list is at 1.
    if (position == Page.LIST.position) {
      return new TreatmentsListFragment();
    } else if (position == Page.CALENDAR.position) {
      return new TreatmentsCalendarFragment();
    } else {
      throw new IllegalArgumentException("unknown position " + position);
    }
  }

  @Override
  public int getItemCount() {
    // The page count is the number of enum constants, so a new constant also needs a matching
    // branch in createFragment.
    return Page.values().length;
  }

  enum Page {

    CALENDAR(0, R.string.treatments_calendar),
    LIST(1, R.string.treatments_list);

    /**
     * Filled once in the static block after all constants exist; fromPosition returns null for a
     * position that has no page.
     */
    private static final Map<Integer, Page> pagesByPosition = new HashMap<>();

    static {
      for (Page page : values()) {
        pagesByPosition.put(page.position, page);
      }
    }

    static Page fromPosition(int position) {
      return pagesByPosition.get(position);
    }

    final int position;

    final int titleRes;

    Page(int position, int titleRes) {
      this.position = position;
      this.titleRes = titleRes;
    }
  }
}
