/*
 * Supplies a ViewPager with one BackgroundChoosingFragment per background category, titled by the
 * category's displayName. Callers fill fragments and categories in matching order. Because the
 * page count follows categories, fragments needs at least as many entries.
 */
package com.example.postermaker.ui.coverMaker.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.example.postermaker.ui.background.model.BackgroundCatModel

class BackgroundTabsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    val fragments = mutableListOf<BackgroundChoosingFragment>()
    val categories = mutableListOf<BackgroundCatModel>()
    override fun getCount(): Int {
        return categories.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return categories[position].displayName
    }
}
