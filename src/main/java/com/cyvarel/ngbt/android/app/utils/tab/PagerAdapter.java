/*
 * Supplies tab fragments to a ViewPager and keeps a history for each tab, so a tab's content can
 * be replaced and then restored with back. tabItems holds the info currently shown at each
 * position and is changed in place. backStackHistory holds a stack of infos for each position,
 * filled at construction and by replace. replace and onBackPressed remove the current fragment,
 * swap the entry in tabItems and call notifyDataSetChanged. getItemPosition then decides which
 * pages are rebuilt.
 */
package com.cyvarel.ngbt.android.app.utils.tab;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Stack;

/** @noinspection unused*/
public class PagerAdapter extends FragmentStatePagerAdapter {

    private final ViewPager viewPager;
    private final FragmentManager fragmentManager;
    /**
     * Keyed by tab position. The bottom of each stack is the tab's original item.
     */
    private SparseArray<Stack<FragmentInfo>> backStackHistory = new SparseArray<>();
    private List<FragmentInfo> tabItems;
    private FragmentActivity activity;
    private Fragment currentFragment;

    public PagerAdapter(ViewPager viewPager, FragmentManager fragmentManager, FragmentActivity activity, List<FragmentInfo> tabItems) {
        super(fragmentManager);
        this.viewPager = viewPager;
        this.fragmentManager = fragmentManager;
        this.tabItems = tabItems;
        this.activity = activity;
        this.createHistory();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Seeds each tab's stack with its initial info, so a back press on a tab that has only that
     * entry is declined.
     */
    private void createHistory() {
        for (int i = 0; i < tabItems.size(); i++) {
            if (backStackHistory.get(i) == null) {
                backStackHistory.put(i, new Stack<>());
            }
            addToBackStack(i, tabItems.get(i));
        }
    }

    @Override
    public Fragment getItem(int position) {
        FragmentInfo info = tabItems.get(position);
        // Writes the position into the stored args under "INDEX" before creating the fragment, so
        // the page can read its own tab index.
        info.getArgs().putInt("INDEX", position);
        return initFragment(info);
    }

    protected Fragment initFragment(FragmentInfo info) {
        return info.getInstance(activity);
    }

    @Override
    public int getCount() {
        return tabItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(tabItems.get(position).getTitle());
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Tracks the fragment the pager last made primary; replace and onBackPressed remove this
        // one.
        if (getCurrentFragment() != object) {
            currentFragment = ((Fragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }

    public void replace(int position, int title, int image, Class<? extends Fragment> fragment, Bundle args) {
        FragmentInfo info = new FragmentInfo(title, image, fragment, args);

        // The old fragment is removed before the list changes, so it does not stay in the fragment
        // manager.
        fragmentManager.beginTransaction().remove(getCurrentFragment()).commit();

        updateTabs(info, position);
        addToBackStack(position, info);
        notifyDataSetChanged();
    }

    private void addToBackStack(int position, FragmentInfo info) {
        backStackHistory.get(position).push(info);
    }

    private void updateTabs(FragmentInfo info, int position) {
        tabItems.remove(position);
        tabItems.add(position, info);
    }

    /**
     * Only the current tab's stack is consulted. A fragment whose class name equals the top
     * entry's class is kept. Any other object gets POSITION_NONE and is rebuilt through getItem,
     * including fragments on other tabs; for example, with B on top of tab 1's stack, a live A in
     * tab 0 is rebuilt.
     */
    @Override
    public int getItemPosition(Object object) {
        int currentItemIndex = viewPager.getCurrentItem();
        Stack<FragmentInfo> stack = backStackHistory.get(currentItemIndex);
        if (stack != null && !stack.isEmpty() && stack.peek().getFragmentClass().getName().equals(object.getClass().getName())) {
            //Same fragment
            return POSITION_UNCHANGED;
        }
        return POSITION_NONE;
    }

    /**
     * Returns false only when the current tab's stack holds exactly one entry, which leaves the
     * back press to the caller; otherwise it returns true. With an empty stack it only notifies
     * the pager.
     */
    public boolean onBackPressed() {
        int currentItemIndex = viewPager.getCurrentItem();
        if (!isBackStackEmpty(currentItemIndex)) {
            if (isLastBackStackItem(currentItemIndex)) {
                return false;
            }
            FragmentInfo info = getPrevious(currentItemIndex);

            fragmentManager
                    .beginTransaction()
                    .remove(getCurrentFragment())
                    .commit();

            updateTabs(info, currentItemIndex);
        }
        notifyDataSetChanged();
        return true;
    }

    private boolean isBackStackEmpty(int currentItemIndex) {
        return backStackHistory == null || backStackHistory.size() == 0 || backStackHistory.get(currentItemIndex).isEmpty();

    }

    private boolean isLastBackStackItem(int currentItemIndex) {
            return backStackHistory.get(currentItemIndex).size() == 1;
    }

    /**
     * Pops the top entry, which is the one shown, and returns the new top. For example, [A,B,C]
     * becomes [A,B] and B is returned. If the pop empties the stack, the popped item itself is
     * returned.
     */
    private FragmentInfo getPrevious(int currentItemIndex) {
        FragmentInfo previous = backStackHistory.get(currentItemIndex).pop();
        if (!backStackHistory.get(currentItemIndex).isEmpty()) {
            previous = backStackHistory.get(currentItemIndex).peek();
        }
        return previous;
    }
}
