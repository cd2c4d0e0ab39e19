/*
 * Lets DiffUtil compare two lists of CategoryModel: two positions count as the same item when
 * their count values are equal, and as having unchanged contents when their names are equal. The
 * change payload is left to the base class.
 */
package com.example.postermaker.ui.templates.presentation

import androidx.recyclerview.widget.DiffUtil

import com.example.postermaker.ui.templates.model.CategoryModel

class TemplatesCategoryDiffUtils(val oldList: List<CategoryModel>, val newList: List<CategoryModel>) : DiffUtil.Callback() {

    /**
     * Identity rests on count alone, so two categories with equal counts are paired and then told
     * apart only by name.
     */
    override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean = oldList[oldItem].count == newList[newItem].count

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val old = oldList[oldPosition]
        val new = newList[newPosition]
        return (old.name == new.name)
    }

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
