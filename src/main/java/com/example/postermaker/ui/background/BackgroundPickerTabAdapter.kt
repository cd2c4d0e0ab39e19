/*
 * Shows one tab per background category, each previewed by its first color, its first gradient or
 * its first thumbnail, and tracks which tab is highlighted. setSelectedItemPosition notifies the
 * old and new rows, so bind redraws both highlights. The listener gets the position and a flag
 * that is true for a user tap and false for setSelection. Rows come from setAdapterData, and
 * gradientsModel must be set before a Gradients tab binds.
 */
package com.example.postermaker.ui.background

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.R
import com.example.postermaker.data.GradientsModel
import com.example.postermaker.databinding.LayoutBackgroundPickerTabsBinding
import com.example.postermaker.extensions.downloadImage
import com.example.postermaker.extensions.from
import com.example.postermaker.extensions.getGradientDrawableOrientation
import com.example.postermaker.ui.background.model.BackgroundCatModel

@SuppressLint("NotifyDataSetChanged")
class BackgroundPickerTabAdapter(private val listener: (Int, Boolean) -> Unit) :
    RecyclerView.Adapter<BackgroundPickerTabAdapter.MyViewHolder>() {
    /**
     * Index in data of the highlighted tab. It starts at 0, and setAdapterData does not reset it.
     */
    private var selectedItemPosition = 0
    lateinit var gradientsModel: GradientsModel
    private val data: MutableList<BackgroundCatModel> = ArrayList()

    /**
     * Both notifications are needed: the first redraws the previous tab without its highlight and
     * the second redraws the new one, so moving from 0 to 2 rebinds rows 0 and 2.
     */
    private fun setSelectedItemPosition(value: Int) {
        // Unselect existing selected item from layout if any
        notifyItemChanged(selectedItemPosition)
        selectedItemPosition = value
        // Update the newly selected item in layout
        notifyItemChanged(selectedItemPosition)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutBackgroundPickerTabsBinding.inflate(
                LayoutInflater.from(parent.context)
            )
        )
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * affect the rows, then refreshes every row.
     */
    fun setAdapterData(list: List<BackgroundCatModel>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    inner class MyViewHolder(val binding: LayoutBackgroundPickerTabsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Uses equality, so when two categories are equal the first index wins, and an absent item
         * gives -1.
         */
        private fun getItemPosition(item: BackgroundCatModel): Int {
            return data.indexOf(item)
        }

        fun bind(item: BackgroundCatModel) {
            binding.selection = selectedItemPosition == getItemPosition(item)
            binding.data = item
            binding.executePendingBindings()
            if (item.name == "Colors") {
                val colors = binding.root.resources.getString(R.string.colorsArray).split(",")
                val colored = GradientDrawable()
                    .from(Color.parseColor("${colors[0]}"))
                binding.tabImage.setImageDrawable(colored)
            } else if (item.name == "Gradients") {
                val angle =
                    gradientsModel.gradients[0].angle.getGradientDrawableOrientation()
                val colored = GradientDrawable()
                    .from(
                        "#${gradientsModel.gradients[0].color1}",
                        "#${gradientsModel.gradients[0].color2}",
                        angle
                    )
                binding.tabImage.setImageDrawable(colored)
            } else {
                // The preview is always the category's first thumbnail.
                val url = "Backgrounds/${item.name}/Thumbnails/1.png"
                binding.tabImage.downloadImage(url)
            }
            // The listener fires even when the tapped tab was already selected, and true marks the
            // call as a user tap.
            binding.root.setOnClickListener {
                val position = getItemPosition(item)
                if (position != selectedItemPosition) {
                    setSelectedItemPosition(position)
                }
                listener(selectedItemPosition, true)
            }
        }
    }

    /**
     * Selection set by code: the listener gets false so the caller can tell it apart from a tap,
     * and it fires even if the position is unchanged.
     */
    fun setSelection(position: Int) {
        setSelectedItemPosition(position)
        listener(selectedItemPosition, false)
    }
}
