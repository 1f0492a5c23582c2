package com.example.kulangxiaoyu.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Keeps its two pages in fields of the owning QuanziFragment, so refresh() and onResume() can
 * reach them.
 */
public class QuanziFragment$MyPagerAdapter extends FragmentPagerAdapter
{
  final QuanziFragment fragment;
  private final String[] titles;

  public QuanziFragment$MyPagerAdapter(QuanziFragment fragment, FragmentManager manager)
  {
    super(manager);
    this.fragment = fragment;
    // The order of these titles must match the page order in getItem: trends first, attention
    // second.
    this.titles = new String[] { fragment.getString(2131231562), fragment.getString(2131231563) };
  }

  @Override
  public int getCount()
  {
    return this.titles.length;
  }

  @Override
  public Fragment getItem(int position)
  {
    BaseFragment localFragment;
    // Each page is created only once and then reused, so the owner keeps the same instance across
    // calls.
    switch (position)
    {
    case 0:
      if (this.fragment.trendsFragment == null)
        this.fragment.trendsFragment = new TrendsFragment();
      localFragment = this.fragment.trendsFragment;
      break;
    case 1:
      if (this.fragment.attentionFragment == null)
        this.fragment.attentionFragment = new AttentionFragment();
      localFragment = this.fragment.attentionFragment;
      break;
    // getCount is 2, so no other position is ever requested.
    default:
      localFragment = null;
      break;
    }
    return localFragment;
  }

  @Override
  public CharSequence getPageTitle(int position)
  {
    return this.titles[position];
  }
}
