/*
 * Data-binding adapters that map a "viewState" attribute onto several custom widgets. Data binding
 * picks the overload from the target view type and the bound value's type. The text-view adapter
 * styles selected and unselected buttons. The FlexItemWidget adapters route Int to setState and
 * Boolean to setSelection. The BottomMenuItem adapter checks the item whose position matches the
 * bound value.
 */
package com.example.postermaker.ui.widgets

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.example.postermaker.R
import com.example.postermaker.extensions.from
import com.example.postermaker.ui.widgets.bottomMenu.BottomMenuItem
import com.example.postermaker.ui.widgets.textAlignWidget.FlexItemWidget

class BindingAdapters {
    companion object{
        /**
         * All three attributes must be set in the layout for data binding to apply this adapter.
         */
        @BindingAdapter(value = ["viewState","selectedColor","deSelectedColor"])
        @JvmStatic
        fun setViewState(
            view: AppCompatTextView,
            isSelected:Boolean,
            mSelectedColor: Int,
            mDeSelectedColor: Int
        ) {

            view.setTextColor(if(isSelected) mSelectedColor else mDeSelectedColor)

            // Both branches build a fresh GradientDrawable with the same 40f value but differ in
            // color resource, integer argument (2 vs 0) and final color (mSelectedColor vs
            // Color.RED).
            view.background = if(isSelected)
                GradientDrawable().from(
                    view.context.resources.getColor(R.color.shadowWidgetSelectedBtnBgColor),
                    40f,
                    2,
                    mSelectedColor
                )
            else
                GradientDrawable().from(
                    view.context.resources.getColor(R.color.shadowWidgetBtnBgColor),
                    40f,
                    0,
                    Color.RED
                )
        }
        /**
         * Chosen when the bound expression is an Int.
         */
        @BindingAdapter(value = ["viewState"])
        @JvmStatic
        fun setViewState(
            view: FlexItemWidget,
            viewState: Int
        ) {
           view.setState(viewState)
        }
        /**
         * Chosen when the bound expression is a Boolean.
         */
        @BindingAdapter(value = ["viewState"])
        @JvmStatic
        fun setViewState(
            view: FlexItemWidget,
            viewState: Boolean
        ) {
           view.setSelection(viewState)
        }


        @JvmStatic
        @BindingAdapter(value = ["bind:viewState"])
        fun setViewState(view: BottomMenuItem, bind: Int) {
            // Binding one shared selected index to every item leaves exactly the match checked,
            // e.g. bind=2 checks only the item whose viewPosition is 2.
            view.isChecked = (bind == view.viewPosition)
        }

    }

}
