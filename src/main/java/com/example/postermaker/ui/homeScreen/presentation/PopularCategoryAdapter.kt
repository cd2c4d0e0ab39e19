/*
 * Shows a fixed list of CategoryModel items as popular-category cards in a RecyclerView. Each card
 * gets a thumbnail fetched by a path built from the category's name and index, plus an icon that
 * Glide loads from the item's macImage. A tap on a card reports its position to the listener
 * lambda given to the constructor.
 */
package com.example.postermaker.ui.homeScreen.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.postermaker.R
import com.example.postermaker.extensions.downloadImage
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.ui.templates.model.CategoryModel
import com.google.android.material.imageview.ShapeableImageView

class PopularCategoryAdapter(
    private val items: List<CategoryModel>,  private val listener: (position: Int) -> Unit
) :
       RecyclerView.Adapter<PopularCategoryAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val localStorage = LocalStorage(itemView.context)
        val categoryIc: AppCompatImageView = itemView.findViewById(R.id.categoryIc)
        val thumbImage: ShapeableImageView = itemView.findViewById(R.id.thumbImage)
        init {

            itemView.setOnClickListener {
                // adapterPosition is read at click time, so the listener gets the holder's current
                // position, not the one captured when it was bound.
                listener(adapterPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = items[position]


        // The path has the form name/Thumbnails/index.png. For example, name "Sale" and index 3
        // give "Sale/Thumbnails/3.png".
        holder.thumbImage.downloadImage("${data.name}/Thumbnails/${data.index}.png",Color.BLACK)
        // Any exception from Glide is swallowed, so a failed icon load leaves categoryIc as it was
        // and binding carries on.
        try {
            Glide.with(holder.itemView.context).load(data.macImage).into(holder.categoryIc)
        }catch (e:Exception){}


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
      return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_popular_category_item,parent,false))
    }

}
