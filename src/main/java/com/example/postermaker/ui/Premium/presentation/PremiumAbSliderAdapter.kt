/*
 * Shows a list of drawables in a RecyclerView, one per item inflated from a view-binding layout,
 * with each holder loading its drawable into the slider image through Glide.
 */
package com.example.postermaker.ui.Premium.presentation

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.postermaker.databinding.LayoutAbPremiumSliderItemBinding

class PremiumAbSliderAdapter (private var list :ArrayList<Drawable>):
    RecyclerView.Adapter<PremiumAbSliderAdapter.MyViewHolder>() {

        /**
         * Declared inner so onBind can read the adapter's list directly by position.
         */
        inner class MyViewHolder(val binding: LayoutAbPremiumSliderItemBinding):
        RecyclerView.ViewHolder(binding.root){


            fun onBind(position: Int){
                try {
                    // Glide is tied to the item's root view, so the request follows the lifecycle
                    // of whatever hosts that view.
                    Glide.with(binding.root)
                        .load(list[position])
                        .into(binding.premiumSliderImg)
                }catch (e:java.lang.Exception){
                    // Image load failures are ignored
                }

            }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        return MyViewHolder(
            LayoutAbPremiumSliderItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
