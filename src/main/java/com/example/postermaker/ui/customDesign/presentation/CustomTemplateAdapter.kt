/*
 * Displays a grid of custom-design thumbnails, where the item count comes from outside and each
 * row loads the image for its 1-based number. Setting itemsCount redraws the whole list, and each
 * bind builds the path "Custom/Thumbnails/N.png". A tap reports that same 1-based N to
 * clickListener, but only once the listener has been assigned.
 */
package com.example.postermaker.ui.customDesign.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.R
import com.example.postermaker.extensions.downloadImage
import com.google.android.material.imageview.ShapeableImageView

class CustomTemplateAdapter() : RecyclerView.Adapter<CustomTemplateAdapter.MyViewHolder>() {

    lateinit var clickListener: ((Int) -> Unit)
    /**
     * Setting the count rebinds every row; a value of 5 loads 1.png through 5.png.
     */
    var itemsCount = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val thumbImage: ShapeableImageView = itemView.findViewById(R.id.thumbImage)


        init {
            itemView.setOnClickListener {
                // Taps that arrive before clickListener is assigned are dropped instead of
                // throwing on the uninitialized lateinit.
                if (this@CustomTemplateAdapter::clickListener.isInitialized)
                    // Shifts to 1-based so that the number reported matches the thumbnail file
                    // name.
                    clickListener(adapterPosition + 1)
            }
        }

    }

    override fun getItemCount(): Int {
        return itemsCount
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val url = "Custom/Thumbnails/${position + 1}.png"
        holder.thumbImage.downloadImage(
            url,
            Color.BLACK
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_custom_template_row, parent, false)
        )
    }
}
