/*
 * Pages a tab strip of sticker categories: position n shows fragments[n] titled by categories[n],
 * so both lists must be filled in the same order, and the page count follows categories alone.
 */
package com.example.postermaker.ui.editing.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.example.postermaker.ui.editing.model.StickersModel

class StickersTabsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    val fragments = mutableListOf<StickersFragment>()
    val categories = mutableListOf<StickersModel>()

    override fun getCount() = categories.size

    override fun getItem(position: Int) = fragments[position]

    override fun getPageTitle(position: Int) = categories[position].displayName
}
