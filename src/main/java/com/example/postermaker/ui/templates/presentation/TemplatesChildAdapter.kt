/*
 * Shows one category's templates as a horizontal row of thumbnails, each with a favourite toggle
 * and a premium badge. The parent adapter sets itemsList, the template indices in display order,
 * and then sets model, which gives the category name and the row length. A tap on a row reports
 * the 1-based template number to the listener.
 */
package com.example.postermaker.ui.templates.presentation

import android.annotation.SuppressLint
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
import com.example.postermaker.extensions.loadDrawable
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.templates.model.CategoryModel
import com.google.android.material.imageview.ShapeableImageView

import java.util.Random

class TemplatesChildAdapter(private val listener: ((position: Int) -> Unit)) : RecyclerView.Adapter<TemplatesChildAdapter.MyViewHolder>() {

    /**
     * Supplies both the row length and the name used in image paths and favourite keys.
     */
    var model: CategoryModel = CategoryModel()

    var itemsList: ArrayList<Int> = arrayListOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The row length comes from model.count, not from itemsList.size. So itemsList must hold at
     * least count entries, or onBindViewHolder indexes past its end.
     */
    override fun getItemCount() = model.count.toInt()

    override fun onBindViewHolder(holder: MyViewHolder, pos: Int) {
        // The template index is taken from itemsList, not from the position, so a shuffled list
        // changes which template appears in which slot.
        val i = itemsList[pos]
        val rnd = Random()
        // An opaque random colour fills the thumbnail until the download finishes, and it changes
        // on every bind.
        val color: Int = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
        holder.thumbImage.setImageDrawable(GradientDrawable().from(color))
        // Image files are numbered from 1, so index 0 loads "<name>/Thumbnails/1.png".
        holder.thumbImage.downloadImage("${model.name}/Thumbnails/${i + 1}.png", Color.BLACK)
        // The favourite key is the category name with the index appended, so "Sale" with index 2
        // gives "Sale2". A tap flips the stored flag and rebinds this position to redraw the icon.
        if (holder.localStorage.getBoolean(model.name + i)) {
            holder.ic_fav_temp.setImageDrawable(holder.itemView.context.loadDrawable(R.drawable.ic_baseline_favorite_24))
            holder.ic_fav_temp.setOnClickListener {
                holder.localStorage.putBooleAan(model.name + i, false)
                notifyItemChanged(pos)
            }
        } else {
            holder.ic_fav_temp.setImageDrawable(holder.itemView.context.loadDrawable(R.drawable.ic_baseline_favorite_white_24))
            holder.ic_fav_temp.setOnClickListener {
                holder.localStorage.putBooleAan(model.name + i, true)
                notifyItemChanged(pos)
            }
        }
        // The free threshold is 3 in premium locales and count/2 elsewhere. For example, with
        // count 10 outside those locales, indices 0–4 hide the badge and 5–9 show it.
        if (i < (if (Properties.premiumLocales.contains(Properties.userCountry)) 3 else (model.count / 2).toInt()))
            holder.ic_premium_temp.visibility = View.GONE
        else
            holder.ic_premium_temp.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_template_child_row, parent, false))

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var localStorage = LocalStorage(itemView.context)
        val thumbImage: ShapeableImageView = itemView.findViewById(R.id.thumbImage)
        val ic_fav_temp: AppCompatImageView = itemView.findViewById(R.id.ic_fav_temp)
        val ic_premium_temp: AppCompatImageView = itemView.findViewById(R.id.ic_premium_temp)

        init {
            itemView.setOnClickListener {
                // The listener gets the 1-based template number from itemsList, not the adapter
                // position.
                listener.invoke(itemsList[adapterPosition] + 1)
            }
        }
    }
}
