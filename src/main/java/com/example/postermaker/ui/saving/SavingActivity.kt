/*
 * Shows a finished poster handed over through Constants.saveTemplateModel and lets the user save
 * it at low resolution after an interstitial, save it at full template size when premium, share
 * it, or remove the watermark through premium or a reward ad. onCreate reads the model once, keeps
 * its bitmap as receivingBitmap and derives savingBitmap from it with buildBitmap; the low-res
 * save and share paths both use savingBitmap. The high-res path instead rebuilds the poster by
 * scaling the model's stickers into a new StickerView of maxSize and rendering that view.
 * Watermark visibility follows Constants.isPremiumUser and adUnlockSession, and isTemplateSaved
 * turns back navigation into a trip to the home screen.
 */
package com.example.postermaker.ui.saving

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.example.postermaker.MainActivity
import com.example.postermaker.R
import com.example.postermaker.databinding.ActivitySavingBinding
import com.example.postermaker.extensions.getPremiumIntent
import com.example.postermaker.extensions.getRotationAngle
import com.example.postermaker.extensions.launchShareIntent
import com.example.postermaker.extensions.showPremiumContentDialog
import com.example.postermaker.extensions.showRateUsDialog
import com.example.postermaker.extensions.showToast
import com.example.postermaker.helpers.AdConfig
import com.example.postermaker.helpers.BaseActivity
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.MixPanelClass
import com.example.postermaker.helpers.Properties
import com.example.postermaker.helpers.ads.AdsManager
import com.example.postermaker.helpers.watermark.BitmapUtils
import com.example.postermaker.ui.saving.model.SaveTemplateModel
import com.example.postermaker.ui.stickerView.CGRect
import com.example.postermaker.ui.stickerView.DrawableSticker
import com.example.postermaker.ui.stickerView.StickerView
import com.example.postermaker.ui.stickerView.TextSticker
import com.example.postermaker.ui.templates.model.ImageType
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SavingActivity : BaseActivity() {

    private lateinit var binding: ActivitySavingBinding

    // bitmap used for low resolution saving and sharing
    lateinit var savingBitmap: Bitmap

    // becomes true once a template has been saved
    var isTemplateSaved: Boolean = false

    /**
     * Unmodified source image from the model; buildBitmap always derives savingBitmap from this,
     * so rebuilding never stacks a second watermark.
     */
    private lateinit var receivingBitmap: Bitmap

    private val localStorage: LocalStorage by lazy { LocalStorage(this@SavingActivity) }

    // flag that becomes true if reward ad is watched
    var adUnlockSession: Boolean = false

    /**
     * Set once in onCreate and read later by the high-res save, sticker scaling and watermark
     * analytics.
     */
    lateinit var saveModel: SaveTemplateModel

    // becomes true once the shared stickers have been scaled to the render size
    private var stickersScaled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySavingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Replaces the process VM policy with a builder that has no checks enabled.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        // Finishing here leaves the lateinit bitmaps unset, which is why buildBitmap checks
        // receivingBitmap before use.
        if (Constants.saveTemplateModel == null) {
            finish()
            return
        }

        saveModel = Constants.saveTemplateModel!!

        if (saveModel.bitmap == null) {
            finish()
            return
        }

        receivingBitmap = saveModel.bitmap!!

        binding.savingImg.setImageBitmap(receivingBitmap)

        // Premium users start with a plain copy, everyone else with the watermarked version.
        buildBitmap(Constants.isPremiumUser)


        // Save low res image (free template)
        binding.saveLow.setOnClickListener {

            AdsManager.shared.showInterstitial(this@SavingActivity) {

                // The permission check runs inside the interstitial callback, so the ad is shown
                // first; on API 30 and up checkPermission is always true and this branch is
                // skipped.
                if (!checkPermission()) {
                    askPermission()
                    return@showInterstitial
                }

                MixPanelClass.shared.thumbnailSaved(MixPanelClass.ThumbnailSavedType.LowQuality)

                isTemplateSaved = true

                // Writing the file runs on IO; the result callback then launches a child coroutine
                // on Main, because toasts and the rating dialog need the UI thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    BitmapUtils.shared.saveTemplateBitmap(
                        bitmap = savingBitmap,

                        ) { isSuccess, _ ->
                        launch(Dispatchers.Main) {
                            val msgToast = resources.getString(if (isSuccess) R.string.saving_successful else R.string.failed_to_save_image)

                            showToast(msgToast)
                            getRating()
                        }
                    }
                }

            }

        }


        // Save high resolution image (premium template)
        binding.saveHigh.setOnClickListener {
            // Order matters: permission first, then the analytics event, then the premium gate, so
            // non-premium users are counted as tapping before being sent to the premium screen.
            if (!checkPermission()) {
                askPermission()
                return@setOnClickListener
            }
            MixPanelClass.shared.highQualitySaveTapped()
            if (!Constants.isPremiumUser) {
                goToPremiumScreen()
                return@setOnClickListener
            }
            isTemplateSaved = true
            saveHighResTemplate()
            MixPanelClass.shared.thumbnailSaved(MixPanelClass.ThumbnailSavedType.HighQuality)
        }


        // Share bitmap
        binding.shareBtn.setOnClickListener {
            // Shares savingBitmap, so it carries the watermark unless the user is premium or has
            // unlocked it with an ad.
            lifecycleScope.launch(Dispatchers.IO) {
                BitmapUtils.shared.shareTemplateBitmap(
                    contentResolver,
                    savingBitmap
                ) { isShared, path ->
                    if (isShared) {
                        launch(Dispatchers.Main) {
                            launchShareIntent(path)
                        }
                    }
                }
            }
        }


        // Back button actions
        binding.backBtn.setOnClickListener {
            onBackPressed()
        }
        binding.homeBtn.setOnClickListener {
            startMainActivity()
        }
        binding.rateUsBtn.setOnClickListener {
            showRateUsDialog(true)
        }

        // Watermark button actions
        binding.watermarkSaveActivity.setOnClickListener {
            MixPanelClass.shared.waterMarkTapped()
            // The choice dialog appears only when AdConfig allows it and the user's country is not
            // in premiumLocales; otherwise the tap goes straight to the premium screen.
            if (AdConfig.showUnlockDialog && !Properties.premiumLocales.contains(Properties.userCountry)) {
                showPremiumContentDialog(positiveButtonListener = {
                    MixPanelClass.shared.premiumTappedOnAdDialog(
                        saveModel.category.categoryName, MixPanelClass.AdViewedFrom.TEMPLATE
                    )
                    goToPremiumScreen()
                }, negativeButtonListener = {
                    MixPanelClass.shared.viewAdTapped(
                        AdsManager.shared.isRewardLoaded(),
                        MixPanelClass.AdViewedFrom.WATERMARK
                    )

                    AdsManager.shared.showUnlockAd(AdConfig.rewardAdEnabled, this@SavingActivity) { isLoaded ->
                        if (isLoaded) {
                            // Rebuilding with true swaps savingBitmap for an unwatermarked copy,
                            // so later low-res saves and shares in this session are clean.
                            adUnlockSession = true
                            buildBitmap(true)
                            // Hides the watermark two seconds after the ad; shutdown right after
                            // scheduling still lets this already-delayed task run under the
                            // default executor policy, and showHideWatermark posts the change to
                            // the UI thread.
                            val scheduleTaskExecutor = Executors.newSingleThreadScheduledExecutor()
                            scheduleTaskExecutor.schedule({

                                showHideWatermark()

                            }, 2, TimeUnit.SECONDS)
                            scheduleTaskExecutor.shutdown()
                        } else {
                            showToast(resources.getString(R.string.failed_to_load_ad))
                        }
                    }
                })
            } else
                goToPremiumScreen()
        }
    }

    /**
     * Once anything is saved, back clears the task and opens MainActivity instead of returning to
     * the editor.
     */
    override fun onBackPressed() {
        if (isTemplateSaved) {
            startMainActivity()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluates visibility every time the activity comes to the foreground, so a change to
        // Constants.isPremiumUser made elsewhere is picked up.
        showHideWatermark()
    }

    /**
     * True on API 30 and up without asking; below that it requires WRITE_EXTERNAL_STORAGE.
     */
    fun checkPermission() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || (ActivityCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED)

    fun askPermission() {
        // A no-op on API 30 and up, matching checkPermission, which never fails there; 1212 is the
        // request code.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(
                this@SavingActivity,

                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1212
            )
        }
    }

    // a pro bitmap is a plain copy, otherwise the watermark is overlaid
    fun buildBitmap(isPro: Boolean) {
        if (!::receivingBitmap.isInitialized) return

        savingBitmap = if (isPro) Bitmap.createBitmap(receivingBitmap) else {
            // A transparent square of 40sdp on each side is passed to getImageWaterMarkFromView
            // together with R.layout.layout_watermark.
            val watermarkBitmap = BitmapUtils.shared.getTransparentBitmap(
                resources.getDimension(R.dimen._40sdp).toInt(),
                resources.getDimension(R.dimen._40sdp).toInt()
            )
            // Any exception, including a null result hitting the !! operators, falls back to an
            // unwatermarked copy rather than leaving savingBitmap unset.
            try {
                val waterMarkOverLayed = BitmapUtils.shared.getImageWaterMarkFromView(
                    this@SavingActivity,
                    watermarkBitmap,
                    R.layout.layout_watermark
                )!!
                BitmapUtils.shared.overlayBitmapToPosition(receivingBitmap, waterMarkOverLayed)!!
            } catch (e: Exception) {
                Bitmap.createBitmap(receivingBitmap)
            }
        }
    }

    fun showHideWatermark() {
        runOnUiThread {
            binding.watermarkSaveActivity.visibility =
                if (Constants.isPremiumUser || adUnlockSession) View.GONE
                else View.VISIBLE
        }
    }

    fun goToPremiumScreen() {
        // Premium users never see the purchase screen, even if a caller reaches this method.
        if (Constants.isPremiumUser) return
        startActivity(getPremiumIntent())
        overridePendingTransition(R.anim.slide_in_to_top, 0)
    }

    // method to start main activity
    private fun startMainActivity() {
        // CLEAR_TASK with NEW_TASK leaves MainActivity as the only activity, and the extra tells
        // it a thumbnail was saved.
        startActivity(
            Intent(
                this@SavingActivity, MainActivity::class.java
            ).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            ).putExtra("ThumbnailSavedKey", true)
        )

        finish()
    }

    // save high res template
    private fun saveHighResTemplate() {
        // An off-screen view sized to maxSize, so the output has the full template resolution
        // rather than the preview size.
        val renderingView = StickerView(this)
        renderingView.layoutParams = FrameLayout.LayoutParams(
            saveModel.maxSize.width, saveModel.maxSize.height
        )

        // Stickers must be added before measure and layout so they are drawn at the scaled
        // positions.
        renderStickers(renderingView)

        try {
            renderingView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
            )
            // layout assigns the full maxSize bounds that the render uses.
            renderingView.layout(0, 0, saveModel.maxSize.width, saveModel.maxSize.height)

            renderingView.invalidate()

            // The save callback marks the template saved and shows the toast and rating from
            // within createBitmap's callback.
            renderingView.createBitmap { bitmap ->

                // Save renderingView with high res images
                BitmapUtils.shared.saveTemplateBitmap(
                    bitmap = bitmap

                ) { isSuccess, _ ->
                    isTemplateSaved = true

                    val msgToast =
                        resources.getString(if (isSuccess) R.string.saving_successful else R.string.failed_to_save_image)

                    showToast(msgToast)
                    getRating()
                }
            }

        } catch (e: Exception) {
            // Failures are only printed; the user gets no toast on this path.
            println(e.localizedMessage)
        }
    }


    // method to render stickers on renderingView
    private fun renderStickers(renderView: StickerView) {
        // Scaling mutates the sticker objects held in saveModel, so a second high-res save only
        // re-adds them; scaling again would compound the factor.
        if (stickersScaled) {
            saveModel.stickers.forEach { renderView.getStickers().add(it) }
            return
        }
        // Target space for scaling; for example, with size width 500 and maxSize width 2000, x 100
        // becomes 400 and width 50 becomes 200.
        val canvasRect = CGRect(
            0.0,
            0.0,
            saveModel.maxSize.width.toDouble(),
            saveModel.maxSize.height.toDouble()
        )


        saveModel.stickers.forEach { sticker ->

            // scale data
            val newX = getNewX(canvasWidth = canvasRect.width, x = sticker.getX().toDouble())
            val newY = getNewY(canvasHeight = canvasRect.height, y = sticker.getY().toDouble())
            var newTranslateX =
                getNewX(
                    canvasWidth = canvasRect.width,
                    x = sticker.getMatrixValue(sticker.getMatrix(), Matrix.MTRANS_X).toDouble()
                )
            var newTranslateY =
                getNewY(
                    canvasHeight = canvasRect.height,
                    y = sticker.getMatrixValue(sticker.getMatrix(), Matrix.MTRANS_Y).toDouble()
                )
            val newWidth = getNewWidth(canvasWidth = canvasRect.width, w = sticker.getWidth().toDouble())
            val newHeight = getNewHeight(canvasHeight = canvasRect.height, h = sticker.getHeight().toDouble())
            val scaledDstRect = CGRect(newX, newY, newWidth, newHeight)

            // Text stickers also refit their text to the enlarged bounds; other sticker types keep
            // their bounds.
            if (sticker is DrawableSticker)
                sticker.setBounds(scaledDstRect)
            else if (sticker is TextSticker) {
                sticker.setBounds(scaledDstRect)
                sticker.resizeText()
            }
            // setScale replaces the whole matrix, so the old translation and rotation have to be
            // read before this line.
            val angle = sticker.getMatrix().getRotationAngle()
            sticker.getMatrix().setScale(sticker.currentScale, sticker.currentScale)
            sticker.getMatrix().postRotate(angle)

            // Scrollable image stickers add the scaled origin newX and newY to their translation;
            // every other sticker is translated by the scaled matrix offset alone.
            if (sticker is DrawableSticker && sticker.stickerViewType == ImageType.SCROLLABLE) {

                newTranslateX += newX
                newTranslateY += newY

                sticker.getMatrix().postTranslate(
                    newTranslateX.toFloat(), newTranslateY.toFloat()
                )
            } else {
                sticker.getMatrix().postTranslate(
                    newTranslateX.toFloat(), newTranslateY.toFloat()
                )

            }
            renderView.getStickers().add(sticker)
        }
        // Set only after every sticker is scaled, which gates the re-add branch above.
        stickersScaled = true
    }


    /**
     * Scaling sticker position and size from the template size to the render size
     */
    private fun getNewX(canvasWidth: Double, x: Double): Double {
        // Divides by the template width in saveModel.size, then multiplies by the render width; a
        // zero template width gives Infinity or NaN rather than throwing.
        return (x / saveModel.size.width.toDouble()) * canvasWidth
    }

    private fun getNewY(canvasHeight: Double, y: Double): Double {
        // Same proportion on the vertical axis, using the template height.
        return (y / saveModel.size.height.toDouble()) * canvasHeight
    }

    private fun getNewWidth(canvasWidth: Double, w: Double): Double {
        return (w / saveModel.size.width.toDouble()) * canvasWidth
    }

    private fun getNewHeight(canvasHeight: Double, h: Double): Double {
        return (h / saveModel.size.height.toDouble()) * canvasHeight
    }


    /**
     * The rating prompt appears only on the first save ever: the stored flag blocks later calls,
     * and the open counter restarts at 0 when it is shown.
     */
    fun getRating() {
        // check if rating has already been done
        if (localStorage.getBoolean("ThumbnailSavedKey")) return

        localStorage.putBooleAan("ThumbnailSavedKey", true)
        localStorage.putInt("AppOpenedAfterSavingKey", 0)
        showRateUsDialog()
    }
}
