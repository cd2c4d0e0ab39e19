/*
 * Builds a custom thumbnail from a layout of clipped image slots, sized to the CoverModel received
 * in the intent. The user picks a layout from a paged list, with premium layouts gated behind
 * purchase or a rewarded ad. loadSvg turns each path of the chosen asset SVG into a clip view in
 * the container. Tapping a clip opens BackgroundChoosingActivity, and the string it returns is
 * passed to the container. Next renders the container to a bitmap, saves it, wraps it as a
 * background ImageModel in templateModel and hands that to the editor.
 */
package com.example.postermaker.ui.customThumb

import android.content.Intent
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import com.example.postermaker.R
import com.example.postermaker.databinding.ActivityCustomThumbnailEditingBinding
import com.example.postermaker.extensions.getPremiumIntent
import com.example.postermaker.extensions.showPremiumContentDialog
import com.example.postermaker.extensions.showToast
import com.example.postermaker.extensions.startEditing
import com.example.postermaker.extensions.startPremiumIntent
import com.example.postermaker.extensions.updateDimensionRatio
import com.example.postermaker.helpers.AdConfig
import com.example.postermaker.helpers.BaseActivity
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.MixPanelClass
import com.example.postermaker.helpers.Properties
import com.example.postermaker.helpers.ads.AdsManager
import com.example.postermaker.helpers.svg.SVGBuilder
import com.example.postermaker.helpers.watermark.BitmapUtils
import com.example.postermaker.ui.coverMaker.BackgroundChoosingActivity
import com.example.postermaker.ui.coverMaker.models.CoverModel
import com.example.postermaker.ui.customThumb.presentation.ThumbnailEditingActivityAdapter
import com.example.postermaker.ui.customThumb.view.PathClip
import com.example.postermaker.ui.customThumb.view.PathClipView
import com.example.postermaker.ui.editing.util.EditingUtils
import com.example.postermaker.ui.stickerView.CGRect
import com.example.postermaker.ui.stickerView.CGSize
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.templates.model.ImageModel
import com.example.postermaker.ui.templates.model.ImageType
import com.example.postermaker.ui.templates.model.TemplateViewModel
import com.example.postermaker.ui.utils.SizeUtils
import com.example.postermaker.ui.utils.recyclerview.layout.PagerLayoutManager
import com.example.postermaker.ui.utils.recyclerview.layout.PagerSnapHelper
import java.io.Serializable

