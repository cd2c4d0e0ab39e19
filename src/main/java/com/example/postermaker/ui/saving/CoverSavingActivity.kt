/*
 * Shows a finished poster taken from a shared holder in Constants and lets the user save it at low
 * or high quality, share it, or remove the watermark. Saving and sharing both go through
 * generateCoverImage, which lays out a fresh StickerView at the model's maxSize, scales the
 * model's stickers into it with renderStickers and captures a bitmap. buildBitmap then stores
 * either a plain copy or a watermarked copy in savingBitmap, and the save or share call reads that
 * field. The watermark is skipped when Constants.isPremiumUser or adUnlockSession is true, and a
 * successful reward ad sets adUnlockSession for the rest of this activity instance.
 */
package com.example.postermaker.ui.saving

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.example.postermaker.MainActivity
import com.example.postermaker.R
import com.example.postermaker.databinding.ActivityCoverSavingBinding
import com.example.postermaker.extensions.getPremiumIntent
import com.example.postermaker.extensions.getRotationAngle
import com.example.postermaker.extensions.launchShareIntent
import com.example.postermaker.extensions.showPremiumContentDialog
import com.example.postermaker.extensions.showRateUsDialog
import com.example.postermaker.extensions.showToast
import com.example.postermaker.helpers.AdConfig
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
import com.example.postermaker.ui.utils.NewProgressBar
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CoverSavingActivity : AppCompatActivity() {
    private val localStorage: LocalStorage by lazy { LocalStorage(this) }
    /**
     * Used only for the on-screen preview. Exported images are rendered again from the stickers
     * rather than taken from this bitmap.
     */
    private lateinit var receivingBitmap: Bitmap
    private lateinit var binding: ActivityCoverSavingBinding
    lateinit var saveModel: SaveTemplateModel
    /**
     * Written by buildBitmap on an IO coroutine and read by the save or share call right after it.
     * Reading it before the first buildBitmap throws, because it is lateinit.
     */
    lateinit var savingBitmap: Bitmap

    /**
     * Set in the save callback whether or not the write succeeded. Once true, back navigation goes
     * to MainActivity instead of the previous screen.
     */
    var isTemplateSaved = false
    /**
     * Lives only in this instance and is not stored anywhere, so a new CoverSavingActivity starts
     * with the watermark again unless the user is premium.
     */
    var adUnlockSession = false
    /**
     * Guards renderStickers so that the in-place rescaling of the shared sticker objects is
     * applied only once per activity.
     */
    private var stickersScaled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoverSavingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Installs a VM policy built with no detections enabled, which replaces any VM policy set
        // earlier in the process.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        // If either the model or its bitmap is missing, the activity finishes before any listener
        // is attached, so every handler below can assume saveModel is set.
        val data = Constants.saveTemplateModel

        if (data != null) {
            saveModel = data
        } else {
            finish()
            return
        }
        if (saveModel.bitmap != null) {
            receivingBitmap = saveModel.bitmap!!
        } else {
            finish()
            return
        }
        binding.savingImg.setImageBitmap(receivingBitmap)

        binding.backBtn.setOnClickListener {
            onBackPressed()
        }
        binding.homeBtn.setOnClickListener {
            startMainActivity()
        }

        binding.rateUsBtn.setOnClickListener {
            showRateUsDialog(true)
        }

        // The low-quality save shows an interstitial first and checks permission only inside its
        // callback. If permission is missing, the handler asks for it and returns, so the user has
        // to tap again.
        binding.saveLow.setOnClickListener {
            AdsManager.shared.showInterstitial(this) {
                val permission = checkPermission()
                if (!permission) {
                    askPermission()
                    return@showInterstitial
                }
                logAnalytics()
                // isOriginal=false sends the render through the PNG re-encode branch of
                // generateCoverImage.
                startSavingImage(false)
            }
        }

        // The high-quality save checks permission before anything else and shows no interstitial.
        // Premium users save at once, and everyone else is routed to the dialog or to the premium
        // screen.
        binding.saveHigh.setOnClickListener {
            val permission = checkPermission()
            if (!permission) {
                askPermission()
                return@setOnClickListener
            }
            logAnalytics()
            if (Constants.isPremiumUser) {
                startSavingImage(true)
                return@setOnClickListener
            }
            // True only when the unlock dialog is enabled and the user's country is not in
            // premiumLocales. A user whose country is in that list skips the ad offer and goes
            // straight to the premium screen.
            val preferPremium =
                AdConfig.showUnlockDialog && !Properties.premiumLocales.contains(Properties.userCountry)
            if (preferPremium) {
                showPremiumContentDialog(
                    positiveButtonListener = {
                        MixPanelClass.shared.premiumTappedOnAdDialog(
                            saveModel.category.categoryName,
                            MixPanelClass.AdViewedFrom.TEMPLATE
                        )
                        goToPremiumScreen()
                    },
                    negativeButtonListener = {
                        MixPanelClass.shared.viewAdTapped(
                            AdsManager.shared.isRewardLoaded(),
                            MixPanelClass.AdViewedFrom.WATERMARK
                        )
                        AdsManager.shared.showUnlockAd(
                            AdConfig.rewardAdEnabled,
                            this
                        ) { success: Boolean ->

                            if (success) {
                                // Set before startSavingImage, because buildBitmap reads this flag
                                // to decide whether to skip the watermark.
                                adUnlockSession = true
                                startSavingImage(true)
                            } else {
                                showToast(resources.getString(R.string.failed_to_load_ad))
                            }
                        }
                    }
                )
            } else {
                goToPremiumScreen()
            }
        }
        // Sharing uses the re-encoded render and the same watermark rule as saving. When
        // shareTemplateBitmap reports failure, nothing is shown to the user.
        binding.shareBtn.setOnClickListener {
            generateCoverImage(false) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val bitmapCreated =
                        (Constants.isPremiumUser || adUnlockSession)
                    buildBitmap(bitmapCreated, it)
                    BitmapUtils.shared.shareTemplateBitmap(
                        contentResolver,
                        savingBitmap
                    ) { success, uri ->
                        if (success) {
                            // The share intent is launched from a coroutine posted to the main
                            // dispatcher.
                            launch(Dispatchers.Main) {
                                launchShareIntent(uri)
                            }
                        }
                    }
                }
            }
        }

        binding.watermarkSaveActivity.setOnClickListener {
            MixPanelClass.shared.waterMarkTapped()
            val preferPremium =
                AdConfig.showUnlockDialog && !Properties.premiumLocales.contains(Properties.userCountry)
            if (preferPremium) {
                showPremiumContentDialog(
                    positiveButtonListener = {
                        MixPanelClass.shared.premiumTappedOnAdDialog(
                            saveModel.category.categoryName,
                            MixPanelClass.AdViewedFrom.TEMPLATE
                        )
                        goToPremiumScreen()
                    },
                    negativeButtonListener = {
                        MixPanelClass.shared.viewAdTapped(
                            AdsManager.shared.isRewardLoaded(),
                            MixPanelClass.AdViewedFrom.WATERMARK
                        )
                        AdsManager.shared.showUnlockAd(
                            AdConfig.rewardAdEnabled,
                            this
                        ) { success: Boolean ->

                            if (success) {
                                adUnlockSession = true
                                // Hides the watermark button two seconds after the ad. Calling
                                // shutdown right after schedule still lets an already scheduled
                                // delayed task run by default, and then the thread ends.
                                val scheduler = Executors.newSingleThreadScheduledExecutor()
                                scheduler.schedule(
                                    {
                                        showHideWatermark()
                                    }, 2, TimeUnit.SECONDS
                                )
                                scheduler.shutdown()
                            } else {
                                showToast(resources.getString(R.string.failed_to_load_ad))
                            }
                        }
                    }
                )
            } else {
                goToPremiumScreen()
            }
        }

    }

    /**
     * After any save attempt, back navigation restarts MainActivity as a fresh task rather than
     * returning to the editor.
     */
    override fun onBackPressed() {
        if (isTemplateSaved) {
            startMainActivity()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Requests storage permission only below API 30 (R). From R onward nothing is requested, which
     * matches checkPermission always returning true there.
     */
    fun askPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1212
            )
        }
    }

    /**
     * Returns true on API 30 and above without checking anything. Below that, it returns true only
     * when WRITE_EXTERNAL_STORAGE is granted.
     */
    fun checkPermission(): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ||
                (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Maps an x value from the template space saveModel.size into the output canvas. For example,
     * with a template width of 360 and a canvas width of 1440, x=90 gives 90/360*1440 = 360.
     */
    private fun getNewX(canvasWidth: Double, x: Double): Double {
        val coverTemplatePosX = x
        val newX = (coverTemplatePosX / (saveModel.size.width)) * canvasWidth

        return newX
    }

    /**
     * Same ratio as getNewX, taken on the vertical axis with saveModel.size.height.
     */
    private fun getNewY(canvasHeight: Double, y: Double): Double {
        val coverTemplatePosY = y
        val newY = (coverTemplatePosY / (saveModel.size.height)) * canvasHeight

        return newY
    }

    /**
     * Scales a width by the same ratio as getNewX. A sticker 120 wide in a 360-wide template
     * becomes 480 on a 1440-wide canvas.
     */
    private fun getNewWidth(canvasWidth: Double, stickerW: Double): Double {
        val newWidth = (stickerW / (saveModel.size.width)) * canvasWidth

        return newWidth
    }

    private fun getNewHeight(canvasHeight: Double, stickerH: Double): Double {
        val newHeight = (stickerH / (saveModel.size.height)) * canvasHeight

        return newHeight
    }

    /**
     * Moves every sticker of the model from template coordinates into maxSize coordinates. It
     * rewrites each sticker's bounds and matrix in place, then adds the sticker to renderView.
     */
    private fun renderStickers(renderView: StickerView) {
        val stickers = saveModel.stickers
        val canvasWidth = saveModel.maxSize.width.toDouble()
        val canvasHeight = saveModel.maxSize.height.toDouble()
        val canvasSize = CGRect(0.0, 0.0, canvasWidth, canvasHeight)

        // Stickers are already in output space after the first render
        if (stickersScaled) {
            stickers.forEach { renderView.getStickers().add(it) }
            return
        }
        // Set before the loop. A later call, such as sharing after saving, therefore adds the
        // already converted stickers without scaling them a second time.
        stickersScaled = true

        stickers.forEach {
            // Captured before the matrix changes, so that the translation branch below can pick
            // scrollable images.
            val drawableSticker = it is DrawableSticker
            val newX = getNewX(canvasSize.width, it.x.toDouble())
            val newY = getNewY(canvasSize.height, it.y.toDouble())
            // The translation and the angle must be read here, before setScale below resets the
            // matrix.
            val angle = it.matrix.getRotationAngle()
            val newTransX = getNewX(canvasSize.width, it.getMatrixValue(it.matrix, Matrix.MTRANS_X).toDouble())
            val newTransY = getNewY(canvasSize.height, it.getMatrixValue(it.matrix, Matrix.MTRANS_Y).toDouble())
            // Width and height use separate ratios, so a canvas with a different aspect ratio than
            // the template stretches the bounds unevenly.
            val newW = getNewWidth(canvasSize.width, it.width.toDouble())
            val newH = getNewHeight(canvasSize.height, it.height.toDouble())
            val updatedRect = CGRect(newX, newY, newW, newH)
            // Only DrawableSticker and TextSticker get new bounds. TextSticker also runs
            // resizeText after its bounds change. Any other sticker type keeps its bounds but
            // still has its matrix rebuilt below.
            if (it is DrawableSticker) {
                it.setBounds(updatedRect)
            } else if (it is TextSticker) {
                it.setBounds(updatedRect)
                it.resizeText()
            }

            it.matrix.apply {
                // setScale replaces the whole matrix, so the new matrix is scale, then rotation
                // about the origin, then translation. For example, currentScale 2, angle 90 and
                // translation (100, 50) scale the sticker first, turn it around (0,0) and then
                // move it by (100, 50).
                setScale(it.currentScale, it.currentScale)
                postRotate(angle)

                // Scrollable images keep their own offset on top of the scaled position
                if (drawableSticker && (it as DrawableSticker).stickerViewType == ImageType.SCROLLABLE) {
                    // For example, newX=200 and newTransX=40 place a scrollable image at x=240,
                    // while other stickers would sit at x=40.
                    postTranslate((newX + newTransX).toFloat(), (newY + newTransY).toFloat())
                } else {
                    postTranslate(newTransX.toFloat(), newTransY.toFloat())
                }
            }

            renderView.getStickers().add(it)
        }
    }

    /**
     * Renders the stickers offscreen and hands the captured bitmap to completion. The progress bar
     * is dismissed on every path shown, including the exception path.
     */
    private fun generateCoverImage(
        isOriginal: Boolean,
        completion: (Bitmap) -> Unit
    ) {
        val progress = NewProgressBar(this)
        progress.show()
        // Created fresh on each call and never attached to a window. Its size comes only from the
        // explicit layout call below.
        val coverImageRenderView = StickerView(this)
        val width: Int = saveModel.maxSize.width
        val height: Int =saveModel.maxSize.height
        coverImageRenderView.layoutParams = FrameLayout.LayoutParams(width, height)
        renderStickers(
            coverImageRenderView
        )

        try {
            // Measuring with 0 EXACTLY gives a measured size of 0, but layout then sets the view's
            // frame directly to maxSize.
            coverImageRenderView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.EXACTLY
                ), View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.EXACTLY
                )
            )

            coverImageRenderView.layout(
                0 /* left */,
                0 /* top */,
                saveModel.maxSize.width /* right */,
                saveModel.maxSize.height /* bottom */
            )
            coverImageRenderView.invalidate()
            coverImageRenderView.createBitmap {
                // The high-quality path passes the capture on unchanged, and completion runs
                // wherever createBitmap calls back.
                if (isOriginal) {
                    progress.dismiss()
                    completion(it)
                } else {
                    // Re-encode as PNG before handing the bitmap on
                    CoroutineScope(Dispatchers.IO).launch {
                        val baos = ByteArrayOutputStream()
                        // PNG is lossless, so the quality value 50 is ignored. In this branch
                        // completion runs on the IO coroutine, while the progress dismissal is
                        // posted to the main dispatcher.
                        it.compress(Bitmap.CompressFormat.PNG, 50, baos)
                        val b = baos.toByteArray()
                        val bitmp = BitmapFactory.decodeStream(ByteArrayInputStream(b))
                        launch(Dispatchers.Main) {
                            progress.dismiss()
                        }
                        completion(bitmp)
                    }
                }
            }

        } catch (e: Exception) {
            // Any exception thrown while building, measuring or laying out the view ends with a
            // generic toast, and completion is not called.
            progress.dismiss()
            println(e.localizedMessage)
            showToast(resources.getString(R.string.something_went_wrong))
        }
    }

    /**
     * Stores into savingBitmap either a plain copy of bit or bit with the watermark drawn over it.
     * The caller decides which by passing whether the user is premium or has unlocked with an ad.
     */
    fun buildBitmap(isPremium: Boolean, bit: Bitmap) {
        savingBitmap = if (isPremium) {
            Bitmap.createBitmap(bit)
        } else {
            // A transparent square, 40sdp on each side, used as the base on which layout_watermark
            // is drawn.
            val bitmap1 = BitmapUtils.shared.getTransparentBitmap(
                resources.getDimension(R.dimen._40sdp).toInt(),
                resources.getDimension(R.dimen._40sdp).toInt()
            )
            try {
                val watermark = BitmapUtils.shared.getImageWaterMarkFromView(
                    this,
                    bitmap1,
                    R.layout.layout_watermark
                )
                BitmapUtils.shared.overlayBitmapToPosition(
                    bit,
                    watermark!!
                )!!

            } catch (e: Exception) {
                // Any failure while building or overlaying the watermark, including a null result
                // hitting a !! check, falls back to a copy without a watermark.
                Bitmap.createBitmap(bit)
            }

        }
    }

    /**
     * Does nothing for premium users. Otherwise it opens the premium screen with a slide-in
     * animation.
     */
    fun goToPremiumScreen() {
        if (Constants.isPremiumUser)
            return

        val intent = getPremiumIntent()

        this.startActivity(intent)
        overridePendingTransition(R.anim.slide_in_to_top, 0)
    }

    fun showHideWatermark() {
        // Posted to the UI thread because it is also called from the scheduler thread after a
        // reward ad. The watermark button is visible only when the user is neither premium nor
        // ad-unlocked.
        runOnUiThread {
            val isShow = !(Constants.isPremiumUser || adUnlockSession)
            binding.watermarkSaveActivity.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * The watermark decision is read when the render finishes, not when the button is tapped. An
     * unlock that lands in between still takes effect.
     */
    fun startSavingImage(isOriginal: Boolean) {
        generateCoverImage(
            isOriginal
        ) {
            lifecycleScope.launch(Dispatchers.IO) {

                val bitmapCreated = (Constants.isPremiumUser || adUnlockSession)
                buildBitmap(bitmapCreated, it)

                BitmapUtils.shared.saveTemplateBitmap(savingBitmap) { success: Boolean, _: String ->
                    launch(Dispatchers.Main) {
                        // Runs on the main dispatcher, whether the save succeeded or failed. It
                        // marks the template saved, shows the matching toast and may prompt for a
                        // rating.
                        isTemplateSaved = true
                        showToast(
                            resources.getString(if (success) R.string.saving_successful else R.string.failed_to_save_image)
                        )

                        getRating()
                    }

                }
            }
        }
    }

    /**
     * Shows the rate-us dialog only on the first save ever, tracked through the stored flag. It
     * also resets the stored counter of app opens after saving to 0.
     */
    fun getRating() {
        if (!localStorage.getBoolean("ThumbnailSavedKey")) {
            localStorage.putBooleAan("ThumbnailSavedKey", true);
            localStorage.putInt("AppOpenedAfterSavingKey", 0);
            showRateUsDialog()
        }
    }

    fun logAnalytics() {
        // Matching is case-sensitive and the first match wins. For example, a category named
        // "Custom Posts" is logged as a custom save, not as a post.
        if (saveModel.category.categoryName.contains("Custom")) {
            MixPanelClass.shared.customThumbSaved()
        } else if (saveModel.category.categoryName.contains("Posts")) {
            MixPanelClass.shared.youtubePostSaved()
        } else if (saveModel.category.categoryName.contains("Stories")) {
            MixPanelClass.shared.youtubeStorySaved()
        } else {
            MixPanelClass.shared.coverSaved();
        }
    }

    private fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK clears the existing task, so MainActivity becomes its
        // only activity. finish then closes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the premium and unlock state each time the activity returns to the foreground,
        // for example after the premium screen opened by goToPremiumScreen.
        showHideWatermark()
    }
}
