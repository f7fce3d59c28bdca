/*
 * Inflates a tab row over a ViewPager and fills the pager with GridPagerAdapter, whose pages are
 * kept as child fragments of this one. The tab row takes its tabs and titles from the adapter
 * through setupWithViewPager.
 */
package app.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.selvevan.grizzly.R
import com.selvevan.grizzly.adapter.GridPagerAdapter

/**
 * The main screen's grid tab: a page per grid sub-tab the server enabled (stored from
 * app_settings), titled in the tab row above the pager.
 */
class GridFragment2 : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_grid_tabs, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = ViewCompat.requireViewById<ViewPager>(view, R.id.pager)
        // The grids are child fragments: only the page on screen is resumed and loads.
        pager.adapter = GridPagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        // The adapter is set first, so the tabs are built from its page titles right away, and tab
        // and page selection then stay in step both ways.
        ViewCompat.requireViewById<TabLayout>(view, R.id.tab_layout).setupWithViewPager(pager)
    }

    companion object {
        /**
         * No arguments are needed; the pages come from the adapter.
         */
        fun newInstance(): GridFragment2 = GridFragment2()
    }
}
