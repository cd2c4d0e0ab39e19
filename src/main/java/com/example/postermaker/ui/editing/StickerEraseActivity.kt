/*
 * Runs a full-screen editor where the user erases, auto-erases, extracts or restores parts of an
 * image handed in through the companion's mainBitmap. onCreate measures the screen, then after a
 * one-second post paints a tiled backdrop and calls importImageFromUri, which copies the source
 * into orgBitmap, pads it by 42dp per side and fits it to the screen on an IO coroutine. When the
 * progress dialog closes, setImageBitmap builds an EraseView and a washed restore overlay inside
 * mainRel, sets the seekbars, wires undo/redo and recycles mainBitmap. Tool buttons pick
 * EraseView's mode and panels through setSelected. Saving strips the padding and scaling, passes
 * the result with orgBitmap to ImageUtils.bitmapmasking and hands it to EditingActivity or
 * HomeFragment through a static field.
 */
package com.example.postermaker.ui.editing

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.example.postermaker.R
import com.example.postermaker.databinding.ActivityStickerEraseBinding
import com.example.postermaker.extensions.showBackPressedInBgEraser
import com.example.postermaker.helpers.BaseActivity
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.erase_tool.ConstantsApp
import com.example.postermaker.helpers.erase_tool.ImageUtils
import com.example.postermaker.helpers.erase_tool.eraser.EraseSView
import com.example.postermaker.helpers.erase_tool.eraser.EraseView
import com.example.postermaker.helpers.erase_tool.eraser.MultiTouchListener
import com.example.postermaker.ui.homeScreen.HomeFragment
import com.example.postermaker.ui.utils.NewProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the image in three forms: orgBitmap, the unpadded copy at source size; mainBitmap, the
 * padded and screen-fitted version given to the views; and bitmap, the save result. width and
 * height are the usable screen area, set in onCreate before any image work reads them.
 */
class StickerEraseActivity : BaseActivity() {

    private lateinit var binding: ActivityStickerEraseBinding
    var bitmap: Bitmap? = null

    /**
     * Source size before padding. Saving scales back to exactly these values, and
     * getGreenLayerBitmap sizes its canvases from them.
     */
    var orgBitWidth = 0
    var orgBitHeight = 0

    /**
     * Display width and display height minus 120dp, set in onCreate. Both stay 0 until then, and
     * import fits mainBitmap to this box.
     */
    var width = 0
    var height = 0
    /**
     * Mutable copy of the unpadded source, made on import. It is drawn into the restore overlay
     * and passed to bitmapmasking on save.
     */
    var orgBitmap: Bitmap? = null
    /**
     * Static slots shared across instances. mainBitmap must be filled before this screen starts,
     * since import reads it and fails when it is null. bgCircleBit is set by changeBG and the
     * delayed start in onCreate, and patternBMPshader by getGreenLayerBitmap.
     */
    companion object {
        var mainBitmap: Bitmap? = null
        var bgCircleBit: Bitmap? = null
        var patternBMPshader: BitmapShader? = null
    }
    /**
     * Empty unless the intent carries an openFrom extra. On save, empty sends the result to
     * EditingActivity and "home" sends it to HomeFragment. Any other value stores it nowhere but
     * still finishes with RESULT_OK.
     */
    private var openFrom = ""

    /**
     * Written on the IO coroutine and read in the dialog's dismiss listener on the main thread. It
     * is reset to false at the start of every import.
     */
    var importFailed = false

    /**
     * initUI fills the first four slots with the tool button layouts.
     */
    private val btnArr = arrayOfNulls<View>(5)
    private val local by lazy { LocalStorage(this) }
    /**
     * Backdrop index, 1 to 6, that changeBG steps through. onCreate resets it to 1.
     */
    var curBgType = 1

    /**
     * Created in setImageBitmap only after import succeeds, so it is null before then. Most
     * handlers call it with ?. and do nothing in that window.
     */
    var eraseView: EraseView? = null
    /**
     * Sits under eraseView and shows the source with a white wash. It is visible only while the
     * restore tool is selected.
     */
    var restoreOverlay: ImageView? = null
    private lateinit var eraseSView: EraseSView
    /**
     * Starts true, but onCreate sets it false before the delayed block reads it, so that block
     * takes the tbg branch.
     */
    var isTutOpen = true

