/*
 * Feeds a FragmentPagerAdapter a fixed list of fragments and matching tab titles, one title per
 * position.
 */
package com.obvetor.zhongfu.changshua.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles use the same position as fragments, while the page count comes from fragments
        // alone, so titles needs at least as many entries.
        return titles[position];
    }
}
