/*
 * Gives a ViewPager one page per list element, in list order. The list is held by reference, so
 * position n shows element n and the page count follows the list's current size.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import app.common.BaseFragment;

/** Pages of a ViewPager, one fragment each, in the order given. */
public class FragmentAdapter extends FragmentPagerAdapter {
  private final List<? extends BaseFragment> fragments;

  public FragmentAdapter(FragmentManager fm, List<? extends BaseFragment> fragments) {
    // Only the current page reaches the resumed state, so a page's first-resume hook in
    // BaseFragment fires when that page is first made current.
    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.fragments = fragments;
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }
}
