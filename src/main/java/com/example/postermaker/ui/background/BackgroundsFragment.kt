/*
 * Shows a horizontal row of background category tabs above a two-column grid of backgrounds,
 * filled from the LiveData of a fragment-scoped BackgroundsViewModel. Each emission replaces the
 * shared category list, feeds the tabs and builds a fresh items adapter showing the first
 * category. Selecting a tab scrolls the row, stores its index in Properties and swaps the grid's
 * category. Picking a background saves its bitmap on an IO coroutine, wraps it in a single-image
 * template held in Constants.templateModel, and then opens EditingActivity.
 */
package com.example.postermaker.ui.background

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.postermaker.data.GradientsModel
import com.example.postermaker.databinding.FragmentBackgroundsBinding
import com.example.postermaker.extensions.update
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.Properties
import com.example.postermaker.helpers.watermark.BitmapUtils
import com.example.postermaker.ui.background.model.BackgroundCatModel
import com.example.postermaker.ui.background.vm.BackgroundsViewModel
import com.example.postermaker.ui.editing.EditingActivity
import com.example.postermaker.ui.stickerView.CGRect
import com.example.postermaker.ui.stickerView.CGSize
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.templates.model.ImageModel
import com.example.postermaker.ui.templates.model.ImageType
import com.example.postermaker.ui.templates.model.TemplateViewModel
import com.example.postermaker.ui.utils.SizeUtils
import com.example.postermaker.ui.utils.recyclerview.RecyclerViewMargin
import com.example.postermaker.ui.utils.recyclerview.layout.CenterLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackgroundsFragment : Fragment() {
    /**
     * Inflated in onCreateView before initViews runs, which reads it straight away.
     */
    lateinit var binding: FragmentBackgroundsBinding
    /**
     * Assigned only inside the LiveData observer, so it exists only after the first emission.
     */
    lateinit var backgroundsAdapter: BackgroundPickerItemsAdapter
    private lateinit var tabsAdapter: BackgroundPickerTabAdapter
    /**
     * Shared by the tab callback and the observer, and rewritten in place on every emission.
     */
    var backgroundsList = mutableListOf<BackgroundCatModel>()

    private fun initViews() {
        binding.backgroundsRecycler.apply { layoutManager = GridLayoutManager(context, 2) }
        val backgroundCategoryRecycler = binding.backgroundsCategoriesRecycler
        backgroundCategoryRecycler.apply {
            layoutManager = CenterLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }

        // toScroll selects an animated or an instant scroll to the tab.
        tabsAdapter =
            BackgroundPickerTabAdapter { pos: Int, toScroll: Boolean ->
                try {
                    if (toScroll) backgroundCategoryRecycler.smoothScrollToPosition(pos) else backgroundCategoryRecycler.scrollToPosition(
                        pos
                    )
                    // An index past the list's end still scrolls the tab row but leaves the grid
                    // and the stored index unchanged, e.g. pos 3 with three categories.
                    if (pos < backgroundsList.size) {
                        Properties.lastOpenedBackgroundCategory = pos
                        backgroundsAdapter.updateValue(backgroundsList[pos])
                    }
                } catch (ignored: Exception) {
                }

            }

        backgroundCategoryRecycler.apply {
            adapter = tabsAdapter
            addItemDecoration(RecyclerViewMargin(20))
        }

        val backgroundsVM = ViewModelProvider(this)[BackgroundsViewModel::class.java]

        // Tied to the view lifecycle, so it stops delivering once the fragment's view is
        // destroyed.
        backgroundsVM.backgrounds.observe(viewLifecycleOwner) {
            try {
                val gradients = GradientsModel.fromJson()

                backgroundsList.update(it)
                tabsAdapter.setAdapterData(backgroundsList)
                tabsAdapter.gradientsModel = gradients

                // The callback gets the bitmap of the chosen background.
                backgroundsAdapter = BackgroundPickerItemsAdapter { bitmap ->

                    lifecycleScope.launch(Dispatchers.IO) {

                        // Runs on Dispatchers.IO because the bitmap is written to storage and its
                        // path is returned.
                        val imagePath = BitmapUtils.shared.saveCustomStickerBitmap(bitmap)

                        val categorizedModel = TemplateViewModel()
                        categorizedModel.category = CategoryTemplatedModel("Custom", "0")

                        val view = ImageModel()
                        // The current time in milliseconds serves as the view's id.
                        view.id = System.currentTimeMillis().toString()
                        // Full screen width, with a height of width divided by 0.75, e.g. 1080
                        // gives 1440, a 3:4 portrait frame that matches the 750x1000 template
                        // size.
                        view.rect = CGRect(
                            0.0,
                            0.0,
                            SizeUtils.screenWidth.toDouble(),
                            SizeUtils.screenWidth.div(3.0 / 4.0)
                        )
                        view.imagePath = imagePath
                        view.viewType = ImageType.BACKGROUND

                        categorizedModel.size = CGSize(750, 1000) // ASPECT RATIO OF 3 BY 4
                        categorizedModel.views.add(view)

                        try {
                            // EditingActivity receives the template through this shared static
                            // field, not through the Intent.
                            Constants.templateModel = categorizedModel

                            if (Constants.templateModel != null) startActivity(
                                Intent(
                                    context,
                                    EditingActivity::class.java
                                )
                            )

                        } catch (ignored: Exception) {
                        }
                    }

                }.apply {
                    gradientsModel = gradients
                }
                // The grid always opens on the first category. An empty list throws here, and the
                // catch skips the rest of the setup.
                backgroundsAdapter.updateValue(backgroundsList[0])
                binding.backgroundsRecycler.adapter = backgroundsAdapter

                // Index 0 is already showing, so only a later saved category needs to be
                // reselected.
                if (Properties.lastOpenedBackgroundCategory > 0) {
                    tabsAdapter.setSelection(Properties.lastOpenedBackgroundCategory)
                }

            } catch (ignored: Exception) {
            }

            // Runs after every emission, even when setup failed, so the loader never stays
            // visible.
            binding.backgroundLoadingIndicator.visibility = View.GONE
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBackgroundsBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance() = BackgroundsFragment()
    }
}
