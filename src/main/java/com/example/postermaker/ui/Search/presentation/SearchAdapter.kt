/*
 * Lists search results as category thumbnails and hands the tapped SearchModel to a callback.
 * Callers replace the contents through setValue, which updates the shared searchList and then
 * redraws every row. Each bind loads only the thumbnail image, and each click handler reads the
 * same list by the holder's current position.
 */
package com.example.postermaker.ui.Search.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.R
import com.example.postermaker.extensions.downloadImage
import com.example.postermaker.extensions.update
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.ui.Search.model.SearchModel
import com.google.android.material.imageview.ShapeableImageView

class SearchAdapter(private val listener: (item: SearchModel) -> Unit) :
    RecyclerView.Adapter<SearchAdapter.MyViewHolder>() {
    val searchList: MutableList<SearchModel> = mutableListOf()
    override fun getItemCount(): Int {
        return searchList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, pos: Int) {
        // A result stands for its category and shows the category's first template.
        holder.thumbImage.downloadImage("${searchList[pos].categoryName}/Thumbnails/1.png")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Rows reuse layout_favourites_item, so the holder also looks up the favourite and premium
        // icons, though binding sets only the image.
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_favourites_item, parent, false)
        )
    }

    fun setValue(
        newList: List<SearchModel>,
    ) {
        searchList.update(newList)
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var localStorage: LocalStorage = LocalStorage(itemView.context)
        val thumbImage: ShapeableImageView = itemView.findViewById(R.id.thumbImage)
        val ic_fav_temp: AppCompatImageView = itemView.findViewById(R.id.ic_fav_temp)
        val ic_premium_temp: AppCompatImageView = itemView.findViewById(R.id.ic_premium_temp)

        init {
            // Reads the holder's position at tap time. Any exception from the list lookup or from
            // the listener is caught and dropped, so such a tap does nothing.
            itemView.setOnClickListener {
                try {
                    listener(searchList[adapterPosition])
                } catch (_: Exception) {
                }
            }
        }

    }
}
