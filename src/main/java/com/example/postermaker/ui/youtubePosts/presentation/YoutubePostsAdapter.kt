/*
 * Adapter for a grid with one cell per thumbnail of a single model, where the model's count sets
 * the item count and a null model gives zero items. Each cell loads the image at
 * name/Thumbnails/{position+1}.png, passing Color.BLACK to downloadImage. A click on a cell
 * reports the same 1-based number to the listener.
 */
package com.example.postermaker.ui.youtubePosts.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.databinding.LayoutYoutubePostItemBinding
import com.example.postermaker.extensions.downloadImage
import com.example.postermaker.ui.youtubePosts.model.YoutubePostsStoriesModel

class YoutubePostsAdapter(
    private val youtubePostModel: YoutubePostsStoriesModel?,
    private val listener: (position: Int) -> Unit
) : RecyclerView.Adapter<YoutubePostsAdapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        // The count is read from the held object on every call, so changes the caller makes to
        // that same object show up after a notify.
        return youtubePostModel?.count ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutYoutubePostItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }


    inner class MyViewHolder(val binding: LayoutYoutubePostItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(position: Int) {
            val youtubePostModel = youtubePostModel ?: return
            // Thumbnails are numbered from 1
            binding.image.downloadImage("${youtubePostModel.name}/Thumbnails/${position+1}.png", Color.BLACK)
            // The click number matches the file name, so position 0 reports 1 and position 3
            // reports 4.
            binding.root.setOnClickListener { listener(position+1) }
        }
    }
}
