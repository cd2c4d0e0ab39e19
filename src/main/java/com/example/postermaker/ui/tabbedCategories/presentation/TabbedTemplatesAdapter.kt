/*
 * Binds each grid cell to a template number taken from itemsList. A random opaque colour fills the
 * cell until the thumbnail downloads, and a premium badge appears once the number reaches the free
 * cutoff. The cutoff uses the same rule as TabbedTemplatesFragment, so the badges match the
 * fragment's free/premium split. Only the model setter refreshes the list, so itemsList must be
 * filled before model is assigned.
 */
package com.example.postermaker.ui.tabbedCategories.presentation

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.R
import com.example.postermaker.extensions.downloadImage
import com.example.postermaker.extensions.from
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.templates.model.CategoryModel
import com.google.android.material.imageview.ShapeableImageView
import java.util.Random

class TabbedTemplatesAdapter(private val listener: (Int) -> Unit) : RecyclerView.Adapter<TabbedTemplatesAdapter.MyViewHolder>() {

    var itemsList: ArrayList<Int> = arrayListOf()

    var model = CategoryModel()
        set(value) {
            field = value
            // Rebinds every visible cell, so badges and thumbnails follow the new category.
            notifyDataSetChanged()
        }

    override fun getItemCount() = model.count.toInt()

    override fun onBindViewHolder(holder: MyViewHolder, pos: Int) {
        /*
           Here we get the number of each template, which is in the itemsList.
           So we use this number as the name of the thumbnail image that needs to be downloaded.
           A random solid color is shown as placeholder until the image is loaded.
        */
        val position = itemsList[pos]
        // A new colour is picked on every bind, so a recycled cell shows a different placeholder
        // colour each time.
        val rnd = Random()
        val color = Color.argb(
            255, rnd.nextInt(256), rnd.nextInt(256),
            rnd.nextInt(256)
        )

        holder.thumbImage.setImageDrawable(
            GradientDrawable().from(color)
        )

        // Template indices are 0-based while file names are 1-based. For example, model.name
        // "Sale" with index 4 loads "Sale/Thumbnails/5.png".
        holder.thumbImage.downloadImage(
            "${model.name}/Thumbnails/${position + 1}.png",
            Color.BLACK
        )

        val endingElement = if (Properties.premiumLocales.contains(Properties.userCountry)) {
            3
        } else {
            (model.count/2).toInt()
        }
        // This compares the template index, not the cell position, so after shuffling the badge
        // stays with its template. With count 10 in a non-premium locale, indices 0..4 have no
        // badge and indices 5..9 show one.
        if (position < endingElement) {
            holder.ic_premium_temp.visibility = View.GONE
        } else {
            holder.ic_premium_temp.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_tabbed_template_item, parent, false
        )
        return MyViewHolder(itemView)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbImage: ShapeableImageView = itemView.findViewById(R.id.thumbImage)
        val ic_premium_temp: AppCompatImageView = itemView.findViewById(R.id.ic_premium_temp)
        init {
            itemView.setOnClickListener {
                // Sends the same 1-based number that names the thumbnail file.
                listener(itemsList[adapterPosition] + 1)
            }
        }
    }
}
