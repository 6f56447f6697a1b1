/*
 * Base for screens that show their tabs in a pager under a sliding tab strip. onCreate gives the
 * subclass's getTabs() list to the injected adapter. onViewCreated then attaches that adapter to
 * the bound pager, applies the swipe setting, styles the strip, links it to the pager and
 * registers this fragment as the strip's page-change listener. The adapter must be injected before
 * onCreate and the views bound before onViewCreated, or these calls hit null fields.
 */
package com.lanvonex.mobile.components.common;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanvonex.mobile.fragments.BaseDrawerFragment;
import com.lanvonex.mobile.views.SlidingTabLayout;
import com.lanvonex.mobile.views.SwipeFixableViewPager;

import java.util.List;

import javax.inject.Inject;

import fragments.BaseFragment;
import tabs.Tab;
import tabs.TabPagerAdapter;

import mg.telma.tvplay.R;

public abstract class TabFragment extends BaseDrawerFragment implements ViewPager.OnPageChangeListener {

    @Inject
    TabPagerAdapter pagerAdapter;

    @BindView(R.id.fragment_tabs_viewpager)
    SwipeFixableViewPager viewPager;

    @BindView(R.id.fragment_tabs_slidingtablayout)
    SlidingTabLayout pagerTabs;

    /**
     * Casts whatever the adapter holds at the pager's current position, so a tab whose fragment is
     * not a BaseFragment throws ClassCastException here.
     */
    protected BaseFragment getCurrentFragment() {
        return (BaseFragment) pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
    }

    protected void setCurrentTab(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tabs are handed over before any view exists, so the adapter already holds them when
        // onViewCreated attaches it to the pager.
        pagerAdapter.setTabs(getTabs());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setSwipeable(isSwipeable());
        pagerTabs.setOnPageChangeListener(this);
        pagerTabs.setDistributeEvenly(true);
        pagerTabs.setWithUnderline(false);
        pagerTabs.setCustomTabView(R.layout.view_details_tab_pager, R.id.pager_tab_text_view);
        pagerTabs.setViewPager(viewPager);
    }

    @Override
    public boolean isDrawerHidden() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tabs;
    }

    /**
     * Called once per fragment creation, from onCreate.
     */
    protected abstract List<Tab> getTabs();

    /**
     * Read only in onViewCreated, so overriding it changes the pager's swipe setting for the life
     * of the view.
     */
    protected boolean isSwipeable() {
        return true;
    }

    /**
     * Empty defaults, so subclasses override only the callbacks they need, as DefaultTabFragment
     * does for onPageSelected.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
