/*
 * Lets the user pick a cover size and then a background, then opens the result in the editor.
 * Tapping a size stores the category and size in templateModel and launches the background picker
 * with that size. When the picker returns OK with a "data" string, the callback adds a background
 * image fitted to the stored size. After an interstitial ad, it starts editing and finishes the
 * host activity, so templateModel must hold the size before the result arrives.
 */
package com.example.postermaker.ui.coverMaker.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.postermaker.data.DataSource
import com.example.postermaker.databinding.FragmentCoverSizeBinding
import com.example.postermaker.extensions.startEditing
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.ads.AdsManager
import com.example.postermaker.ui.coverMaker.BackgroundChoosingActivity
import com.example.postermaker.ui.editing.util.EditingUtils
import com.example.postermaker.ui.stickerView.CGRect
import com.example.postermaker.ui.stickerView.CGSize
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.templates.model.ImageModel
import com.example.postermaker.ui.templates.model.ImageType
import com.example.postermaker.ui.templates.model.TemplateViewModel
import com.example.postermaker.ui.utils.SizeUtils
import java.io.Serializable

class CoverSizeFragment : Fragment() {
    private lateinit var binding: FragmentCoverSizeBinding
    var templateModel = TemplateViewModel()
    /**
     * Created on first use in initViews, while the view is being built, so the fragment has a
     * context by then.
     */
    private val localStorage by lazy {
        LocalStorage(context)
    }
    ///
    ///  Result Launcher For Choosing Background
    ///
    private val bgPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                data?.getStringExtra("data")?.let {
                    ImageModel().apply {
                        imagePath = it
                        viewType = ImageType.BACKGROUND
                        id = System.currentTimeMillis().toString()

                        // Keeps the template's aspect ratio at full screen width; for a 1080-wide
                        // screen and a 1600x900 template this is 1080 / (1600 / 900) = 607.5.
                        val height = SizeUtils.screenWidth / (templateModel.size.width.toDouble() / templateModel.size.height)

                        val templateRect = CGRect(
                            0.0, 0.0, templateModel.size.width.toDouble(), templateModel.size.height.toDouble()
                        )
                        rect = EditingUtils.resizeRect(
                            templateRect,
                            CGRect(0.0, 0.0, SizeUtils.screenWidth.toDouble(), height),
                            templateRect
                        )

                        templateModel.views.add(this)

                        activity?.let { ac ->
                            AdsManager.shared.showInterstitial(ac) {
                                ac.startEditing(templateModel)
                                ac.finish()
                            }
                        }
                    }
                }
            }
        }

    private fun initViews() {
        binding.coverRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CoverCategoryAdapter(
                localStorage.currentTheme, DataSource.buildCoversDataSource(context=this.context)
            ) { categoryIndex, model ->
                templateModel.category =
                    CategoryTemplatedModel("Cover - ${model.name}", categoryIndex.toString())
                // The category id is the one-based index from CoverSizeAdapter as text, so the
                // third cell gives "3". The size set here is what the launcher callback later
                // reads.
                templateModel.size = CGSize(model.width, model.height)

                Intent(this.context, BackgroundChoosingActivity::class.java).putExtra(
                    "model", CGSize(model.width, model.height) as Serializable
                ).also {
                    // The launcher was registered when the fragment was constructed, as
                    // registerForActivityResult requires, so launching from a click is allowed.
                    bgPickerLauncher.launch(it)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCoverSizeBinding.inflate(inflater, container, false)

        // initViews uses binding, so it must run after inflation.
        initViews()
        return binding.root
    }


    companion object {
        @JvmStatic
        fun newInstance() = CoverSizeFragment()
    }
}
