/*
 * Keeps two parallel lists, fragments and titles, which addFrag fills in step so that a page and
 * its title share an index. The pager reads the count, pages and titles from these lists. addFrag
 * does not notify the pager, so pages are added before the pager reads the count.
 */
package com.prinorex.jdistribution.ui.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment pages with their titles, for a ViewPager (and a TabLayout set up with it).
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    public void addFrag(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    public void addFrag(Fragment fragment) {
        // The empty title keeps titleList the same length as fragmentList, so getPageTitle stays
        // in range for every page.
        addFrag(fragment, "");
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
