/*
 * Shows premium purchase packages as selectable cards in a RecyclerView and reports taps through a
 * position callback. The adapter holds the package list and one selected index. A tap in a view
 * holder writes that index through its setter, which rebinds every row, and then passes the index
 * to the listener. Each bind picks selected or unselected colours for its row and fills a
 * per-period price line by matching the package span against localized plan names.
 */
package com.example.postermaker.ui.Premium.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.R
import com.example.postermaker.databinding.LayoutPremiumPackageAbItemBinding
import com.example.postermaker.extensions.loadColor
import com.example.postermaker.extensions.loadDrawable
import com.example.postermaker.ui.Premium.model.PremiumPackageModel

class PremiumPackageAbAdapter(
    private var list: ArrayList<PremiumPackageModel>,
    val listener: (position: Int) -> Unit
) :
    RecyclerView.Adapter<PremiumPackageAbAdapter.MyViewHolder>() {

    /**
     * Index of the highlighted card. It starts at 1, so the second package is highlighted before
     * any tap. The setter calls notifyDataSetChanged because both the old and the new row must
     * redraw, and only this value tells a row whether it is selected.
     */
    var currentlySelectedPosition = 1
        set(value) {
            field = value
            notifyDataSetChanged() // Update the entire list
        }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, pos: Int) {
        holder.apply {
            onBind(pos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = LayoutPremiumPackageAbItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MyViewHolder(binding)
    }

    inner class MyViewHolder(val binding: LayoutPremiumPackageAbItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.apply {
                root.setOnClickListener {
                    // adapterPosition is read at tap time rather than captured at bind, so it
                    // matches the row's current place in the list. The selection is stored before
                    // the listener runs, so the listener sees the new value in
                    // currentlySelectedPosition.
                    currentlySelectedPosition = adapterPosition
                    listener(currentlySelectedPosition)
                }
            }
        }


        fun onBind(position: Int) {
            val model = list[position]
            // This one flag drives every style choice below. Selected cards get the
            // red_round_border drawable, blueAppColor badges and white badge text; the others get
            // the white border, textColorMain badges and textColorSecondary text.
            val isSelected = position == currentlySelectedPosition
            with(binding) {
                premiumItemBg.background = root.context.loadDrawable(
                    if (isSelected) R.drawable.red_round_border_ab_premium_item else R.drawable.white_round_border_ab_premium_item
                )
                freeTrialTextBg.setCardBackgroundColor(
                    root.context.loadColor(
                        if (isSelected) {
                            R.color.blueAppColor
                        } else {
                            R.color.textColorMain
                        }
                    )
                )
                packageOffOrExpertyBg.setCardBackgroundColor(
                    root.context.loadColor(
                        if (isSelected) {
                            R.color.blueAppColor
                        } else {
                            R.color.textColorMain
                        }
                    )
                )
                packageOffOrExpertyText.setTextColor(
                    root.context.loadColor(
                        if (isSelected) {
                            R.color.white
                        } else {
                            R.color.textColorSecondary
                        }
                    )
                )
                freeTrialText.setTextColor(
                    root.context.loadColor(
                        if (isSelected) {
                            R.color.white
                        } else {
                            R.color.textColorSecondary
                        }
                    )
                )

                // The plan is found by comparing packageSpan with string resources, so it depends
                // on the current locale's text. A monthly price is divided by 4 to give a weekly
                // figure, and a yearly one by 12 for a monthly figure, e.g. 120 yearly becomes 10
                // per month. A lifetime price is shown whole. With no match, or a null monthly or
                // yearly price, packagePerWeekText keeps its earlier text.
                if (model.packageSpan == root.context.getString(R.string.monthly_plan)) {
                    if (model.packagePriceInDigits != null) {
                        val pricePerWeek = model.packagePriceInDigits!!.div(4)
                        packagePerWeekText.text =
                            "${model.priceCurrencyCode} $pricePerWeek / ${root.context.resources.getString(R.string.week)}"
                    }
                } else if (model.packageSpan == root.context.getString(R.string.yearly_plan)) {
                    if (model.packagePriceInDigits != null) {
                        val pricePerMonth = model.packagePriceInDigits!!.div(12)
                        packagePerWeekText.text =
                            "${model.priceCurrencyCode} $pricePerMonth / ${root.context.resources.getString(R.string.month)}"
                    }
                } else if (model.packageSpan == root.context.getString(R.string.lifetime)) {
                    packagePerWeekText.text =
                        "${model.priceCurrencyCode} ${model.packagePriceInDigits} / ${root.context.resources.getString(R.string.lifetime)}"
                }

                packagePriceText.text = model.price
                // An empty packageType hides the badge card; otherwise the badge card is shown
                // with packageType as its text.
                if (model.packageType == "") {
                    freeTrialTextBg.visibility = View.GONE
                } else {
                    freeTrialTextBg.visibility = View.VISIBLE
                    freeTrialText.text = model.packageType
                }
                packageNameText.text = model.packageSpan
                packageOffOrExpertyText.text = model.packageName
            }
        }
    }
}
