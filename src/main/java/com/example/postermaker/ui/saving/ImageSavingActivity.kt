/*
 * Shows a bitmap handed over through the static companion field and lets the user save it after an
 * interstitial ad, share it, rate the app or go home. The launching screen must set bitmapToSave
 * before starting this activity; onCreate leaves with a toast when it is null. Saving and sharing
 * run on the IO dispatcher and switch back to Main for toasts and the share intent. After a save
 * has started, back navigation restarts MainActivity instead of returning to the previous screen.
 */
package com.example.postermaker.ui.saving

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.example.postermaker.MainActivity
import com.example.postermaker.R
import com.example.postermaker.databinding.ActivityImageSavingBinding
import com.example.postermaker.extensions.launchShareIntent
import com.example.postermaker.extensions.showRateUsDialog
import com.example.postermaker.extensions.showToast
import com.example.postermaker.helpers.BaseActivity
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.MixPanelClass
import com.example.postermaker.helpers.ads.AdsManager
import com.example.postermaker.helpers.watermark.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageSavingActivity : BaseActivity() {

    private val localStorage: LocalStorage by lazy { LocalStorage(this) }

    lateinit var binding: ActivityImageSavingBinding
    /**
     * Asks only below Android 11 (API 30), the same boundary checkPermission uses to skip the
     * check.
     */
    private fun askPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1212)
        }
    }

    /**
     * From API 30 up this returns true without asking the system, so saving proceeds with no
     * runtime permission.
     */
    fun checkPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) true else ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The rating dialog appears only while the stored ThumbnailSavedKey flag reads false.
     */
    private fun getRating() {
        if (!localStorage.getBoolean("ThumbnailSavedKey")) {
            this@ImageSavingActivity.showRateUsDialog()
        }
    }

    /**
     * Switches back navigation to startMainActivity; it is set when a save starts, not when it
     * succeeds.
     */
    private var isTemplateSaved = false
    private fun initViews() {
        with(binding) {

            backBtn.setOnClickListener {
                onBackPressed()
            }

            savingImg.setImageBitmap(bitmapToSave)

            rateUsBtn.setOnClickListener {
                showRateUsDialog(true)
            }
            // Saving waits for the ad callback; without permission the tap only requests it, so
            // the user must tap again after granting.
            binding.saveLow.setOnClickListener {
                AdsManager.shared.showInterstitial(this@ImageSavingActivity) {
                    if (checkPermission()) {
                        MixPanelClass.shared.erasedBackgroundSaved()
                        isTemplateSaved = true
                        lifecycleScope.launch(Dispatchers.IO) {
                            // The non-null assertion relies on the check in onCreate, since
                            // initViews is only called after it.
                            BitmapUtils.shared.saveBgErasedImage(bitmapToSave!!) { result, _ ->
                                launch(Dispatchers.Main) {
                                    val savedMessage = if (result) getString(R.string.saving_successful) else getString(R.string.failed_to_save_image)
                                    showToast(savedMessage)
                                    getRating()
                                }
                            }
                        }
                    } else {
                        askPermission()
                        return@showInterstitial
                    }
                }
            }

            shareBtn.setOnClickListener {
                lifecycleScope.launch(Dispatchers.IO) {
                    // The share intent opens only when status is true; otherwise the tap has no
                    // visible effect.
                    BitmapUtils.shared.shareTemplateBitmap(contentResolver, bitmapToSave!!) { status, path ->
                        if (status) {
                            launch(Dispatchers.Main) {
                                this@ImageSavingActivity.launchShareIntent(path)
                            }
                        }
                    }
                }
            }

            homeBtn.setOnClickListener {
                startMainActivity()
            }
        }
    }

    private fun startMainActivity() {
        // CLEAR_TASK with NEW_TASK empties the back stack so MainActivity becomes the task's only
        // screen; the extra tells it a save flow finished.
        startActivity(
            Intent(this@ImageSavingActivity, MainActivity::class.java)
                .addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                )
                .putExtra("ThumbnailSavedKey", true)
        )
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Once saving has started, back goes home instead of the previous screen.
        if (isTemplateSaved) {
            startMainActivity()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityImageSavingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        if (bitmapToSave != null) {
            initViews()
        } else {
            Toast.makeText(this, "Cannot Load Image", Toast.LENGTH_SHORT).show()
            // isTemplateSaved is still false here, so this falls through to super.onBackPressed
            // and closes the screen.
            onBackPressed()
        }
    }

    companion object {
        /**
         * Shared across instances; nothing in this class resets it.
         */
        var bitmapToSave: Bitmap? = null
    }
}
