/*
 * Fragment that shows a two-column grid of thumbnails for one story group and opens the chosen
 * template. onCreateView inflates the binding and then calls initViews. initViews builds the
 * adapter over a single model object and observes the view model's youtubePosts. Each emission
 * copies its fields into that same object and calls notifyDataSetChanged, so the adapter picks up
 * the new count and name without being rebuilt.
 */
package com.example.postermaker.ui.youtubePosts.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.example.postermaker.databinding.FragmentInstaPostsBinding
import com.example.postermaker.helpers.Constants
import com.example.postermaker.ui.editing.util.TemplateUtils
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.youtubePosts.model.YoutubePostsStoriesModel
import com.example.postermaker.ui.youtubePosts.vm.YoutubePostsStoriesViewModel

class YoutubePostsFragment : Fragment() {
    lateinit var binding: FragmentInstaPostsBinding
    lateinit var youtubePostAdapter: YoutubePostsAdapter
    /**
     * The adapter holds this object by reference, so it must be changed in place; assigning a new
     * object would leave the adapter on the old one.
     */
    private var instaPostModel: YoutubePostsStoriesModel = YoutubePostsStoriesModel()


    companion object {
        @JvmStatic
        fun newInstance() = YoutubePostsFragment()
    }

    private fun initViews() {
        binding.recycler.apply {
            layoutManager = GridLayoutManager(this.context, 2)
            // For example, a click on the second cell gives i = 2, which loads template "2" with
            // the locked flag set unless the user is premium.
            youtubePostAdapter = YoutubePostsAdapter(instaPostModel) { i ->
                activity?.let {
                    // Every template after the first one is locked for non-premium users
                    TemplateUtils.loadTemplate(it, CategoryTemplatedModel(instaPostModel.name, i.toString()),
                        i > 1 && !Constants.isPremiumUser())
                }
            }
            adapter = youtubePostAdapter
        }
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, even
        // if the fragment itself lives on.
        ViewModelProvider(this)[YoutubePostsStoriesViewModel::class.java].youtubePosts.observe(
            viewLifecycleOwner
        ) {
            instaPostModel.count = it.count
            instaPostModel.name = it.name
            instaPostModel.displayName = it.displayName
            youtubePostAdapter.notifyDataSetChanged()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInstaPostsBinding.inflate(inflater, container, false)
        // initViews reads binding, so it must run after inflation.
        initViews()
        return binding.root
    }

}
