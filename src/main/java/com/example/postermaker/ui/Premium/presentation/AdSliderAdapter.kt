/*
 * Feeds a list of slider entries to an auto image slider, inflating one slider item layout per
 * page and loading each entry's image URL into it with Glide.
 */
package com.example.postermaker.ui.Premium.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.example.postermaker.R
import com.example.postermaker.ui.Premium.model.PremiumSliderModel
import com.smarteist.autoimageslider.SliderViewAdapter

class AdSliderAdapter (var context: Context, var adList: List<PremiumSliderModel>) :
    SliderViewAdapter<AdSliderAdapter.SliderAdapterVH>(){

    class SliderAdapterVH(itemView: View) : ViewHolder(itemView) {
        /**
         * The item layout must contain this image view, or findViewById yields null and the
         * non-null property throws at construction.
         */
        var adImage: AppCompatImageView = itemView.findViewById(R.id.iv_auto_image_slider)
    }

    override fun getCount(): Int {
        return adList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        val inflate: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_slider_item, parent, false)
        return SliderAdapterVH(inflate)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        try {
            // Glide is bound to the adapter's stored context rather than the view's, so image
            // requests follow that context's lifecycle.
            Glide.with(context)
                .load(adList[position].imgUrl)
                .into(viewHolder.adImage)
        }catch (e:java.lang.Exception){
            // Image load failures are ignored
        }

    }



}
