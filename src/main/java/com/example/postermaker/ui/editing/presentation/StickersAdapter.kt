/*
 * Shows a grid of sticker thumbnails for one category. On tap, it makes sure the full-size image
 * is stored locally and then passes its relative path to the listener. The item count comes from
 * the model's count. Thumbnails and full images are both addressed by a one-based index under the
 * category name. A progress dialog stays up from the tap until the path is delivered.
 */
package com.example.postermaker.ui.editing.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.R
import com.example.postermaker.extensions.downloadImage
import com.example.postermaker.helpers.FileManager
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.editing.model.StickersModel
import com.example.postermaker.ui.utils.NewProgressBar
import com.example.postermaker.helpers.watermark.BitmapUtils
import java.io.File

class StickersAdapter(
    private val listener: (String) -> Unit,
    var stickerModel: StickersModel
) : RecyclerView.Adapter<StickersAdapter.MyViewHolder>() {

    lateinit var progressBar: NewProgressBar

    override fun getItemCount(): Int {
        return stickerModel.count
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_stickers_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Positions start at zero while image files are numbered from 1, so position 0 loads
        // Thumbnails/1.png.
        val path = "Stickers/${stickerModel.name}/Thumbnails/${position + 1}.png"
        holder.stickerImg.downloadImage(path, Color.BLACK)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stickerImg: AppCompatImageView = itemView.findViewById(R.id.iv_sticker)
        var bgCard: CardView = itemView.findViewById(R.id.bgCard)

        init {
            bgCard.setOnClickListener {
                fun returnData(path: String) {
                    progressBar.dismiss()
                    listener(path)
                }

                progressBar = NewProgressBar(itemView.context)
                progressBar.show()

                // The listener receives this relative path, not the absolute file. If the file
                // already exists under the storage path, the download is skipped.
                val path = "Stickers/${stickerModel.name}/${adapterPosition + 1}.png"
                val file = File(Properties.storagePath, path)
                if (file.exists()) {
                    returnData(path)
                } else {
                    // The downloaded bitmap is written to the storage path before the path is
                    // returned, so a later tap on the same sticker finds the file.
                    FileManager.shared.downloadImage(itemView.context, path) { bitmap ->
                        BitmapUtils.shared.saveBitmapToFile(file.absolutePath, bitmap)
                        returnData(path)
                    }
                }
            }
        }
    }
}
