/*
 * Shows a vertical list of cover categories, each row holding its title and a three-column nested
 * grid of that category's cover sizes, built by CoverSizeAdapter. A tap in any nested grid is
 * passed straight up through this adapter's listener. The caller receives the size index and model
 * but is not told which category row the tap came from.
 */
package com.example.postermaker.ui.coverMaker.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.R
import com.example.postermaker.ui.coverMaker.models.CoverCategoryModel
import com.example.postermaker.ui.coverMaker.models.CoverModel

class CoverCategoryAdapter(
    private val theme: String,
    private val coversCategories: List<CoverCategoryModel>,
    private val listener: (Int, CoverModel) -> Unit,
) :
    RecyclerView.Adapter<CoverCategoryAdapter.MyViewHolder>() {
    override fun getItemCount(): Int {
        return coversCategories.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = coversCategories[position]
        holder.categoryName.text = model.name
        // A new nested adapter and grid manager are created on every bind, so a recycled row never
        // keeps the previous category's covers.
        val adapter = CoverSizeAdapter(theme,model.coverList) { s, coverModel ->
            listener(s, coverModel)
        }
        holder.coverSizesRecycler.adapter = adapter
        holder.coverSizesRecycler.layoutManager =
            GridLayoutManager(holder.itemView.context, 3)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_cover_category_item, parent, false)

        return MyViewHolder(view)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryName: TextView = itemView.findViewById(R.id.coverCategoryNameText)
        var coverSizesRecycler: RecyclerView = itemView.findViewById(R.id.coverModelsRecycler)

    }
}
