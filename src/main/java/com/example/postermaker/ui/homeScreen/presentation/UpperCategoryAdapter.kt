/*
 * Shows category names as a top row of cards in a RecyclerView and reports taps by position
 * through the listener lambda. Each name is chosen at bind time from the item's trans map, using
 * the language key stored in LocalStorage. Each holder builds its own LocalStorage from its view's
 * context, and onBindViewHolder reads the language key through it.
 */
package com.example.postermaker.ui.homeScreen.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.R
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.ui.templates.model.CategoryModel

class UpperCategoryAdapter(private val items: List<CategoryModel>,  private val listener: (position: Int) -> Unit) :
    RecyclerView.Adapter<UpperCategoryAdapter.MyViewHolder>() {
    inner class MyViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val localStorage = LocalStorage(itemView.context)

        val bgCardView: CardView = itemView.findViewById(R.id.bgCard)
        val categoryName: TextView = itemView.findViewById(R.id.categoryName)
        init {

            // Only the bgCard view takes clicks, so a tap elsewhere in the item layout does not
            // reach the listener.
            bgCardView.setOnClickListener {
                listener(adapterPosition)
            }
        }
    }

    override fun getItemCount(): Int {
       return items.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Use the translated name for the stored language, otherwise fall back to the display name
        if (items[position].trans.containsKey(holder.localStorage.getString(LocalStorage.islanguage))){
            holder.categoryName.text = items[position].trans[holder.localStorage.getString(LocalStorage.islanguage)]
        }
        else{
            holder.categoryName.text = items[position].displayName
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_category_top_item,parent,false))
    }
}
