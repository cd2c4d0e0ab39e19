/*
 * Shows the bitmap held in bitmapToInsert in a crop view and locks its aspect ratio when both the
 * width and height extras are present. The crop button writes the cropped bitmap to
 * BackgroundChoosingActivity.bgErasedBitmap and finishes with RESULT_OK.
 */
package com.example.postermaker.ui.coverMaker

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import com.example.postermaker.databinding.ActivityImageCroppingBinding
import com.example.postermaker.helpers.BaseActivity

class ImageCroppingActivity : BaseActivity() {


    companion object{
        /**
         * Must be set before this activity starts; it is read only once, in initViews.
         */
        var bitmapToInsert: Bitmap? = null
    }

    lateinit var binding: ActivityImageCroppingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageCroppingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        binding.backBtn.setOnClickListener { onBackPressed() }
        binding.cropImageView.setImageBitmap(bitmapToInsert)
        if (intent.hasExtra("width") && intent.hasExtra("height")) {
            binding.cropImageView.setAspectRatio(intent.getIntExtra("width", 1), intent.getIntExtra("height", 1))
        }
        Log.v("CropBtn__", "ClickingSetup")
        binding.cropBtn.setOnClickListener{
            Log.v("CropBtn__", "Clicked")
            val croppedBitmap = binding.cropImageView.getCroppedImage()
            // A null crop leaves bgErasedBitmap as it was, but RESULT_OK is still returned.
            if(croppedBitmap != null) {
                Log.v("CropBtn__", "Bitmap not Null")
                BackgroundChoosingActivity.bgErasedBitmap = croppedBitmap
            }
            Log.v("CropBtn__", "Finishing")
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Going back finishes without calling setResult, so the caller receives RESULT_CANCELED and
     * keeps its screen open.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
