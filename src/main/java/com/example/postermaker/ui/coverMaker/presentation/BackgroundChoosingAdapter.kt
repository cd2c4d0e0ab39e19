/*
 * Shows a grid of backgrounds for one category and hands the chosen background back as a Bitmap.
 * The category name picks one of three modes. "Colors" builds solid swatches from a
 * comma-separated string resource. "Gradients" builds two-colour drawables from gradientsModel.
 * Any other name loads numbered PNG images from a Backgrounds folder. A tap shows a progress
 * indicator, then builds or downloads the full bitmap and passes it to returnData, which closes
 * the indicator and calls the listener. gradientsModel must be assigned before a Gradients
 * category is bound or tapped, since it is lateinit.
 */
package com.example.postermaker.ui.coverMaker.presentation

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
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

class BackgroundChoosingAdapter(
    private val backgroundModel: BackgroundCatModel,
    private val listener: (Bitmap) -> Unit
) : RecyclerView.Adapter<BackgroundChoosingAdapter.MyViewHolder>() {
    /**
     * Only assigned inside the card click handler, so it exists only after a tap; each tap
     * replaces it with a new instance.
     */
    lateinit var progressBar: NewProgressBar
    lateinit var gradientsModel: GradientsModel

    /**
     * The row count comes from the category's count, not from the colour or gradient list sizes,
     * so count must not exceed those lists or the index lookups in binding and clicks go out of
     * range.
     */
    override fun getItemCount(): Int {
        backgroundModel.let {
            return it.count
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Colour strings are parsed with Color.parseColor, so each comma-separated entry must be a
        // valid colour string such as "#FF0000".
        if (backgroundModel.name == "Colors") {
            val colors =
                holder.itemView.resources.getString(R.string.colorsArray).split(",")
            val shape = GradientDrawable().from(
                color = Color.parseColor(colors[position])
            )
            holder.stickerImg.setImageDrawable(shape)
        } else if (backgroundModel.name == "Gradients") {
            // Stored gradient colours lack the leading '#', which is added here before they are
            // used as colour strings.
            val orientation = gradientsModel.gradients[position].angle.getGradientDrawableOrientation()
            val canvas = GradientDrawable().from(
                color1 = "#${gradientsModel.gradients[position].color1}",
                color2 = "#${gradientsModel.gradients[position].color2}", orientation = orientation
            )
            holder.stickerImg.setImageDrawable(canvas)
        } else {
            // Thumbnails are numbered from 1, so position 0 loads
            // Backgrounds/<name>/Thumbnails/1.png.
            holder.stickerImg.downloadImage(
                "Backgrounds/${backgroundModel.name}/Thumbnails/${position + 1}.png",
                Color.BLACK
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_background_cover_item, parent, false)
        return MyViewHolder(view)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stickerImg: AppCompatImageView = itemView.findViewById(R.id.backgroundImgView)
        var bgCard: CardView = itemView.findViewById(R.id.bgCard)

        /**
         * The click listener is attached once per holder, and adapterPosition is read at tap time
         * so a recycled holder uses its current item.
         */
        init {
            bgCard.setOnClickListener {
                progressBar = NewProgressBar(itemView.context)
                progressBar.show()
                if (backgroundModel.name == "Colors") {
                    val colors =
                        itemView.resources.getString(R.string.colorsArray).split(",")
                    val color = Color.parseColor(colors[adapterPosition])
                    // Colours become a bitmap through createColorBitmap, while gradients go
                    // through convertDrawableToBitmap, so both hand the listener the same type as
                    // downloaded images.
                    returnData(BitmapUtils.shared.createColorBitmap(color = color))
                } else if (backgroundModel.name == "Gradients") {
                    val orientation = gradientsModel.gradients[adapterPosition].angle.getGradientDrawableOrientation()
                    val shape = GradientDrawable().from(
                        color1 = "#${gradientsModel.gradients[adapterPosition].color1}",
                        color2 = "#${gradientsModel.gradients[adapterPosition].color2}", orientation = orientation
                    )
                    returnData(BitmapUtils.shared.convertDrawableToBitmap(shape))
                } else {
                    try {
                        // The full-size image drops the Thumbnails folder but keeps the same
                        // number, e.g. position 2 maps to Backgrounds/<name>/3.png.
                        val fileName = "Backgrounds/${backgroundModel.name}/${adapterPosition + 1}.png"
                        FileManager.shared.downloadImage(itemView.context, fileName){ result ->
                         returnData(result)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * This is the shared exit for all three branches. It dismisses the progress indicator that the
     * tap created before the bitmap goes to the listener. Exceptions from the listener do not
     * propagate out of the click.
     */
    private fun returnData(bitmap: Bitmap) {
        progressBar.dismiss()

        try {
            listener.invoke(bitmap)
        } catch (e: Exception) {
        }
    }
}
