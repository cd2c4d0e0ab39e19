/*
 * Supplies one pager page per category. The page count is the list size, each page is a
 * TabbedTemplatesFragment built from that category, and each tab title is the category's
 * displayName.
 */
package com.example.postermaker.ui.tabbedCategories.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.example.postermaker.ui.tabbedCategories.TabbedTemplatesFragment
import com.example.postermaker.ui.templates.model.CategoryModel

class TabbedCategoriesAdapter (manager: FragmentManager, val items: List<CategoryModel>) : FragmentPagerAdapter(manager) {


    override fun getCount(): Int {
        return  items.size
    }

    override fun getItem(position: Int): Fragment {
        return TabbedTemplatesFragment.newInstance(items[position])
    }

    override fun getPageTitle(position: Int): CharSequence {
        return items[position].displayName
    }
}
