/*
 * Lets the user pick a poster background that matches the CGSize given in the "model" extra, and
 * finishes at once when that extra is absent. Category tabs are filled from the LiveData in
 * BackgroundsViewModel. A background arrives either through the sendBackgroundNow callback or from
 * the import button's picker and cropper. Both paths hand the bitmap to ImageCroppingActivity
 * through its static bitmapToInsert, and on RESULT_OK the cropped bitmap is read back from
 * bgErasedBitmap. That bitmap is saved off the main thread, and its path is returned to the caller
 * as the "data" result.
 */
package com.example.postermaker.ui.coverMaker

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.example.postermaker.databinding.ActivityBackgroundChoosingBinding
import com.example.postermaker.extensions.update
import com.example.postermaker.helpers.BaseActivity
import com.example.postermaker.helpers.ImageUtils
import com.example.postermaker.helpers.watermark.BitmapUtils
import com.example.postermaker.ui.background.vm.BackgroundsViewModel
import com.example.postermaker.ui.coverMaker.presentation.BackgroundChoosingFragment
import com.example.postermaker.ui.coverMaker.presentation.BackgroundTabsAdapter
import com.example.postermaker.ui.editing.presentation.StickersFragment
import com.example.postermaker.ui.stickerView.CGSize
import com.example.postermaker.ui.utils.NewProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackgroundChoosingActivity : BaseActivity(),
    BackgroundChoosingFragment.SendBackgroundToBackgroundChoosingActivity {

    companion object {
        // Cropped bitmap handed back by ImageCroppingActivity
        var bgErasedBitmap: Bitmap? = null
    }

    lateinit var binding: ActivityBackgroundChoosingBinding
    private var tabAdapter: BackgroundTabsAdapter? = null

    /**
     * Set in onCreate before initViews runs; the crop aspect ratio and the width and height extras
     * below all depend on it being set first.
     */
    lateinit var bgModelSelected: CGSize

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBackgroundChoosingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        if (intent.hasExtra("model")) {
            bgModelSelected = intent.getSerializableExtra("model") as CGSize

            initViews()
            getBackgrounds()
        } else {
            finish()
        }
    }


    private fun initViews() {
        binding.backBtn.setOnClickListener { onBackPressed() }
        tabAdapter = BackgroundTabsAdapter(supportFragmentManager)
        binding.backgroundsViewPager.adapter = tabAdapter
        binding.stickersTabLayout.setupWithViewPager(binding.backgroundsViewPager)
        binding.backgroundsViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            // Only a page whose fragment is a StickersFragment gets initViews; any other fragment
            // fails the safe cast and is left as it is.
            override fun onPageSelected(position: Int) {
                (tabAdapter!!.getItem(position) as? StickersFragment)?.initViews()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.importBtnStickers.setOnClickListener {
            try {
                // The cropper's box is locked to the model's proportions, so a 1080x1920 model
                // gives a 1080:1920 (9:16) box; any exception thrown by launch is swallowed.
                bgImagePickerLauncher.launch(CropImageContractOptions(null, CropImageOptions(
                    imageSourceIncludeGallery = true, imageSourceIncludeCamera = true,
                    fixAspectRatio = true, aspectRatioX = bgModelSelected.width, aspectRatioY = bgModelSelected.height)))
            } catch (e: Exception) {
            }
        }

    }


    private fun getBackgrounds() {
        val viewModel = ViewModelProvider(this).get(BackgroundsViewModel::class.java)
        // Each emission rebuilds both adapter lists from the same models, so category i and
        // fragment i stay paired. It then returns to the first tab and hides the loading
        // indicator. tabAdapter is already set because onCreate calls initViews first.
        viewModel.backgrounds.observe(this){ models ->
            tabAdapter?.let { stickersTabAdapter ->
                stickersTabAdapter.categories.update(models)
                stickersTabAdapter.fragments.update(models.map {
                    BackgroundChoosingFragment.newInstance(it)
                }.toMutableList())
                stickersTabAdapter.notifyDataSetChanged()
                binding.backgroundsViewPager.currentItem = 0

                binding.backgroundLoadingIndicator.visibility = View.GONE
            }
        }
    }

    /**
     * Hands the bitmap over through a static field rather than the Intent, and passes the model
     * size so the cropping screen can lock the same aspect ratio.
     */
    override fun sendBackgroundNow(data: Bitmap) {
        ImageCroppingActivity.bitmapToInsert = data
        bgEraseResultLauncher.launch(Intent(this, ImageCroppingActivity::class.java)
            .putExtra("width", bgModelSelected.width)
            .putExtra("height", bgModelSelected.height))
    }

    /**
     * Registered as a property initializer so that registration happens during construction, as
     * the Activity Result API requires before the activity starts. Cancelled or failed crops fall
     * through the when and are ignored. A successful crop is copied to a temp file, compressed,
     * and fed into the same sendBackgroundNow path as a tapped background.
     */
    private val bgImagePickerLauncher = registerForActivityResult(CropImageContract()) { result ->
        when {
            result.isSuccessful -> {
                result.uriContent?.let { uri ->
                    try {
                        val inputStream = contentResolver.openInputStream(uri)
                        inputStream?.use { stream ->
                            val tempFile = BitmapUtils.shared.createTempFileFromInputStream(stream)
                            val bitmap = ImageUtils.shared.getCompressedBitmap(tempFile.absolutePath)
                            bitmap?.let { bitmap ->
                                sendBackgroundNow(bitmap)
                            }
                        }
                    } catch (e: Exception) {
                        // Read or decode failures are only logged, and the user stays on this
                        // screen.
                        e.printStackTrace()
                    }
                }
            }
        }
    }



    /**
     * Any result other than RESULT_OK, or a null bgErasedBitmap, leaves the screen open with
     * nothing chosen.
     */
    private val bgEraseResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                bgErasedBitmap?.let {
                    backgroundChosen(it)
                }
            }
        }

    private fun backgroundChosen(bitmap: Bitmap) {
        NewProgressBar(this).also {
            it.show()
            // Saving runs on the IO dispatcher, and the nested launch switches back to Main
            // because dismissing the dialog, setting the result and finishing must run on the UI
            // thread. Both coroutines belong to lifecycleScope and are cancelled if the activity
            // is destroyed first.
            lifecycleScope.launch(Dispatchers.IO) {
                val bgPath = BitmapUtils.shared.saveCustomStickerBitmap(bitmap)
                launch(Dispatchers.Main) {
                    it.dismiss()
                    setResult(RESULT_OK, Intent().putExtra("data", bgPath))
                    finish()
                }
            }
        }
    }

}
