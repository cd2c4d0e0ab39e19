/*
 * Shows one grid cell per story template and loads each thumbnail from a path built from the
 * model's name and the 1-based item number. Clicks reach the caller as that same 1-based number.
 * The model is held by reference, so the caller can change its name and count and then notify the
 * adapter.
 */
package com.example.postermaker.ui.youtubeStories.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.databinding.LayoutYoutubeStoryItemBinding
import com.example.postermaker.extensions.downloadImage
import com.example.postermaker.ui.youtubePosts.model.YoutubePostsStoriesModel

class YoutubeStoriesAdapter(
    private val youtubeStoriesModel: YoutubePostsStoriesModel?,
    private val listener: (Int) -> Unit
) :
    RecyclerView.Adapter<YoutubeStoriesAdapter.MyViewHolder>() {
    inner class MyViewHolder(val binding: LayoutYoutubeStoryItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun onBind(position: Int) {
            if (youtubeStoriesModel != null) {
                binding.image.downloadImage(
                    youtubeStoriesModel!!.name + "/Thumbnails/" + (position + 1) + ".png",
                    Color.BLACK
                )
                binding.getRoot().setOnClickListener(object : View.OnClickListener {
                    public override fun onClick(view: View?) {
                        listener(position + 1)
                    }
                })
            }
        }
    }

    public override fun getItemCount(): Int {
        // A null model shows an empty list; otherwise the model's count sets the number of cells.
        return if (youtubeStoriesModel != null) youtubeStoriesModel!!.count else 0
    }

    public override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.onBind(position)
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutYoutubeStoryItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
            )
        )
    }
}
