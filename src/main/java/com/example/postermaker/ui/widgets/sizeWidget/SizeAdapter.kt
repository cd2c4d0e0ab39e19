/*
 * Supplies count plain rounded bars. Every fifth position, starting at 0, gets a taller bar. The
 * rest get a shorter bar pushed down by a top margin, so all bars end on the same line.
 */
package com.example.postermaker.ui.widgets.sizeWidget

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.R
import com.example.postermaker.extensions.toPx

class SizeAdapter(private val count: Int): RecyclerView.Adapter<SizeAdapter.MyViewHolder>(){
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
       return count
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Both branches set new params on every bind because recycled holders move between long
        // and short positions. The heights line up because 0 + 30 and 6 + 24 give the same total.
        if (position%5==0){
            val params = LinearLayout.LayoutParams(2.toPx(),30.toPx())
            params.topMargin=0
            // Each bar is 2 wide with 2 on each side, so it takes up 6 before toPx conversion.
            params.rightMargin = 2.toPx()
            params.leftMargin = 2.toPx()
            holder.itemView.layoutParams = params
        }else{
            val params = LinearLayout.LayoutParams(2.toPx(),24.toPx())
            params.topMargin=6.toPx()
            params.rightMargin = 2.toPx()
            params.leftMargin = 2.toPx()
            holder.itemView.layoutParams = params
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The bar is an empty LinearLayout. Its look comes only from the background drawable, and
        // its real size is set in onBindViewHolder.
        val view= LinearLayout(parent.context)
        view.background = GradientDrawable().apply {
            color = parent.context.resources.getColor(R.color.straightBarColor).let {
                ColorStateList.valueOf(
                    it
                )
            }
            cornerRadius = 2f
        }
       view.layoutParams = LinearLayout.LayoutParams(
           RecyclerView.LayoutParams.WRAP_CONTENT,RecyclerView.LayoutParams.WRAP_CONTENT)
        return MyViewHolder(view)
    }
}
