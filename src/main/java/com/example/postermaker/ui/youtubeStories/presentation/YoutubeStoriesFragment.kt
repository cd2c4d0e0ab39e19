/*
 * Shows story templates in a two-column grid and opens the tapped one through TemplateUtils. The
 * stories data from the view model is copied into a model object the adapter already holds. The
 * adapter is then told to redraw, so the cell count and thumbnail paths follow the latest data.
 */
package com.example.postermaker.ui.youtubeStories.presentation

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.example.postermaker.databinding.FragmentInstaStoriesBinding
import com.example.postermaker.helpers.Constants
import com.example.postermaker.ui.editing.util.TemplateUtils
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.youtubePosts.model.YoutubePostsStoriesModel
import com.example.postermaker.ui.youtubePosts.vm.YoutubePostsStoriesViewModel

class YoutubeStoriesFragment : Fragment() {
    /**
     * This is the same instance the adapter reads. It is changed in place and not replaced, so the
     * adapter stays in step with it.
     */
    private var instaPostModel: YoutubePostsStoriesModel = YoutubePostsStoriesModel()

    lateinit var binding: FragmentInstaStoriesBinding
    lateinit var youtubeStoriesAdapter: YoutubeStoriesAdapter

    private fun initViews() {
        binding.recycler.layoutManager = GridLayoutManager(binding.recycler.context, 2)
        youtubeStoriesAdapter =
            YoutubeStoriesAdapter(instaPostModel, object : (Int) -> Unit {
                override fun invoke(pos: Int) {
                    // Activity is null when the fragment is not attached, so a click at that point
                    // does nothing.
                    if (activity != null) {
                        TemplateUtils.loadTemplate(
                            activity as Activity,
                            CategoryTemplatedModel(instaPostModel.name, pos.toString().plus(""))
                            , pos > 1 && !Constants.isPremiumUser
                        )
                    }
                }
            })
        binding.recycler.adapter = youtubeStoriesAdapter

        val viewModel = ViewModelProvider(this)[YoutubePostsStoriesViewModel::class.java]

        // Observing with the view's lifecycle stops updates once the view is destroyed, and the
        // observer runs again for each new value.
        viewModel.youtubeStories.observe(viewLifecycleOwner) { poster ->
            instaPostModel.count = poster.count
            instaPostModel.name = poster.name
            instaPostModel.displayName = poster.displayName
            youtubeStoriesAdapter.notifyDataSetChanged()
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(): YoutubeStoriesFragment {
            return YoutubeStoriesFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentInstaStoriesBinding.inflate(inflater, container, false)

        // initViews reads binding, so it must run after binding is set.
        initViews()

        return binding.root
    }

}
