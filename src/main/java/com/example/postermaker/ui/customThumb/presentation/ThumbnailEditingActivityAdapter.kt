/*
 * Shows a fixed set of 29 gray-tinted vector drawables named ic_custom_svg_1 to ic_custom_svg_29.
 * Some of them carry a premium badge chosen by isPremiumItem. Taps report the 0-based position to
 * the listener.
 */
package com.example.postermaker.ui.customThumb.presentation

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.R
import com.example.postermaker.databinding.LayoutThumbEditingItemBinding
import com.example.postermaker.extensions.getDrawableResourceId
import com.example.postermaker.extensions.loadColor

class ThumbnailEditingActivityAdapter constructor(
   private val listener: (Int) -> Unit
) : RecyclerView.Adapter<ThumbnailEditingActivityAdapter.MyViewHolder>() {

   // The last two items of every group of four are premium.
   fun isPremiumItem(position: Int): Boolean {
      val div = position/4
      // This is position mod 4 compared against 1. Position 6 gives div 1 and 6 - 4 = 2, so it is
      // premium; position 5 gives 1, so it is not.
      return position - (div)*4 > 1
   }

   inner class MyViewHolder(val binding: LayoutThumbEditingItemBinding) :
      RecyclerView.ViewHolder(binding.root) {
      init {
         binding.root.setOnClickListener {
            // The position is 0-based, unlike the 1-based number that the custom template adapter
            // reports.
            listener(adapterPosition)
         }
      }

      fun onBind(position: Int) {
         val resId = binding.root.context.getDrawableResourceId(
            "ic_custom_svg_${position + 1}"
         )
         binding.image.setImageResource(resId)
         binding.image.imageTintList = ColorStateList.valueOf(
            binding.root.context.loadColor(
               R.color.gray
            )
         )
         // Visibility is set in both branches because recycled holders would otherwise keep the
         // previous row's badge state.
         binding.icPremiumTemp.visibility = if (isPremiumItem(position)) View.VISIBLE else View.GONE
      }
   }


   override fun getItemCount(): Int {
      // The count is hard-coded and must match the number of ic_custom_svg drawables, since the
      // last position, 28, loads ic_custom_svg_29.
      return 29
   }

   override fun onBindViewHolder(
      holder: MyViewHolder, position: Int,
   ) {
      holder.onBind(position)
   }


   override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int,
   ): MyViewHolder {
      val binding = LayoutThumbEditingItemBinding.inflate(LayoutInflater.from(parent.context))
      return MyViewHolder(binding)
   }
}
