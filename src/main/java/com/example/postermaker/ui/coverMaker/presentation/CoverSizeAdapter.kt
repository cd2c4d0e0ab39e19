/*
 * Binds one grid of cover sizes, where each cell shows the size name and an icon whose path is
 * built from the model's image name and the current theme. A tap on the cell background reports
 * that size to the listener.
 */
package com.example.postermaker.ui.coverMaker.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.R
import com.example.postermaker.extensions.append
import com.example.postermaker.extensions.downloadImage
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.ui.coverMaker.models.CoverModel

class CoverSizeAdapter(
    private val theme: String,
    private val covers: List<CoverModel>,
    private val listener: (Int, CoverModel) -> Unit,
) :
    RecyclerView.Adapter<CoverSizeAdapter.MyViewHolder>() {
    override fun getItemCount(): Int {
        return covers.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = covers[position]
        holder.coverSizeNameText.text = model.name
        // For an image named "a4", this gives "CoverIcon/a4_night" under the dark theme and
        // "CoverIcon/a4" otherwise, before ".png" is appended.
        val imagePath = "CoverIcon/" + model.image + (if (theme == LocalStorage.darkTheme) "_night" else "")
        holder.coverSizeImg.downloadImage(imagePath.append(".png"))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_cover_size_item, parent, false)

        return MyViewHolder(view)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var coverSizeImg: AppCompatImageView = itemView.findViewById(R.id.coverSizeImg)
        var coverSizeNameText: TextView = itemView.findViewById(R.id.coverSizeName)
        var coverSizeBgLayout: ConstraintLayout = itemView.findViewById(R.id.coverSizeBgLayout)

        /**
         * The click handler is set once per holder and reads adapterPosition at tap time, so it
         * follows whatever item the holder is currently bound to.
         */
        init {
            coverSizeBgLayout.setOnClickListener {
                // The reported index is one-based: tapping the third cell sends 3 together with
                // covers[2].
                listener(adapterPosition + 1, covers[adapterPosition])
            }
        }

    }
}