    /**
     * Steps the backdrop once: 1→2 loads tbg1, 2→3 tbg2, 3→4 tbg3, 4→5 and 5→6 both tbg4, and 6→1
     * returns to tbg. Each step clears tbgImg, sets a new tiled bitmap sized width by height, and
     * refreshes bgCircleBit from the same drawable. A curBgType outside 1 to 6 matches no branch
     * and nothing changes.
     */
    private fun changeBG() {
        if (curBgType == 1) {
            curBgType = 2
            binding.tbgImg.setImageBitmap(null)
            binding.tbgImg.setImageBitmap(ImageUtils.getTiledBitmap(this, R.drawable.tbg1, width, height))
            bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg1)
        } else if (curBgType == 2) {
            curBgType = 3
            binding.tbgImg.setImageBitmap(null)
            binding.tbgImg.setImageBitmap(ImageUtils.getTiledBitmap(this, R.drawable.tbg2, width, height))
            bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg2)
        } else if (curBgType == 3) {
            curBgType = 4
            binding.tbgImg.setImageBitmap(null)
            binding.tbgImg.setImageBitmap(ImageUtils.getTiledBitmap(this, R.drawable.tbg3, width, height))
            bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg3)
        } else if (curBgType == 4) {
            curBgType = 5
            binding.tbgImg.setImageBitmap(null)
            binding.tbgImg.setImageBitmap(ImageUtils.getTiledBitmap(this, R.drawable.tbg4, width, height))
            bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg4)
        } else if (curBgType == 5) {
            curBgType = 6
            binding.tbgImg.setImageBitmap(null)
            binding.tbgImg.setImageBitmap(ImageUtils.getTiledBitmap(this, R.drawable.tbg4, width, height))
            bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg4)
        } else if (curBgType == 6) {
            curBgType = 1
            binding.tbgImg.setImageBitmap(null)
            binding.tbgImg.setImageBitmap(ImageUtils.getTiledBitmap(this, R.drawable.tbg, width, height))
            bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg)
        }

    }

    /**
     * Registers five seekbar listeners. Each one checks eraseView first, so changes made before
     * setImageBitmap are dropped. setImageBitmap sets the starting progress values once eraseView
     * exists, and that is what pushes them through.
     */
    private fun initUI() {
        btnArr[0] = findViewById(R.id.lay_auto_btn)
        btnArr[1] = findViewById(R.id.lay_erase_btn)
        btnArr[2] = findViewById(R.id.lay_restore_btn)
        btnArr[3] = findViewById(R.id.lay_lasso_btn)

        binding.offsetSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (eraseView != null) {
                    // Progress is centred on 150: 225 gives offset 75, 150 gives 0 and 0 gives
                    // -150.
                    val offset = progress - 150
                    eraseView?.offset = offset
                    eraseView?.invalidate()
                    try {
                        // From 3 upward the label shows progress divided by 3, so 225 reads 75.
                        // Below 3 it shows the raw value.
                        if (progress < 3) {
                            binding.offsetSeekbarValue.text = progress.toString()
                        } else {
                            binding.offsetSeekbarValue.text = (progress / 3).toString()
                        }
                    } catch (e: Exception) {

                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        binding.offsetSeekbar1.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (eraseView != null) {
                    // Auto tool's copy of the same mapping. All three offset bars write the single
                    // eraseView.offset.
                    eraseView?.offset = progress - 150
                    eraseView?.invalidate()
                    if (progress < 3) {
                        binding.offsetSeekbar1Value.text = progress.toString()
                    } else {
                        binding.offsetSeekbar1Value.text = (progress / 3).toString()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        binding.offsetSeekbar2.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (eraseView != null) {
                    // Extract tool's copy of the offset mapping and its label.
                    eraseView?.offset = progress - 150
                    eraseView?.invalidate()
                    if (progress < 3) {
                        binding.offsetSeekbar2Value.text = progress.toString()
                    } else {
                        binding.offsetSeekbar2Value.text = (progress / 3).toString()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        binding.radiusSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (eraseView != null) {
                    // Radius is progress plus 2, so the starting progress of 18 gives 20, and
                    // progress 0 still gives 2. The label shows the raw progress.
                    eraseView?.setRadius(progress + 2)
                    eraseView?.invalidate()
                    try {
                        binding.sizeSeekbarValue.text = progress.toString()
                    } catch (e: Exception) {

                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        binding.thresholdSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (eraseView != null) {
                    // Threshold is progress plus 10, so the starting 20 gives 30. updateThreshHold
                    // runs after the field is written, so it reads the new value.
                    eraseView?.threshold = progress + 10
                    eraseView?.updateThreshHold()
                    binding.thresholdValue.text = progress.toString()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
    }

    /**
     * Wires the buttons once from onCreate. The four tool buttons share a pattern. The first tap
     * shows a guide video, with a flag kept in LocalStorage. Each then highlights the tool through
     * setSelected, turns on touch in eraseView and sets the matching mode.
     */
    private fun setClickListeners() {

        binding.relAiBtn.setOnClickListener {
            // Only calls setSelected. Its rel_ai_btn branch turns off eraseView touch and restores
            // pan/zoom on mainRel.
            setSelected(R.id.rel_ai_btn)
        }
        binding.relAutoBtn.setOnClickListener {
            // The flag is stored right after the video starts, so later taps skip it even if the
            // user leaves the video at once.
            if (!local.getBoolean(LocalStorage.isAutoEraserGuideShown())) {
                showGuideVideo("AutoErase")
                local.putBooleAan(LocalStorage.isAutoEraserGuideShown(), true)
            }
            setSelected(R.id.lay_auto_btn)
            // Hands touches to eraseView. Removing mainRel's MultiTouchListener stops drags from
            // moving or zooming the canvas.
            eraseView?.enableTouchClear(true)
            binding.mainRel.setOnTouchListener(null)
            eraseView?.setMODE(EraseView.MODE_AUTO)
            eraseView?.invalidate()
        }

        binding.relLassoBtn.setOnClickListener {
            if (!local.getBoolean(LocalStorage.isExtractGuideShown())) {
                showGuideVideo("ExtractErase")
                local.putBooleAan(LocalStorage.isExtractGuideShown(), true)
            }
            // The extract tool reshows the offset layout on every pick. It is hidden again when
            // eraseView reports ACTION_EXTRACT_DONE.
            binding.offsetSeekbarLay.visibility = View.VISIBLE
            setSelected(R.id.lay_lasso_btn)
            eraseView?.enableTouchClear(true)
            binding.mainRel.setOnTouchListener(null)
            eraseView?.setMODE(EraseView.MODE_EXTRACT)
            eraseView?.invalidate()
        }

        binding.relEraseBtn.setOnClickListener {
            if (!local.getBoolean(LocalStorage.isEraserGuideShown())) {
                showGuideVideo("Eraser")
                local.putBooleAan(LocalStorage.isEraserGuideShown(), true)
            }
            setSelected(R.id.lay_erase_btn)
            eraseView?.enableTouchClear(true)
            binding.mainRel.setOnTouchListener(null)
            eraseView?.setMODE(EraseView.MODE_ERASE)
            eraseView?.invalidate()
        }

        binding.relRestoreBtn.setOnClickListener {
            if (!local.getBoolean(LocalStorage.isRestoreGuideShown())) {
                showGuideVideo("Restore")
                local.putBooleAan(LocalStorage.isRestoreGuideShown(), true)
            }
            setSelected(R.id.lay_restore_btn)
            eraseView?.enableTouchClear(true)
            binding.mainRel.setOnTouchListener(null)
            eraseView?.setMODE(EraseView.MODE_RESTORE)
            eraseView?.invalidate()
        }

        binding.btnBack.setOnClickListener {

            onBackPressed()
        }

        binding.btnBg.setOnClickListener {
            changeBG()
        }

        // The two cut buttons work as a pair. The chosen one turns red and the other black, any
        // running animation on both is cleared, and eraseView gets the matching enableInsideCut
        // flag.
        binding.insideCutLay.setOnClickListener {
            binding.offsetSeekbarLay.visibility = View.VISIBLE
            eraseView?.enableInsideCut(true)
            binding.insideCutLay.clearAnimation()
            binding.outsideCutLay.clearAnimation()
            binding.insideCutLay.setBackgroundColor(resources.getColor(R.color.red))
            binding.outsideCutLay.setBackgroundColor(
                resources.getColor(
                    R.color.black
                )
            )
        }

        binding.outsideCutLay.setOnClickListener {
            binding.offsetSeekbarLay.visibility = View.VISIBLE
            eraseView?.enableInsideCut(false)
            binding.insideCutLay.clearAnimation()
            binding.outsideCutLay.clearAnimation()
            binding.outsideCutLay.setBackgroundColor(resources.getColor(R.color.red))
            binding.insideCutLay.setBackgroundColor(
                resources.getColor(
                    R.color.black
                )
            )
        }

        // Installs handlers that ignore taps until EraseView's UndoRedoListener registers them
        // again with true.
        setUndoClickListener(false)
        setRedoClickListener(false)

        // Rebuilds a result at source size. Example: a 1000x800 source with 110px padding. The
        // final bitmap is resized to 1220x1020, cropped by 110px on every side to 1000x800, then
        // scaled to exactly 1000x800.
        binding.saveImageBtn.setOnClickListener {
            // A null getFinalBitmap, including when eraseView was never built, falls to the else
            // branch, which finishes without calling setResult.
            bitmap = eraseView?.getFinalBitmap()
            if (bitmap != null) {

                try {

                    val extraPadding = ImageUtils.dpToPx(this, 42f)
                    bitmap = ImageUtils.resizeBitmap(
                        bitmap,
                        orgBitWidth + (extraPadding.plus(extraPadding)),
                        orgBitHeight + extraPadding.plus(extraPadding)
                    )

                    if (bitmap != null) {
                        // Strip the transparent padding added around the image on import
                        bitmap =
                            Bitmap.createBitmap(
                                bitmap!!,
                                extraPadding,
                                extraPadding,
                                bitmap!!.width -
                                        (extraPadding.plus(extraPadding)), bitmap!!.height -
                                        (extraPadding.plus(extraPadding))
                            )

                        // Forces the exact source size so the result lines up with orgBitmap for
                        // bitmapmasking.
                        bitmap = Bitmap.createScaledBitmap(bitmap!!, orgBitWidth, orgBitHeight, true)
                        bitmap = ImageUtils.bitmapmasking(orgBitmap, bitmap)
                        if (openFrom == "") {
                            EditingActivity.bgErasedBitmap = bitmap
                        } else {
                            if (openFrom.equals("home")) {
                                HomeFragment.bgErasedBitmap = bitmap
                            }
                        }


                        // RESULT_OK tells the caller to read the static field. The bitmap itself
                        // is not put in an intent.
                        setResult(RESULT_OK)
                        finish()
                    }
                } catch (e: OutOfMemoryError) {
                    // An OutOfMemoryError is only printed, and the activity stays open with no
                    // result set.
                    e.printStackTrace()
                }
            }

            else{
                finish()
            }
        }

    }

    /**
     * Each call replaces the redo button's click handler and captures the flag, so a disabled
     * handler ignores taps. An enabled tap shows a modal dialog and starts a worker thread. The
     * worker posts redoChange to the UI thread, sleeps 500 ms and then dismisses the dialog.
     */
    private fun setRedoClickListener(enableRedo: Boolean = true) {
        binding.redoBtn.setOnClickListener {
            if (enableRedo) {
                val pd = ProgressDialog.show(this, "", "Redoing" + "...", true)
                pd.setCancelable(false)
                Thread {
                    try {
                        runOnUiThread {
                            eraseView?.redoChange()
                        }
                        Thread.sleep(500)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    pd.dismiss()
                }.start()

            }
        }
    }

    /**
     * Same flow as setRedoClickListener, but for undoChange.
     */
    private fun setUndoClickListener(enableUndo: Boolean = true) {
        binding.undoBtn.setOnClickListener {
            if (enableUndo) {
                val pd = ProgressDialog.show(this, "", "Undoing" + "...", true)
                pd.setCancelable(false)
                Thread {
                    try {
                        runOnUiThread {
                            eraseView?.undoChange()
                        }
                        Thread.sleep(500)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    pd.dismiss()
                }.start()

            }
        }
    }

    /**
     * Opens VideoGuideActivity with the tool key under Constants.bgVideoGuideOption. The keys used
     * here are AutoErase, ExtractErase, Eraser and Restore.
     */
    private fun showGuideVideo(option: String) {
        val intent = Intent(this, VideoGuideActivity::class.java)
        intent.putExtra(Constants.bgVideoGuideOption, option)
        startActivity(intent)
    }

    /**
     * Sets all five tool labels and icons to textColorMain. setSelected calls it first, then turns
     * the chosen tool red.
     */
    private fun unselectAllBtns() {
        binding.txtAi.setTextColor(resources.getColor(R.color.textColorMain))
        binding.txtAuto.setTextColor(resources.getColor(R.color.textColorMain))
        binding.txtExtract.setTextColor(resources.getColor(R.color.textColorMain))
        binding.txtErase.setTextColor(resources.getColor(R.color.textColorMain))
        binding.txtRestore.setTextColor(resources.getColor(R.color.textColorMain))

        binding.imgAuto.setColorFilter(resources.getColor(R.color.textColorMain))
        binding.imgAi.setColorFilter(resources.getColor(R.color.textColorMain))
        binding.imgExtract.setColorFilter(resources.getColor(R.color.textColorMain))
        binding.imgRestore.setColorFilter(resources.getColor(R.color.textColorMain))
        binding.imgErase.setColorFilter(resources.getColor(R.color.textColorMain))
    }


    /**
     * Draws the whole image tinted solid borderColor, where SRC_ATOP keeps the image's own alpha.
     * It then draws a copy shrunk by borderSize, centred on top. Example: a 200x100 image with
     * borderSize 10 gets a 190x90 copy at (5, 5), so the tint shows about 5px per side. borderSize
     * must be smaller than both sides, or createScaledBitmap gets a size of zero or less and
     * throws.
     */
    fun getBorderedBitmap(image: Bitmap, borderColor: Int, borderSize: Int): Bitmap {
        val result = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val scaledBitmap = Bitmap.createScaledBitmap(
            image,
            image.width - borderSize,
            image.height - borderSize,
            true
        )
        val paint = Paint()
        paint.colorFilter = PorterDuffColorFilter(borderColor, PorterDuff.Mode.SRC_ATOP)
        canvas.drawBitmap(image, 0f, 0f, paint)
        canvas.drawBitmap(
            scaledBitmap, (image.width - scaledBitmap.width) * 0.5f,
            (image.height - scaledBitmap.height) * 0.5f, null
        )
        return result
    }


    /**
     * Builds the restore overlay and the pattern shader on padded canvases, with orgBitmap drawn
     * at (extraPadding, extraPadding) as on import. The returned image also gets a white fill at
     * alpha 80 over the image area only; the shader's copy has no wash. Both are resized to the
     * width by height box. The parameter supplies only the config, which must be non-null.
     */
    fun getGreenLayerBitmap(bitmap: Bitmap): Bitmap? {
        val paint = Paint()
        paint.color = Color.WHITE
        paint.alpha = 80

        val extraPadding = ImageUtils.dpToPx(this, 42f)
        val result = Bitmap.createBitmap(
            (orgBitWidth)
                .plus(extraPadding.plus(extraPadding)), (orgBitHeight + (extraPadding.plus(extraPadding))),
            bitmap.config!!
        )

        var canvas = Canvas(result)
        canvas.drawColor(Color.TRANSPARENT)
        canvas.drawBitmap(orgBitmap!!, extraPadding.toFloat(), extraPadding.toFloat(), null)
        canvas.drawRect(
            extraPadding.toFloat(),
            extraPadding.toFloat(),
            orgBitWidth + extraPadding.toFloat(),
            orgBitHeight + extraPadding.toFloat(),
            paint
        )

        val bitmap1 = Bitmap.createBitmap(
            (orgBitWidth)
                .plus(extraPadding.plus(extraPadding)), (orgBitHeight + (extraPadding.plus(extraPadding))),
            bitmap.config!!
        )


        canvas = Canvas(bitmap1)
        canvas.drawColor(Color.TRANSPARENT)
        canvas.drawBitmap(orgBitmap!!, extraPadding.toFloat(), extraPadding.toFloat(), null)
        patternBMPshader = BitmapShader(
            ImageUtils.resizeBitmap(bitmap1, width, height),
            Shader.TileMode.REPEAT,
            Shader.TileMode.REPEAT
        )
        return ImageUtils.resizeBitmap(result, width, height)
    }

    /**
     * Posts to the UI thread, so it can be called from any thread. tv must be non-null, or the !!
     * throws inside the posted block.
     */
    fun setBGDrawable(tv: TextView?, index: Int, iv: ImageView, img: Int, enable: Boolean) {
        runOnUiThread {
            iv.setImageResource(img)
            iv.isEnabled = enable
            tv!!.text = index.toString()
        }
    }


    /**
     * Prepares mainBitmap off the main thread. The dialog and its dismiss listener are set up
     * before the coroutine starts, so the listener is in place whenever the work ends.
     */
    fun importImageFromUri() {
        importFailed = false
        val pd = NewProgressBar(this)
        // The dismiss listener runs on the main thread after the IO block. importFailed set there
        // means failure: toast and finish. Otherwise the ConstantsApp hand-off fields are cleared
        // and the views are built.
        pd.show(isCancelable = false, listener = DialogInterface.OnDismissListener { dialog ->
            if (importFailed) {
                Toast.makeText(this, "Error while getting image.", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                ConstantsApp.rewid = ""
                ConstantsApp.uri = ""
                ConstantsApp.bitmapSticker = null
                setImageBitmap()
            }
        })

        // The copy, padding and resize run on the IO dispatcher. lifecycleScope cancels the
        // coroutine if the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // A null mainBitmap counts as failure, and the dismiss listener then shows a toast
                // and finishes.
                if (mainBitmap == null) {
                    importFailed = true
                } else {
                    if (mainBitmap != null) {
                        // The copy is taken before mainBitmap is replaced and later recycled, so
                        // orgBitmap survives for the overlay and for saving.
                        this@StickerEraseActivity.orgBitmap = mainBitmap!!.copy(
                            mainBitmap!!.config,
                            true
                        )
                        // Padding is 42dp per side. getGreenLayerBitmap and the save handler
                        // recompute the same value, and changing one without the others misaligns
                        // the crop.
                        val extraPadding = ImageUtils.dpToPx(this@StickerEraseActivity, 42f)
                        orgBitWidth = (mainBitmap!!.width)
                        orgBitHeight = mainBitmap!!.height
                        Log.v(
                            "CheckingOrg__",
                            "OriginalBItmap Width:: " + orgBitmap?.width + "   Height: " + orgBitmap?.height + "   Width:: " + mainBitmap!!.width + "   Height:: " + mainBitmap!!.height + "   ORGGWidth:: " + orgBitWidth + "  ORGGHEIGHT: " + orgBitHeight
                        )


                        // Pad the image with a transparent border
                        val bitmap = Bitmap.createBitmap(
                            (mainBitmap?.width!!)
                                .plus(extraPadding.plus(extraPadding)),
                            (mainBitmap!!.height + (extraPadding.plus(extraPadding))),
                            mainBitmap!!.config!!
                        )

                        val canvas = Canvas(bitmap)
                        canvas.drawColor(Color.TRANSPARENT)

                        canvas.drawBitmap(
                            mainBitmap!!,
                            extraPadding.toFloat(),
                            extraPadding.toFloat(),
                            null
                        )

                        // From here mainBitmap is the padded image. The unpadded source remains
                        // only as orgBitmap.
                        mainBitmap = bitmap

                        // Resizes when either source side is larger than the box, or when both are
                        // smaller. With a 1080x2000 box: 1500x900 is resized, 500x400 is resized,
                        // and 1080x900 is kept. The test uses the unpadded size, while the padded
                        // bitmap is what gets resized.
                        if (orgBitWidth > width || orgBitHeight > height || (orgBitWidth < width && orgBitHeight < height)) {
                            mainBitmap = ImageUtils.resizeBitmap(mainBitmap, width, height)
                        }
                    }
                }
                // Keeps the progress dialog up for one more second after the work.
                Thread.sleep(1000)
            } catch (ex: OutOfMemoryError) {
                // OutOfMemoryError is an Error, not an Exception, so it needs its own catch. Both
                // paths set importFailed, so the listener finishes the activity.
                ex.printStackTrace()
                importFailed = true
            } catch (ex: Exception) {
                ex.printStackTrace()
                importFailed = true
            }

            // The dismiss runs on Main and triggers the listener, which then reads importFailed.
            launch(Dispatchers.Main) {
                pd.dismiss()
            }
        }
    }

    /**
     * Builds the editing views after a successful import, on the main thread because it creates
     * and adds views. It starts in MODE_NONE with touch off and selects the AI button, so the
     * first gesture pans or zooms.
     */
    fun setImageBitmap() {
        eraseView = EraseView(this)
        restoreOverlay = ImageView(this)

        eraseView?.setImageBitmap(mainBitmap)
        restoreOverlay?.setImageBitmap(if (mainBitmap != null) getGreenLayerBitmap(mainBitmap!!) else null)

        eraseView?.enableTouchClear(false)
        eraseView?.setMODE(EraseView.MODE_NONE)
        eraseView?.invalidate()

        // eraseView is already set here, so these calls fire the seekbar listeners and push offset
        // 75, radius 20 and threshold 30 into eraseView.
        binding.offsetSeekbar.setProgress(225)
        binding.radiusSeekbar.setProgress(18)
        binding.thresholdSeekbar.setProgress(20)
        // The parent's layout params are read here and assigned back once mainRel has been
        // refilled.
        val mainRel_parent: RelativeLayout = findViewById<RelativeLayout>(R.id.main_rel_parent)
        val lp: RelativeLayout.LayoutParams =
            mainRel_parent.getLayoutParams() as RelativeLayout.LayoutParams

        // eraseSView fills main_rel_parent and is added on top of mainRel. eraseView gets a
        // reference to it through setEraseSView.
        eraseSView = EraseSView(this)
        eraseSView.setLayoutParams(
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )
        mainRel_parent.addView(eraseSView)
        eraseView?.setEraseSView(eraseSView)


        // Clears mainRel and resets its scale, so the new views start unscaled and are its only
        // children.
        binding.mainRel.removeAllViews()
        binding.mainRel.scaleX = 1f
        binding.mainRel.scaleY = 1f
        // restoreOverlay is added first so eraseView draws above it.
        binding.mainRel.addView(restoreOverlay!!)
        binding.mainRel.addView(eraseView)

        mainRel_parent.layoutParams = lp

        eraseView?.invalidate()


        // The overlay starts hidden. setSelected shows it only for the restore tool.
        restoreOverlay?.visibility = View.GONE

        // EraseView reports history changes here. Each callback first registers the button handler
        // again with the new flag. Then, on the UI thread, it shows the count with a white icon
        // when enabled, or a grey icon with the count hidden when not.
        eraseView?.setUndoRedoListener(object : EraseView.UndoRedoListener {
            override fun enableRedo(enable: Boolean, count: Int) {
                setRedoClickListener(enable)
                runOnUiThread {
                    binding.redoNumber.text = count.toString()
                    if (enable) {
                        binding.redoImg.setColorFilter(resources.getColor(R.color.white))
                        binding.redoNumber.visibility = View.VISIBLE
                    } else {
                        binding.redoImg.setColorFilter(resources.getColor(R.color.gray_white))
                        binding.redoNumber.visibility = View.GONE
                    }
                }
            }

            override fun enableUndo(enable: Boolean, count: Int) {
                setUndoClickListener(enable)

                runOnUiThread {
                    binding.undoNumber.text = count.toString()
                    if (enable) {
                        binding.undoImg.setColorFilter(resources.getColor(R.color.white))
                        binding.undoNumber.visibility = View.VISIBLE
                    } else {
                        binding.undoImg.setColorFilter(resources.getColor(R.color.gray_white))
                        binding.undoNumber.visibility = View.GONE
                    }
                }
            }
        })

        if (mainBitmap != null) {
            // Must stay after the eraseView and restoreOverlay setImageBitmap calls above, which
            // both read mainBitmap.
            mainBitmap!!.recycle()
        }
        eraseView?.setActionListener(object : EraseView.ActionListener {
            // Only ACTION_STARTED and ACTION_ENDED change the seek container. Other codes are
            // ignored.
            override fun onAction(action: Int) {
                runOnUiThread {
                    if (action == EraseView.ACTION_STARTED) {
                        binding.relSeekContainer.visibility = View.GONE
                    }
                    if (action == EraseView.ACTION_ENDED) {
                        binding.relSeekContainer.visibility = View.VISIBLE
                    }
                }
            }

            override fun onActionCompleted(action: Int) {
                runOnUiThread {
                    // Only ACTION_EXTRACT_DONE hides the offset seekbar layout.
                    if (action == EraseView.ACTION_EXTRACT_DONE) {

                        binding.offsetSeekbarLay.visibility = View.GONE
                    }
                }
            }
        })
        // Ends in pan/zoom mode with the AI button highlighted.
        setSelected(R.id.rel_ai_btn)

    }


    /**
     * Applies one tool's UI. After clearing all highlights, the matching branch picks the visible
     * panel: offset for erase and restore, threshold for auto, lasso cut for extract, none for AI.
     * It then highlights that tool. Only the AI branch changes touch handling and mode; the tool
     * buttons set their own mode after calling this. An unknown id leaves nothing highlighted and
     * hides the overlay.
     */
    fun setSelected(id: Int) {
        unselectAllBtns()
        if (id == R.id.lay_erase_btn) {
            // Each tool has its own offset seekbar. Each is resynced from eraseView.offset (offset +
            // 150) when its tool is picked, so all three stay in step. With no eraseView it falls
            // back to 150.
            binding.offsetSeekbar.setProgress((eraseView?.offset ?: 0) + 150)
            binding.layOffsetSeek.visibility = View.VISIBLE
            binding.layThresholdSeek.visibility = View.GONE
            binding.layLassoCut.visibility = View.GONE
            binding.txtErase.setTextColor(resources.getColor(R.color.red))
            binding.imgErase.setColorFilter(resources.getColor(R.color.red))
        }
        if (id == R.id.lay_auto_btn) {
            // Setting progress fires offsetSeekbar1's listener, which writes the same offset back,
            // if within the bar's range, and refreshes that label.
            binding.offsetSeekbar1.setProgress((eraseView?.offset ?: 0) + 150)
            binding.layOffsetSeek.visibility = View.GONE
            binding.layThresholdSeek.visibility = View.VISIBLE
            binding.layLassoCut.visibility = View.GONE
            binding.txtAuto.setTextColor(resources.getColor(R.color.red))
            binding.imgAuto.setColorFilter(resources.getColor(R.color.red))

        }
        if (id == R.id.lay_lasso_btn) {
            binding.offsetSeekbar2.setProgress((eraseView?.offset ?: 0) + 150)
            binding.layOffsetSeek.visibility = View.GONE
            binding.layThresholdSeek.visibility = View.GONE
            binding.layLassoCut.visibility = View.VISIBLE
            binding.txtExtract.setTextColor(resources.getColor(R.color.red))
            binding.imgExtract.setColorFilter(resources.getColor(R.color.red))

        }
        if (id == R.id.lay_restore_btn) {
            binding.offsetSeekbar.setProgress((eraseView?.offset ?: 0) + 150)
            binding.layOffsetSeek.visibility = View.VISIBLE
            binding.layThresholdSeek.visibility = View.GONE
            binding.layLassoCut.visibility = View.GONE
            binding.txtRestore.setTextColor(resources.getColor(R.color.red))
            binding.imgRestore.setColorFilter(resources.getColor(R.color.red))

        }
        if (id == R.id.rel_ai_btn) {
            eraseView?.enableTouchClear(false)
            // Pan/zoom mode: eraseView ignores touches and gestures transform mainRel instead.
            binding.mainRel.setOnTouchListener(MultiTouchListener())
            binding.layOffsetSeek.visibility = View.GONE
            binding.layThresholdSeek.visibility = View.GONE
            binding.layLassoCut.visibility = View.GONE
            eraseView?.setMODE(EraseView.MODE_NONE)
            eraseView?.invalidate()
            binding.txtAi.setTextColor(resources.getColor(R.color.red))
            binding.imgAi.setColorFilter(resources.getColor(R.color.red))

        }
        // Checked apart from the branches above, so every id, unknown ones included, settles the
        // overlay's visibility.
        if (id == R.id.lay_restore_btn) {
            restoreOverlay?.visibility = View.VISIBLE
        } else {

            restoreOverlay?.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        if (eraseView != null) {
            // Asks for confirmation only when eraseView has recorded edits.
            if (eraseView!!.changes.size > 0) {
                // The second lambda is empty, so declining the prompt leaves the user in the
                // editor. The toolbar back button also comes through here.
                showBackPressedInBgEraser({
                    super.onBackPressed()
                }, {})
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Sets fullscreen, reads openFrom, registers the seekbar and button listeners and measures the
     * work area. The backdrop and the import wait for a 1000 ms post on mainRel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = ActivityStickerEraseBinding.inflate(LayoutInflater.from(this@StickerEraseActivity))
        setContentView(binding.root)

        if (intent.hasExtra("openFrom")) {
            openFrom = intent.getStringExtra("openFrom")!!
        }

        initUI()

        isTutOpen = false

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        height = metrics.heightPixels

        width = metrics.widthPixels
        // Example: a 1080x2340 display at density 3 gives a 1080x1980 work area, since 120dp is
        // 360px.
        height -= ImageUtils.dpToPx(this, 120f)

        curBgType = 1
        // Runs a second later, when width and height are already set. The import starts only after
        // the backdrop is painted.
        binding.mainRel.postDelayed({
            if (isTutOpen) {
                binding.tbgImg.setImageBitmap(
                    ImageUtils.getTiledBitmap(
                        this, R.drawable.tbg3, width, height
                    )
                )
                bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg3)
            } else {

                binding.tbgImg.setImageBitmap(
                    ImageUtils.getTiledBitmap(
                        this, R.drawable.tbg, width, height
                    )
                )
                bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg)
            }

            importImageFromUri()
        }, 1000)

        setClickListeners()
    }

    override fun onDestroy() {

        // Recycles and nulls the static mainBitmap, so a later launch finds it null unless a
        // caller sets it again.
        if (mainBitmap != null) {
            mainBitmap?.recycle()
            mainBitmap = null
        }

        try {
            // eraseView!! throws when import failed or the delayed start never ran. The catch below
            // absorbs that.
            if (!isFinishing) {
                // Dismisses eraseView's dialog only when the activity is not finishing.
                if (eraseView!!.pd != null && eraseView!!.pd.isShowing) {
                    eraseView?.pd?.dismiss()
                }
            }
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        super.onDestroy()
    }

}
