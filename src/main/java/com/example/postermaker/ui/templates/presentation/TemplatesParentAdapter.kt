/*
 * Lists template categories, each row showing a title, an icon, an optional "new"/"updated" GIF
 * and a nested TemplatesChildAdapter of thumbnails. setValue diffs the incoming list against
 * items, replaces items and dispatches the updates, and it also creates localStorage, which
 * binding reads. Each bind builds the child's display order so that the free templates come first
 * in order and the rest follow shuffled. Clicks in a child row are forwarded with their category
 * through onClickListener.
 */
package com.example.postermaker.ui.templates.presentation

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.postermaker.R
import com.example.postermaker.extensions.circleProgressDrawable
import com.example.postermaker.extensions.downloadImage
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.MyApplication
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.tabbedCategories.TabbedCategoryActivity
import com.example.postermaker.ui.templates.model.CategoryModel

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class TemplatesParentAdapter : RecyclerView.Adapter<TemplatesParentAdapter.MyViewHolder>() {

    val items: MutableList<CategoryModel> = arrayListOf()
    lateinit var onClickListener: (CategoryModel, Int) -> Unit
    /**
     * This is assigned only in setValue, so setValue must run before any row is bound.
     */
    lateinit var localStorage: LocalStorage

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // An empty status hides the GIF view. Any other non-empty status shows it but leaves
        // whatever drawable it already holds, and decode failures for the two known GIFs are
        // swallowed.
        if (items[position].status != "") {
            holder.iv_gifPlayer.visibility = View.VISIBLE
            when (items[position].status) {
                "new" -> {
                    try {
                        val gif = GifDrawable(holder.itemView.context.resources, R.drawable.new_gif)
                        holder.iv_gifPlayer.setImageDrawable(gif)
                    } catch (e: Exception) {
                    }
                }
                "updated" -> {
                    try {
                        val gif = GifDrawable(holder.itemView.context.resources, R.drawable.updated_gif)
                        holder.iv_gifPlayer.setImageDrawable(gif)
                    } catch (e: Exception) {
                    }
                }
            }
        } else holder.iv_gifPlayer.visibility = View.GONE

        // A translation for the stored language wins, otherwise displayName is shown.
        if (items[position].trans.containsKey(localStorage.getString(LocalStorage.islanguage)))
            holder.title.text = items[position].trans[localStorage.getString(LocalStorage.islanguage)]
        else
            holder.title.text = items[position].displayName

        // A non-empty image URL loads through Glide with a progress placeholder, otherwise the
        // icon comes from "<name>/Icon/<lowercased name>.png".
        if (items[position].image != "")
            Glide
                .with(holder.itemView)
                .load(items[position].image)
                .placeholder(holder.itemView.context.circleProgressDrawable())
                .into(holder.iv_cat_ic)
        else
            holder.iv_cat_ic.downloadImage("${items[position].name}/Icon/${items[position].name.lowercase()}.png")

        val firstHalf: MutableList<Int> = arrayListOf()
        // This uses the same formula as the child's premium badge, so firstHalf holds exactly the
        // free indices. For count 7 outside premium locales: 7/2 = 3, so firstHalf is [0,1,2] and
        // secondHalf is [3,4,5,6].
        val count: Int = if (Properties.premiumLocales.contains(Properties.userCountry)) 3 else (items[position].count / 2).toInt()
        for (i in 0 until count) {
            firstHalf.add(i)
        }

        val secondHalf: MutableList<Int> = arrayListOf()
        for (i in count until items[position].count.toInt()) {
            secondHalf.add(i)
        }
        // Only the premium part is shuffled, and it is shuffled again on every bind, so its order
        // changes as rows recycle.
        secondHalf.shuffle()

        // arrayListOf yields an ArrayList, which the cast below relies on. Setting itemsList
        // triggers notifyDataSetChanged before model is replaced in the same call.
        val wholeList: MutableList<Int> = arrayListOf()
        wholeList.addAll(firstHalf)
        wholeList.addAll(secondHalf)

        (holder.recycler.adapter as TemplatesChildAdapter).itemsList = wholeList as ArrayList<Int>
        (holder.recycler.adapter as TemplatesChildAdapter).model = items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_template_parent_row, parent, false))

    fun setValue(items: List<CategoryModel>) {
        localStorage = LocalStorage(MyApplication.instance.applicationContext)

        // The diff is computed against the current items before they are replaced. items must be
        // cleared and refilled before dispatchUpdatesTo, or rebinds would read stale data.
        val diffCallback = TemplatesCategoryDiffUtils(this.items, items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        Log.v("checkDiffUtils__", "DiffResult:: $diffResult")
        this.items.clear()
        this.items.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: AppCompatTextView = itemView.findViewById(R.id.tv_title)
        val recycler: RecyclerView = itemView.findViewById(R.id.recycler)
        val iv_cat_ic: AppCompatImageView = itemView.findViewById(R.id.iv_cat_ic)
        val iv_gifPlayer: GifImageView = itemView.findViewById(R.id.iv_gifPlayer)
        private val viewAllBtn: TextView = itemView.findViewById(R.id.viewAllBtn)

        init {
            // The child reports a 1-based template number, which is paired with this row's
            // category looked up by adapterPosition.
            val adapter = TemplatesChildAdapter {
                // The listener is optional; only forward clicks once it has been set
                if (this@TemplatesParentAdapter::onClickListener.isInitialized) {
                    onClickListener.invoke(items[adapterPosition], it)
                }
            }

            // The thumbnails scroll horizontally inside each vertical category row.
            recycler.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recycler.adapter = adapter

            viewAllBtn.setOnClickListener {
                // "View all" opens TabbedCategoryActivity with the category's name passed as the
                // "catName" extra.
                itemView.context.startActivity(Intent(itemView.context, TabbedCategoryActivity::class.java).putExtra("catName", items[adapterPosition].name))
            }
        }
    }

}
