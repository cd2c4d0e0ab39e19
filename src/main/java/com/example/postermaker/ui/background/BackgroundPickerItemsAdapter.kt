/*
 * Fills a list of background swatches for one category and turns a tapped swatch into a Bitmap for
 * the listener. The category name picks one of three sources: a comma-separated color string
 * resource, the entries of gradientsModel, or PNG paths under Backgrounds/<name>/. Rows show a
 * color, a gradient or a thumbnail, and a tap builds a full bitmap from the same source.
 * backgroundModel must be set through updateValue before the list is laid out, because
 * getItemCount reads it, and gradientsModel must be assigned before a Gradients category is shown.
 * Each tap shows a progress bar, and returnData or the download catch dismisses it.
 */
package com.example.postermaker.ui.background

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.R
import com.example.postermaker.data.GradientsModel
import com.example.postermaker.extensions.downloadImage
import com.example.postermaker.extensions.from
import com.example.postermaker.extensions.getGradientDrawableOrientation
import com.example.postermaker.helpers.FileManager
import com.example.postermaker.helpers.watermark.BitmapUtils
import com.example.postermaker.ui.background.model.BackgroundCatModel
import com.example.postermaker.ui.utils.NewProgressBar

class BackgroundPickerItemsAdapter(private val listener: (Bitmap) -> Unit) :
    RecyclerView.Adapter<BackgroundPickerItemsAdapter.MyViewHolder>() {
    /**
     * Current category: its count sets the number of rows, and its name picks the source branch in
     * both binding and click handling.
     */
    lateinit var backgroundModel: BackgroundCatModel
    /**
     * Read only for the "Gradients" category and indexed by adapter position, so it needs at least
     * backgroundModel.count entries.
     */
    lateinit var gradientsModel: GradientsModel
    /**
     * A new instance is created on every tap, and returnData and the catch branch dismiss
     * whichever one was created last.
     */
    lateinit var progressBar: NewProgressBar

    inner class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val backgroundImView: AppCompatImageView = itemView.findViewById(R.id.backgroundImgView)
        private val bgCard: CardView = itemView.findViewById(R.id.bgCard)

        init {
            // The listener is attached once per holder but reads adapterPosition at tap time, so
            // it follows whatever item the recycled holder shows now.
            bgCard.setOnClickListener {
                progressBar = NewProgressBar(itemView.context)
                progressBar.show()
                if (backgroundModel.name == "Colors") {
                    // The tapped position indexes the split list, so the third swatch
                    // (adapterPosition 2) uses the third comma-separated entry.
                    val colors = itemView.resources.getString(R.string.colorsArray).split(",")
                    val color = colors[adapterPosition].toColorInt()
                    returnData(BitmapUtils.shared.createColorBitmap(color = color))
                } else if (backgroundModel.name == "Gradients") {
                    val angle =
                        gradientsModel.gradients[adapterPosition].angle.getGradientDrawableOrientation()
                    val colored = GradientDrawable()
                        .from(
                            "#${gradientsModel.gradients[adapterPosition].color1}",
                            "#${gradientsModel.gradients[adapterPosition].color2}",
                            angle
                        )

                    returnData(BitmapUtils.shared.convertDrawableToBitmap(colored))
                } else {
                    try {
                        // Image files are numbered from 1 while positions start at 0, so position
                        // 0 in category X loads Backgrounds/X/1.png.
                        val url =
                            "Backgrounds/${backgroundModel.name}/${(adapterPosition + 1)}.png"
                        FileManager.shared.downloadImage(itemView.context, url)
                        { bitmap ->
                            returnData(bitmap)
                        }
                    } catch (_: Exception) {
                        // If building the path or starting the download throws, the bar is
                        // dismissed and the listener is not called.
                        progressBar.dismiss()
                    }
                }
            }
        }

        /**
         * All three tap branches end here. The bar is dismissed before delivery, so it closes even
         * if the listener throws, and any such exception is swallowed.
         */
        private fun returnData(bitmap: Bitmap) {
            progressBar.dismiss()
            try {
                listener(bitmap)
            } catch (_: Exception) {
            }
        }
    }

    override fun getItemCount(): Int {
        // The count comes from the category, not from the color or gradient lists, so those lists
        // must be at least this long.
        return backgroundModel.count
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Clears the image left over from the recycled row, so a stale picture does not stay
        // visible while a thumbnail loads.
        holder.backgroundImView.setImageDrawable(null)
        if (backgroundModel.name == "Colors") {
            val colors = holder.itemView.resources.getString(R.string.colorsArray).split(",")
            holder.backgroundImView.setImageDrawable(
                GradientDrawable().from(
                    colors[position].toColorInt()
                )
            )
        } else if (backgroundModel.name == "Gradients") {
            val angle =
                gradientsModel.gradients[position].angle.getGradientDrawableOrientation()
            val colored = GradientDrawable()
                .from(
                    "#${gradientsModel.gradients[position].color1}",
                    "#${gradientsModel.gradients[position].color2}",
                    angle
                )
            holder.backgroundImView.setImageDrawable(colored)
        } else {
            // Uses the same 1-based numbering as the tap handler but reads from the Thumbnails
            // folder, with black passed as the second argument.
            val url = "Backgrounds/${backgroundModel.name}/Thumbnails/${(position + 1)}.png"
            holder.backgroundImView.downloadImage(url, "#000000".toColorInt())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_background_item, parent, false)
        )
    }

    /**
     * Redraws every row, because both the count and the source branch can change with the
     * category.
     */
    fun updateValue(backgroundModel: BackgroundCatModel) {
        this.backgroundModel = backgroundModel
        notifyDataSetChanged()
    }
}
