/*
 * Lists CoverModel size presets, showing each one's name and a drawable looked up by its resource
 * name. A tap hands the model at that position to the listener.
 */
package com.example.postermaker.ui.customThumb.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.databinding.LayoutRatioPickerItemBinding
import com.example.postermaker.extensions.getDrawableResourceId
import com.example.postermaker.ui.coverMaker.models.CoverModel

class CustomRatioPickerAdapter constructor(
   private val ratioList: List<CoverModel>,
   private val listener: (CoverModel) -> Unit
) : RecyclerView.Adapter<CustomRatioPickerAdapter.MyViewHolder>() {

   inner class MyViewHolder(val binding: LayoutRatioPickerItemBinding) :
      RecyclerView.ViewHolder(binding.root) {
      init {
         binding.root.setOnClickListener {
            // The position is read at click time, so the model sent is the one currently shown in
            // that row.
            listener(ratioList[adapterPosition])
         }
      }

      fun bind(item: CoverModel) {
         binding.coverSizeName.text = item.name
         binding.image.setImageResource(
            binding.root.context.getDrawableResourceId(item.image)
         )
      }
   }


   override fun getItemCount(): Int {
      return ratioList.count()
   }

   override fun onBindViewHolder(
      holder: MyViewHolder, position: Int,
   ) {
      holder.bind(ratioList[position])
   }


   override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int,
   ): MyViewHolder {
      // Inflating without a parent means the root's layout params from the XML are not applied
      // against the grid.
      val binding = LayoutRatioPickerItemBinding.inflate(LayoutInflater.from(parent.context))
      return MyViewHolder(binding)
   }
}
