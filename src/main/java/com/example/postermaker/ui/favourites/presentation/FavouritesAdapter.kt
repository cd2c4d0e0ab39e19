/*
 * Shows favourite templates from favouritesList as rows with a thumbnail, a heart toggle and a
 * premium badge. Each bind first fills the thumbnail with a random opaque colour, then requests
 * the category's numbered thumbnail image. The heart state is a LocalStorage boolean keyed by
 * category name plus position. Turning it off removes the row from favouritesList and calls
 * deleteListener. Row taps pass the current FavouritesModel to listener, and setValue hands a new
 * list to favouritesList.update.
 */
package com.example.postermaker.ui.favourites.presentation

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.R
import com.example.postermaker.extensions.from
import com.example.postermaker.extensions.downloadImage
import com.example.postermaker.extensions.loadDrawable
import com.example.postermaker.extensions.update
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.favourites.model.FavouritesModel
import com.google.android.material.imageview.ShapeableImageView
import java.util.Random

class FavouritesAdapter(
    private val listener: (FavouritesModel) -> Unit
) : RecyclerView.Adapter<FavouritesAdapter.MyViewHolder>() {

    /**
     * Reading a lateinit before assignment throws, which happens on the first unfavourite tap if
     * no caller has set it.
     */
    lateinit var deleteListener: () -> Unit

    val favouritesList = mutableListOf<FavouritesModel>()

    override fun getItemCount(): Int {
        return favouritesList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val categoryModel = favouritesList[holder.adapterPosition].categoryModel
        val random = Random()
        // A new colour is drawn on every bind, with each channel from nextInt(256) in 0–255 and
        // alpha fixed at 255, so rebinding the same row changes its placeholder.
        val color = Color.argb(
            255,
            random.nextInt(256),
            random.nextInt(256),
            random.nextInt(256)
        )
        holder.thumbImage.setImageDrawable(GradientDrawable().from(color))
        // Thumbnail files are numbered from one: position 4 requests name/Thumbnails/5.png.
        holder.thumbImage.downloadImage(
            categoryModel.name + "/Thumbnails/" + (favouritesList[holder.adapterPosition].position + 1) + ".png",
            Color.BLACK
        )

        // The key is the name followed directly by the position, so name "Sale" and position 3
        // give "Sale3".
        if (holder.localStorage.getBoolean(categoryModel.name + favouritesList[holder.adapterPosition].position)) {
            holder.ic_fav_temp.setImageDrawable(holder.itemView.context.loadDrawable(R.drawable.ic_baseline_favorite_24))
            holder.ic_fav_temp.setOnClickListener {
                // Ignores taps on a row that is detached or pending removal, because its position
                // would index no current item.
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                holder.localStorage.putBooleAan(
                    categoryModel.name + favouritesList[holder.adapterPosition].position,
                    false
                )
                holder.ic_fav_temp.setImageDrawable(holder.itemView.context.loadDrawable(R.drawable.ic_baseline_favorite_white_24)
                )
                // Unlike the other branch, this one drops the row from the list at once instead of
                // only redrawing it.
                favouritesList.removeAt(holder.adapterPosition)
                notifyItemRemoved(holder.adapterPosition)
                deleteListener()
            }
        } else {
            holder.ic_fav_temp.setImageDrawable(holder.itemView.context.loadDrawable(R.drawable.ic_baseline_favorite_white_24)
            )
            holder.ic_fav_temp.setOnClickListener {
                holder.localStorage.putBooleAan(
                    categoryModel.name + favouritesList[holder.adapterPosition].position,
                    true
                )
                // The rebind reads the flag again, so the row switches to the filled heart and to
                // the click handler that removes it.
                notifyItemChanged(holder.adapterPosition)
            }
        }

        // Templates below this index are free; the rest show the premium badge
        val freeCount = if (Properties.premiumLocales.contains(Properties.userCountry)) 3 else (categoryModel.count / 2).toInt()
        // With count 10 outside premiumLocales, freeCount is 5, so positions 0–4 hide the badge;
        // inside premiumLocales, only positions 0–2 hide it.
        if (favouritesList[holder.adapterPosition].position < freeCount) {
            holder.ic_premium_temp.visibility = View.GONE
        } else {
            holder.ic_premium_temp.visibility = View.VISIBLE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_favourites_item, parent, false)
        )
    }

    fun setValue(newList: List<FavouritesModel>) {
        favouritesList.update(newList)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val thumbImage = itemView.findViewById<ShapeableImageView>(R.id.thumbImage)
        val ic_fav_temp = itemView.findViewById<AppCompatImageView>(R.id.ic_fav_temp)
        val ic_premium_temp = itemView.findViewById<AppCompatImageView>(R.id.ic_premium_temp)
        var localStorage = LocalStorage(itemView.context)

        init {
            itemView.setOnClickListener {
                // adapterPosition is read at tap time, so the model matches the row's current
                // place after earlier removals.
                listener(favouritesList[adapterPosition])
            }
        }
    }

}