class CustomThumbnailEditingActivity : BaseActivity() {
    private lateinit var binding: ActivityCustomThumbnailEditingBinding
    lateinit var localStorage: LocalStorage
    private lateinit var coverModel: CoverModel
    private lateinit var recyclerAdapter: ThumbnailEditingActivityAdapter
    private var templateModel: TemplateViewModel = TemplateViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomThumbnailEditingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        localStorage = LocalStorage(this)
        try {
            // A missing extra or a value of another type throws here and is swallowed, which
            // leaves coverModel uninitialized so the check below closes the activity.
            coverModel = intent.getSerializableExtra("model") as CoverModel
        } catch (e: Exception) {
        }
        if (!::coverModel.isInitialized) {
            finish()
            return
        }
        // Constrains the container to the cover's width-to-height ratio inside containerParent,
        // which the clip and bitmap sizes later rely on.
        binding.container.updateDimensionRatio(CGSize(coverModel.width, coverModel.height),
                binding.containerParent)
        binding.container.onPathClipViewListener = (object : PathClipView.PathClipViewInterface {
            override fun onImageChoose(view: PathClip) {
                // Sends the tapped clip's current pixel width and height to the chooser; the
                // result comes back through bgPickerLauncher.
                bgPickerLauncher.launch(
                        Intent(
                                this@CustomThumbnailEditingActivity,
                                BackgroundChoosingActivity::class.java
                        ).putExtra(
                                "model",
                                CGSize(view.width, view.height) as Serializable
                        )
                )
            }

        })
        binding.recycler.layoutManager =
                PagerLayoutManager(
                        4
                ) { 2 }
        recyclerAdapter = ThumbnailEditingActivityAdapter {
            // it is the tapped adapter position. A premium item for a non-premium user shows the
            // purchase-or-ad dialog when the unlock dialog is enabled and the user's country is
            // not in premiumLocales; in every other premium case it goes straight to the premium
            // screen.
            if (recyclerAdapter.isPremiumItem(it) && !Constants.isPremiumUser()){
                if (AdConfig.showUnlockDialog && !Properties.premiumLocales.contains(Properties.userCountry)){
                    this.showPremiumContentDialog(
                            {
                                MixPanelClass.shared.premiumTappedOnAdDialog("Custom", MixPanelClass.AdViewedFrom.TEMPLATE)
                                startActivity(this.getPremiumIntent())
                                overridePendingTransition(R.anim.slide_in_to_top, 0)
                            },
                            {
                                MixPanelClass.shared.viewAdTapped(AdsManager.shared.isRewardLoaded(),
                                        MixPanelClass.AdViewedFrom.TEMPLATE)
                                // The layout loads only when the reward callback reports true;
                                // otherwise the user sees a toast and the container keeps its
                                // current clips.
                                AdsManager.shared.showUnlockAd(AdConfig.rewardAdEnabled, this){ rewarded ->
                                    if (rewarded){
                                        loadSvg(it)
                                    }else{
                                        showToast(binding.recycler.resources.getString(R.string.failed_to_load_ad))
                                    }
                                }
                            }
                    )
                }else{
                    startPremiumIntent()
                }
            }else {
                loadSvg(it)
            }
        }
        binding.recycler.adapter = recyclerAdapter
        val helper = PagerSnapHelper()
        helper.attachToRecyclerView(binding.recycler)
        binding.indicator.attachToRecyclerView(binding.recycler)
        onClick()
    }

    /**
     * Registered in a property initializer so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires. Only RESULT_OK with a
     * non-null "data" string reaches the container; a cancel changes nothing.
     */
    private val bgPickerLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    result.data?.getStringExtra("data")?.let {
                        binding.container.updateImage(it)
                    }
                }
            }

    /**
     * Positions are zero-based and asset files one-based, so position 0 reads
     * customSvg/<width>*<height>/1.svg and records category "Custom" with "1".
     */
    private fun loadSvg(position: Int) {
        templateModel.category = CategoryTemplatedModel("Custom", "${position + 1}")
        // Clears the clips of any earlier layout so choosing again replaces them instead of
        // stacking.
        binding.container.removeAllViews()
        val svgBuilder = SVGBuilder()
        svgBuilder.readFromAsset(
                assets,
                "customSvg/${coverModel.width}*${coverModel.height}/${position + 1}.svg"
        )
        val paths = svgBuilder.paths

        paths.pathPaintLengths.forEachIndexed { _, clip ->
            val f = RectF()
            clip.path.computeBounds(f, true)
            // rect is the whole SVG canvas. containerRect uses the container's measured width with
            // a height derived from the cover ratio rather than from the view. For example, a 1000
            // px wide container and a 2:1 cover give 1000 by 500.
            var rect = CGRect(0.0, 0.0, paths.bounds.width().toDouble(), paths.bounds.height().toDouble())
            var containerRect = CGRect(0.0, 0.0, binding.container.width.toDouble(),
                    binding.container.width.toDouble()/(coverModel.width.toDouble()/coverModel.height.toDouble()))
            // EditingUtils.resizeRect takes the SVG canvas, the container-sized rect and this
            // clip's own bounds f to produce drawRect.
            var drawRect = EditingUtils.resizeRect(rect, containerRect, CGRect(f))
            val m1 = Matrix()
            // Moves and scales the path from SVG coordinates into the clip's local box at the
            // origin, inset 2 px left and right and 1 px top and bottom. ScaleToFit.START keeps
            // the aspect ratio and aligns the path to the top-left.
            m1.setRectToRect(
                    f,
                    RectF(2f, 1f, drawRect.width.toFloat() - 2f, drawRect.height.toFloat() - 1f),
                    Matrix.ScaleToFit.START
            )
            clip.path.transform(m1)
            // Adds one clip view per path, in the order the SVG lists them, placed by drawRect.
            binding.container.addClipView(clip.path, drawRect)

        }
    }

    private fun onClick() {
        binding.backBtn.setOnClickListener {

            onBackPressed()
        }
        binding.nextBtn.setOnClickListener {

            // An empty container means no layout has been loaded yet, so there is nothing to save.
            if (binding.container.childCount == 0) {
                showToast(getString(R.string.select_template))
                return@setOnClickListener
            }
            // Saving starts only from the interstitial callback, after the ad flow finishes.
            AdsManager.shared.showInterstitial(this@CustomThumbnailEditingActivity){
                startSavingThumbnail()
            }
        }
    }

    private fun startSavingThumbnail() {
        // A null bitmap does nothing, so the user stays on this screen.
        binding.container.createBitmap {
            if (it != null) {
                // The output size comes from the cover dimensions, for example 16 by 9 becomes
                // 1280 by 720.
                templateModel.size = calculateSize(CGSize(coverModel.width, coverModel.height))
                val choosen = BitmapUtils.shared.saveCustomStickerBitmap(it)//returned path
                val model = ImageModel()
                model.imagePath = choosen
                model.viewType = ImageType.BACKGROUND
                // The id is the current time in milliseconds.
                model.id = System.currentTimeMillis().toString()
                // Fits the full cover rect into a screen-wide rect whose height follows the cover
                // ratio. For example, a 1080 px screen and a 3:2 cover give 1080 by 720. Passing
                // the whole cover as the third rect lets the saved image fill the canvas.
                model.rect = EditingUtils.resizeRect(CGRect(
                        0.0,
                        0.0,
                        coverModel.width.toDouble(),
                        coverModel.height.toDouble()
                ), CGRect(
                        0.0,
                        0.0,
                        SizeUtils.screenWidth.toDouble(),
                        SizeUtils.screenWidth.toDouble() / (coverModel.width.toDouble() / coverModel.height.toDouble())
                ), CGRect(
                        0.0,
                        0.0,
                        coverModel.width.toDouble(),
                        coverModel.height.toDouble()
                )
                )
                templateModel.views.add(model)
                // finish removes this screen, so going back from the editor skips it.
                startEditing(templateModel)
                finish()
            }

        }
    }

    // Maps a known aspect ratio to its output size; unknown ratios are returned unchanged.
    private fun calculateSize(ratio: CGSize): CGSize {
        // Checks run in this order and the first match wins.
        return if (ratio.isEqual(1, 1)) {
            CGSize(1000, 1000)
        } else if (ratio.isEqual(2, 1)) {
            CGSize(2000, 1000)
        } else if (ratio.isEqual(2, 3)) {
            CGSize(1200, 1800)
        } else if (ratio.isEqual(3, 1)) {
            CGSize(1800, 600)
        } else if (ratio.isEqual(3, 2)) {
            CGSize(1800, 1200)
        } else if (ratio.isEqual(3, 4)) {
            CGSize(1500, 2000)
        } else if (ratio.isEqual(4, 1)) {
            CGSize(2000, 500)
        } else if (ratio.isEqual(4, 3)) {
            CGSize(2000, 1500)
        } else if (ratio.isEqual(5, 4)) {
            CGSize(2000, 1600)
        } else if (ratio.isEqual(16, 9)) {
            CGSize(1280, 720)
        } else if (ratio.isEqual(40, 21)) {
            CGSize(1280, 672)
        } else if (ratio.isEqual(205, 78)) {
            CGSize(1280, 487)
        } else {
            ratio
        }
    }

}
