/*
 * Shows premium packages in a RecyclerView, drawing the selected one with a highlighted background
 * and reporting taps through the listener callback with the tapped position. Selection lives in
 * each model's isSelected flag, which the adapter only reads during binding and never changes
 * itself.
 */
package com.example.postermaker.ui.Premium.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.R
import com.example.postermaker.ui.Premium.model.PremiumPackageModel

class PackagesAdapter(
    val list: ArrayList<PremiumPackageModel>,
    val listener: (Int) -> Unit
) :
    RecyclerView.Adapter<PackagesAdapter.ViewHolder>() {
        /**
         * Updated only when a selected item is bound; it keeps its last value when none is
         * selected.
         */
        var currentlySelectedPosition = 10

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = list[position]


        holder.packagePrice.text = "${item.price}"
        holder.packageSpan.text = item.packageSpan
        holder.packageSaveText.text = item.packageName

        // Only the item at position 1 shows this card and every other position hides it; both
        // branches are needed because views are recycled.
        if (position==1){
            holder.threeDaysTrailLayout.visibility = View.VISIBLE
        }else{
            holder.threeDaysTrailLayout.visibility  = View.GONE
        }

        // With two items marked selected, the field ends up holding whichever was bound last.
        if (item.isSelected) {
            currentlySelectedPosition = position
            holder.bgLayout.background = holder.itemView.context.resources.getDrawable(R.drawable.selected_premium_package_bg)
        }else {
            holder.bgLayout.background = holder.itemView.context.resources.getDrawable(R.drawable.unselected_premium_package_bg)
        }

        // The lambda captures the position at bind time and passes it to the listener unchanged.
        holder.bgLayout.setOnClickListener {
            listener(position)
        }

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_premium_package_item, parent, false)
        return ViewHolder(view)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var allBgLayout: ConstraintLayout = itemView.findViewById(R.id.allBgLayout)
        var bgLayout: RelativeLayout = itemView.findViewById(R.id.card_package_bg_layout)
        var packagePrice: TextView = itemView.findViewById(R.id.card_package_package_price)
        var packageSpan: TextView = itemView.findViewById(R.id.card_package_package_span)
        var threeDaysTrailLayout: CardView = itemView.findViewById(R.id.threeDaysTrailLayout)
        var packageSaveText: TextView = itemView.findViewById(R.id.savePremiumText)

    }
}
