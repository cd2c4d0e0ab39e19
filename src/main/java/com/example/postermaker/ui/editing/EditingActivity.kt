/*
 * Runs the poster editor: onCreate takes the template from Constants.templateModel, sizes the
 * sticker canvas to the template's aspect ratio and rebuilds each image and label model as a
 * sticker, a background or a scrollable image frame on binding.stickerView. Touch callbacks from
 * the sticker view and the bottom buttons lead to the options widget, to dialogs and to several
 * activity-result launchers, which crop a picked image and return it as a background, a new
 * sticker or a replacement image. Background removal either runs MLCropAsyncTask and hands its cut
 * bitmap to StickerEraseActivity through a static field, or shows a progress dialog and waits for
 * a broadcast while the model is still downloading. Leaving the screen can save a draft with a
 * preview image, and Next renders the canvas to a bitmap for the saving screen.
 */
package com.example.postermaker.ui.editing

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.example.postermaker.R
import com.example.postermaker.data.DataSource
import com.example.postermaker.data.OptionDataModel
import com.example.postermaker.databinding.ActivityEditingBinding
import com.example.postermaker.extensions.generateLayoutParams
import com.example.postermaker.extensions.getBitmap
import com.example.postermaker.extensions.getMask
import com.example.postermaker.extensions.loadDrawable
import com.example.postermaker.extensions.showAlert
import com.example.postermaker.extensions.showBackPressedDialog
import com.example.postermaker.extensions.toPx
import com.example.postermaker.extensions.updateDimensionRatio
import com.example.postermaker.helpers.BaseActivity
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.ImageUtils
import com.example.postermaker.helpers.MixPanelClass
import com.example.postermaker.helpers.Properties
import com.example.postermaker.helpers.newCrop.MLCropAsyncTask
import com.example.postermaker.helpers.newCrop.StoreManager
import com.example.postermaker.helpers.watermark.BitmapUtils
import com.example.postermaker.ui.background.BackgroundPickerDialog
import com.example.postermaker.ui.draft.model.DraftModel
import com.example.postermaker.ui.editing.presentation.StickersFragment
import com.example.postermaker.ui.editing.util.EditingUtils
import com.example.postermaker.ui.saving.model.SaveTemplateModel
import com.example.postermaker.ui.stickerView.DrawableSticker
import com.example.postermaker.ui.stickerView.ScrollStickerView
import com.example.postermaker.ui.stickerView.Sticker
import com.example.postermaker.ui.stickerView.StickerView
import com.example.postermaker.ui.stickerView.TextSticker
import com.example.postermaker.ui.templates.model.ImageModel
import com.example.postermaker.ui.templates.model.ImageType
import com.example.postermaker.ui.templates.model.LabelModel
import com.example.postermaker.ui.templates.model.TemplateViewModel
import com.example.postermaker.ui.utils.DownloadBgModelProgressDialog
import com.example.postermaker.ui.utils.NewProgressBar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements StickersFragment.SendStickerToEditingAct, so a sticker chosen in that fragment
 * arrives in sendStickerNow as a path string.
 */
class EditingActivity : BaseActivity(), StickersFragment.SendStickerToEditingAct {

    /**
     * Assigned in onCreate from Constants.templateModel, and onCreate finishes the activity before
     * this point when that is null. It is also the source that resetTemplate re-renders from.
     */
    lateinit var templateModel: TemplateViewModel
    lateinit var binding: ActivityEditingBinding
    /**
     * Assigned only in addEmojiStickerFlow. Reading an unassigned lateinit throws, which is why
     * every dismiss() call on it is wrapped in try.
     */
    private lateinit var stickerPicker: StickersDialogFragment
    /**
     * Assigned only in the "started" download branch of onStickerRemoveBackgroundClicked.
     * MyBroadcastReceiver dismisses it inside a try.
     */
    lateinit var bgModelDownloadingDialog: DownloadBgModelProgressDialog

    /**
     * One receiver instance is reused for every wait on the model download. Either onReceive or
     * the dialog's dismissListener may unregister it. Unregistering a receiver that is not
     * registered throws IllegalArgumentException, so both calls are guarded.
     */
    val bgModelReceiver = MyBroadcastReceiver()

    /**
     * Registered as a property initializer so registration happens before the activity starts,
     * which the Activity Result API requires. On RESULT_OK it reads the companion's bgErasedBitmap
     * and, when that is non-null, passes it to stickerView.updateStickerImage. Any other result
     * code is ignored.
     */
    val bgEraseResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                bgErasedBitmap?.let {
                    binding.stickerView.updateStickerImage(it)
                }
            }
        }

    /**
     * Background cropped from the camera or gallery option of BackgroundPickerDialog. The URI is
     * copied to a temp file and decoded through getCompressedBitmap. This runs directly in the
     * result callback, unlike stickerPickerLauncher, which moves the copy to Dispatchers.IO.
     */
    val bgImagePickerLauncher = registerForActivityResult(CropImageContract()) {
        if (it.isSuccessful) {
            it.uriContent?.let { uri ->
                try {
                    // openInputStream may return null, and then nothing happens. use() closes the
                    // stream after the temp file is written.
                    val bgInputStream = contentResolver.openInputStream(uri)
                    bgInputStream?.use { stream ->
                        BitmapUtils.shared.createTempFileFromInputStream(stream)
                            .let { bgFile ->
                                val bitmap =
                                    ImageUtils.shared.getCompressedBitmap(bgFile.absolutePath)
                                // A null decode leaves the current background unchanged.
                                bitmap?.let { biMap ->
                                    binding.stickerView.updateBackground(biMap)
                                }
                            }
                    }
                } catch (e: Exception) {
                    // Any failure while opening, copying or decoding is only printed. The
                    // background stays as it was.
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Custom sticker cropped from the sticker picker's camera option. The temp-file copy runs on
     * Dispatchers.IO, and the sticker is added after switching back to Main, because views may
     * only be changed on the main thread.
     */
    val stickerPickerLauncher = registerForActivityResult(CropImageContract()) {
        if (it.isSuccessful) {
            it.uriContent?.let { uri ->
                lifecycleScope.launch(Dispatchers.IO) {
                    contentResolver.openInputStream(uri)?.use { stream ->
                        val stickerFile = BitmapUtils.shared.createTempFileFromInputStream(stream)
                        withContext(Dispatchers.Main) {
                            binding.stickerView.addDrawableSticker(stickerFile.absolutePath)
                        }
                    }
                }
                // Runs right after the coroutine is launched, not after the sticker has been
                // added, so the picker can close before the new sticker appears.
                try {
                    stickerPicker.dismiss()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Builds a new StickersDialogFragment on each call and preselects the template's category. Its
     * camera option opens the cropper with guidelines on, and no aspect ratio is passed here. Any
     * exception while showing the picker is swallowed.
     */
    private fun addEmojiStickerFlow(){
        try {
            stickerPicker = StickersDialogFragment()
            stickerPicker.selectedCategory = templateModel.category.categoryName
            stickerPicker.cameraListener = {
                try {
                    stickerPickerLauncher.launch(CropImageContractOptions(null, CropImageOptions(
                        guidelines = CropImageView.Guidelines.ON
                    )))
                } catch (e: Exception) {
                }
            }
            stickerPicker.show(supportFragmentManager,stickerPicker.tag)
        }catch (e:Exception){

        }
    }

    /**
     * Replaces the image of a DrawableSticker. Both onStickerChangeData handlers launch it with
     * the aspect ratio locked to the sticker's width:height. The cropped URI is handed to
     * applyPickedImage on Dispatchers.IO.
     */
    private val imagePickerLauncher = registerForActivityResult(CropImageContract()) {
        if (it.isSuccessful) {
            it.uriContent?.let { uri ->
                lifecycleScope.launch(Dispatchers.IO) {
                    applyPickedImage(uri)
                }
            }
        }
    }

    /**
     * The first callback saves a draft and then leaves. The second leaves without saving.
     */
    override fun onBackPressed() {
        showBackPressedDialog({
            saveDraft()
            super.onBackPressed()
        }, {
            super.onBackPressed()
        })
    }

    /**
     * Wires each bottom and toolbar button. Layers and Import hide the options widget first, so it
     * is not left open over the popup.
     */
    private fun onClick() {
        binding.backgroundFlex.setOnClickListener {
            showBackgroundDialogNow()
        }
        binding.stickersFlex.setOnClickListener {
            addEmojiStickerFlow()
        }
        binding.textFlex.setOnClickListener {
            // The current canvas size is passed along with an appender that adds the resulting
            // text sticker to this activity.
            EditingUtils.addTextSticker(this, binding.stickerView.size, TextStickerAppender(this))
        }
        binding.neonFlex.setOnClickListener {
            EditingUtils.showNeonDialog(this, StickerAppender(this))
        }
        binding.backBtn.setOnClickListener {
            onBackPressed()
        }
        binding.resetBtn.setOnClickListener {
            resetTemplate()
        }
        binding.layersBtn.setOnClickListener {
            binding.optionsWidget.hideWidget()
            val templateStickers = EditingUtils.getTemplateStickers(binding.stickerView)
            // The popup gets every sticker on the canvas, while StickerReindexer is built from the
            // template stickers only.
            EditingUtils.showLayersDialog(it, binding.stickerView.stickers, StickerReindexer(templateStickers, this))
        }
        binding.importBtn.setOnClickListener {
            binding.optionsWidget.hideWidget()
            EditingUtils.showImportDialog(it, ImageTypeClickHandler(this))
        }
        binding.nextBtn.setOnClickListener {
            startSavingTemplate()
        }
    }

    /**
     * Turns each model in model.views into a view on the canvas, in list order. Models that are
     * neither ImageModel nor LabelModel are skipped. For images, the geometry, id, layer index,
     * offsets, scale, content mode, drawable and tint are applied first, and only then is
     * storeProperties called. The stored state therefore matches the template values that
     * resetSticker later returns to.
     */
    private fun renderTemplate(model: TemplateViewModel) {
        model.views.forEach {
            if (it is ImageModel) {
                val drawableSticker = DrawableSticker(this, it.viewType)

                drawableSticker.setBounds(it.rect, it.angle)
                drawableSticker.id = it.id
                drawableSticker.index = it.layerIndex
                drawableSticker.tx = it.tx
                drawableSticker.ty = it.ty
                drawableSticker.scale = it.scale
                drawableSticker.stickerContentMode = it.contentMode
                // An empty path skips loading. If loadDrawable returns null, the drawable property
                // is not assigned.
                if (it.imagePath.isNotEmpty()) {
                    drawableSticker.drawablePath = it.imagePath
                    loadDrawable(drawableSticker.drawablePath)?.let { dr ->
                        drawableSticker.drawable = dr
                    }
                }
                drawableSticker.setColor(it.tintColor)

                drawableSticker.storeProperties()

                // BACKGROUND and MASKED_BACKGROUND models go to addBackground with the model
                // itself. SCROLLABLE ones become a child view. Every other image type is added as
                // an ordinary sticker.
                when (it.viewType) {
                    ImageType.BACKGROUND -> {
                        binding.stickerView.addBackground(it)
                    }
                    ImageType.SCROLLABLE -> {
                        // A scrollable image lives in its own ScrollStickerView child view, sized
                        // and placed from the model's rect truncated to Int and tagged with the
                        // model id. resetTemplate removes these with removeAllViews.
                        val scrollableZoomSticker = ScrollStickerView(this)
                        scrollableZoomSticker.layerIndex = it.layerIndex
                        scrollableZoomSticker.tag = it.id
                        scrollableZoomSticker.layoutParams =
                            binding.stickerView.generateLayoutParams(
                                it.rect.width.toInt(),
                                it.rect.height.toInt(),
                                it.rect.x.toInt(),
                                0,
                                it.rect.y.toInt()
                            )
                        // Handles stickers inside the scroll frame the same way the main
                        // StickerView listener does, except that updates are published even when
                        // editing mode is off.
                        scrollableZoomSticker.setOnStickerOperationListener(object :
                            ScrollStickerView.OnStickerOperationListener {
                            override fun onStickerValueUpdated(
                                sticker: Sticker,
                                scrollStickerView: ScrollStickerView
                            ) {
                                binding.optionsWidget.publishSticker(sticker)
                            }

                            override fun onStickerZoomProgress(
                                sticker: Sticker,
                                scrollStickerView: ScrollStickerView
                            ) {
                                binding.optionsWidget.publishSticker(sticker)
                            }

                            override fun onStickerResetClicked(
                                sticker: Sticker,
                                scrollStickerView: ScrollStickerView
                            ) {
                                sticker.resetSticker()
                                scrollStickerView.invalidate()
                                // Reports the reset as a value update so the options widget shows
                                // the restored values.
                                onStickerValueUpdated(sticker, scrollStickerView)
                            }

                            override fun onStickerEditClicked(
                                sticker: Sticker,
                                scrollStickerView: ScrollStickerView
                            ) {
                                binding.optionsWidget.showWidget(sticker, true)
                            }

                            override fun onStickerChangeData(
                                sticker: Sticker,
                                scrollStickerView: ScrollStickerView
                            ) {
                                try {
                                    // Locks the crop to the sticker's own ratio. For example, a
                                    // 300x200 frame gives a 3:2 crop.
                                    imagePickerLauncher.launch(CropImageContractOptions(null, CropImageOptions(
                                        fixAspectRatio = true, aspectRatioX = sticker.width, aspectRatioY = sticker.height
                                    )))
                                } catch (e: Exception) {
                                }
                            }

                        })
                        scrollableZoomSticker.addSticker(drawableSticker)
                        binding.stickerView.addView(scrollableZoomSticker)
                    }
                    ImageType.MASKED_BACKGROUND -> {
                        binding.stickerView.addBackground(it)
                    }
                    else -> {
                        binding.stickerView.addSticker(drawableSticker)
                    }
                }
            }
            // Text layers are rebuilt with font, text, colour, border, shadow, gradient and
            // alignment. storeProperties runs before resizeText.
            if (it is LabelModel) {
                val textSticker = TextSticker(this)

                textSticker.setTypeface(it.typeface, it.font)
                textSticker.id = it.id
                textSticker.index = it.layerIndex
                textSticker.tx = it.tx
                textSticker.ty = it.ty
                textSticker.scale = it.scale
                textSticker.setBounds(it.rect, it.angle)
                textSticker.setText(it.text)
                textSticker.setColor(it.color)
                textSticker.setTextBorder(it.border)
                textSticker.setTextShadow(it.shadow)
                textSticker.setTextGradient(it.gradient)
                textSticker.stickerAlignment = it.alignment
                textSticker.storeProperties()
                textSticker.resizeText()

                binding.stickerView.addSticker(textSticker)
            }
        }
    }

    /**
     * After confirmation, clears the sticker list, hides the widget, removes child views such as
     * scroll frames and re-renders the original templateModel, so every edit since opening is
     * discarded.
     */
    private fun resetTemplate() {
        showAlert(null, resources.getString(R.string.sure_to_reset),
            resources.getString(R.string.reset),
            {
                binding.stickerView.apply {
                    stickers.clear()
                    binding.optionsWidget.hideWidget()
                    removeAllViews()
                    renderTemplate(templateModel)
                }
            })
    }

    /**
     * Builds a DraftModel from the template's category and size plus the draft form of each
     * template sticker. When the template came from a draft, its id is copied over. The preview is
     * saved from the canvas bitmap, which arrives asynchronously.
     */
    private fun saveDraft() {
        val loader = NewProgressBar(this)
        loader.show(resources.getString(R.string.saving))
        val draft = DraftModel()
        templateModel.draftId?.let { id ->
            draft.id = id.toInt()
        }
        draft.category = templateModel.category
        draft.size = templateModel.size
        val stickers = EditingUtils.getTemplateStickers(binding.stickerView)
        draft.stickers.addAll(stickers.map { it.draftModel })
        binding.stickerView.createBitmap { bitmap ->
            bitmap?.let { ImageUtils.shared.bitmap = it }
            ImageUtils.shared.savePreviewImage(this, draft) { _, _ ->
                loader.dismiss()
            }
        }
    }

    /**
     * buildDataSource is called four times, and indices 0 to 3 are taken as neon, text, background
     * and stickers. The data source order must match these buttons.
     */
    private fun setupBottomWidgets() {
        binding.neonFlex.initWidget(
            DataSource.buildDataSource(DataSource.WidgetType.EDIT_SCREEN, this)[0] as OptionDataModel
        )
        binding.textFlex.initWidget(
            DataSource.buildDataSource(DataSource.WidgetType.EDIT_SCREEN, this)[1] as OptionDataModel
        )
        binding.backgroundFlex.initWidget(
            DataSource.buildDataSource(DataSource.WidgetType.EDIT_SCREEN, this)[2] as OptionDataModel
        )
        binding.stickersFlex.initWidget(
            DataSource.buildDataSource(DataSource.WidgetType.EDIT_SCREEN, this)[3] as OptionDataModel
        )
    }

    /**
     * A preset picked in the sheet becomes the background straight away. The camera option crops
     * at the canvas's width:height, so the image fits the canvas. Exceptions while showing the
     * sheet are swallowed.
     */
    private fun showBackgroundDialogNow() {
        try {
            val bgSheet = BackgroundPickerDialog()
            bgSheet.bgListener = { bitmap ->
                binding.stickerView.updateBackground(bitmap)
            }
            bgSheet.cameraListener = {
                try {
                    bgImagePickerLauncher.launch(CropImageContractOptions(null, CropImageOptions(
                        fixAspectRatio = true, aspectRatioX = binding.stickerView.width, aspectRatioY = binding.stickerView.height
                    )))
                } catch (e: Exception) {
                }
            }
            bgSheet.show(supportFragmentManager, bgSheet.tag)
        } catch (e: Exception) {
        }
    }

    /**
     * Returns early when templateModel was never assigned. The model carries the category, the
     * on-screen canvas size and the template's target size. createBitmap is asynchronous, so the
     * saving screen opens only from its callback.
     */
    private fun startSavingTemplate() {
        if (!::templateModel.isInitialized) return
        val model = SaveTemplateModel(
            templateModel.category,
            binding.stickerView.size,
            Size(templateModel.size.width, templateModel.size.height)
        )
        binding.stickerView.createBitmap { bitmap ->
            EditingUtils.openSavingScreen(this, model, bitmap)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Without a template there is nothing to edit, so the activity closes before any template
        // field is read.
        if (Constants.templateModel == null) {
            finish()
            return
        }
        templateModel = Constants.templateModel!!
        // Resizes the canvas around the options widget. For a portrait template, where height is
        // greater than width, showing the widget sets topMargin to -40 and bottomMargin to 200
        // through toPx, and hiding it sets them to 60 and 100. Other templates change only
        // bottomMargin. Hiding the widget also ends editing mode.
        binding.optionsWidget.onClipOptionViewState = { state: Int ->
            if (state == View.GONE) {
                binding.stickerView.hideEditing()
            }
            val params = binding.stickerView.layoutParams as ConstraintLayout.LayoutParams
            if (templateModel.size.height > templateModel.size.width) {
                params.topMargin = (if (state == View.GONE) 60 else -40).toPx()
                params.bottomMargin = if (state == View.GONE) 100.toPx() else 200.toPx()
            } else {
                params.bottomMargin = if (state == View.GONE) 100.toPx() else 200.toPx()
            }
            binding.stickerView.layoutParams = params
        }
        // Forwards each value the widget changes, with its widget type, to the sticker view.
        binding.optionsWidget.onClipOptionChanged = { value: Any, type: DataSource.WidgetType ->
            binding.stickerView.updateStickerValues(value, type)
        }
        // Fits the canvas to the template's size ratio inside the root layout before any sticker
        // is rendered.
        binding.stickerView.updateDimensionRatio(
            templateModel.size,
            binding.root
        )
        binding.stickerView.isConstrained=true
        binding.stickerView.setOnStickerOperationListener(object :
            StickerView.OnStickerOperationListener {
            // Tapping empty canvas closes the widget and opens the background picker.
            override fun onNoneStickerClicked(stickerView: StickerView) {
                binding.optionsWidget.hideWidget()
                showBackgroundDialogNow()
            }

            override fun onStickerAdded(sticker: Sticker) {

            }

            override fun onStickerClicked(sticker: Sticker, stickerView: StickerView) {

            }

            override fun onStickerDeleteClicked(stickerView: StickerView) {
                binding.optionsWidget.hideWidget()
            }

            override fun onStickerDuplicateClicked(sticker: Sticker, stickerView: StickerView) {
                val clone = sticker.cloneSticker(stickerView.context)
                // Puts the clone above every existing sticker. For example, indices 0, 3 and 5
                // give 6. With no stickers, maxOrNull is null, so the index is 1.
                clone.index = (stickerView.stickers.map { it.index }.maxOrNull() ?: 0) + 1
                binding.stickerView.addStickerWithoutScale(clone)
            }

            // The widget opens on touch only in editing mode, but the view is redrawn either way.
            override fun onStickerTouchedDown(sticker: Sticker, stickerView: StickerView) {
                if (stickerView.isEditing) {
                    binding.optionsWidget.showWidget(sticker)
                }
                stickerView.invalidate()
            }

            override fun onStickerValueUpdated(sticker: Sticker, stickerView: StickerView) {
                if (stickerView.isEditing) {
                    binding.optionsWidget.publishSticker(sticker)
                }
            }

            override fun onStickerZoomFinished(sticker: Sticker) {

            }

            override fun onStickerFlipped(sticker: Sticker) {

            }

            override fun onStickerZoomProgress(sticker: Sticker, stickerView: StickerView) {
                if (stickerView.isEditing) {
                    binding.optionsWidget.publishSticker(sticker)
                }
            }

            // Restores the stored properties, redraws, and reports a value update so the widget
            // refreshes.
            override fun onStickerResetClicked(sticker: Sticker, stickerView: StickerView) {
                sticker.resetSticker()
                stickerView.invalidate()
                onStickerValueUpdated(sticker, stickerView)
            }

            override fun onStickerEditClicked(sticker: Sticker, stickerView: StickerView) {
                binding.optionsWidget.showWidget(sticker, true)
            }

            // Image stickers get a new picture through the ratio-locked cropper. Any other sticker
            // gets a text dialog prefilled with the current text, or null when the current sticker
            // is not a TextSticker.
            override fun onStickerChangeData(sticker: Sticker, stickerView: StickerView) {

                when (sticker) {
                    is DrawableSticker -> {
                        try {
                            imagePickerLauncher.launch(CropImageContractOptions(null, CropImageOptions(
                                fixAspectRatio = true, aspectRatioX = sticker.width, aspectRatioY = sticker.height
                            )))
                        } catch (e: Exception) {
                        }
                    }
                    else -> {
                        val text = (binding.stickerView.currentSticker as? TextSticker)?.stickerText
                        EditingUtils.changeTextInSticker(text, supportFragmentManager) { newText: String ->
                            stickerView.changeStickerText(newText)
                        }
                    }
                }
            }

            // Requires a drawable and a bitmap that is not recycled; otherwise nothing happens.
            // Work is then chosen by Constants.bgModelDownloadState: "done" runs the crop,
            // "started" waits for the download, and any other value does nothing.
            override fun onStickerRemoveBackgroundClicked(sticker: DrawableSticker, stickerView: StickerView) {
                val activity = this@EditingActivity
                val view = binding.stickerView
                if(sticker.drawable!=null){
                    val imageBitmap = sticker.drawable!!.getBitmap()
                    if(imageBitmap!=null && !imageBitmap.isRecycled){
                        val bgModelDownloadState = Constants.bgModelDownloadState
                        if (bgModelDownloadState == "done") {
                            // Background mask is already downloaded. Automatically crop the image
                            val progressDialog = NewProgressBar(activity)
                            progressDialog.show()

                            // Clears the stored cropped bitmap and mask and stores the original
                            // before the task starts.
                            StoreManager.setCurrentCropedBitmap(activity, null)
                            StoreManager.setCurrentCroppedMaskBitmap(activity, null)
                            StoreManager.setCurrentOriginalBitmap(activity, imageBitmap)

                            // Holds the mask so it can be shared between the task callback and the
                            // runOnUiThread block.
                            val maskBitmapRef = Ref.ObjectRef<Bitmap>()

                            // The task's result bitmap is scaled to the size of the getMask
                            // output. The `!!` on result throws when the task produces no bitmap.
                            val mlCropAsyncTask = MLCropAsyncTask(
                                { result, _, _, _ ->
                                    val allpixels = (imageBitmap.getWidth() * imageBitmap.getHeight())
                                    val oldBitmapPixels = IntArray(allpixels)
                                    imageBitmap.getPixels(
                                        oldBitmapPixels, 0, imageBitmap.getWidth(), 0, 0,
                                        imageBitmap.getWidth(), imageBitmap.getHeight()
                                    )

                                    val faceBitmapPixels = IntArray(allpixels)
                                    // A new ARGB_8888 bitmap the same size as the original, filled
                                    // from faceBitmapPixels and passed to getMask with the
                                    // original.
                                    val tempBitmap = Bitmap.createBitmap(
                                        imageBitmap.getWidth(),
                                        imageBitmap.getHeight(),
                                        Bitmap.Config.ARGB_8888
                                    )

                                    tempBitmap.setPixels(
                                        faceBitmapPixels,
                                        0,
                                        imageBitmap.getWidth(),
                                        0,
                                        0,
                                        imageBitmap.getWidth(),
                                        imageBitmap.getHeight()
                                    )

                                    maskBitmapRef.element =
                                        getMask(imageBitmap, tempBitmap, imageBitmap.getWidth(), imageBitmap.getHeight())

                                    maskBitmapRef.element =
                                        Bitmap.createScaledBitmap(
                                            result!!,
                                            maskBitmapRef.element!!.width,
                                            maskBitmapRef.element!!.height,
                                            false
                                        )

                                    // The Toast, the Palette check, closing the dialog and
                                    // launching the erase screen all run on the UI thread.
                                    activity.runOnUiThread {

                                        var detectionSuccess = true

                                        // The cut bitmap whose colours decide whether a person was detected
                                        var maskBitmap: Bitmap =
                                            maskBitmapRef.element!!
                                        var palette =
                                            Palette.from(maskBitmap).generate()

                                        // Detection counts as failed only when Palette finds no
                                        // dominant swatch in the cut bitmap.
                                        val isSkinColorDetected =
                                            palette.dominantSwatch != null
                                        if (!isSkinColorDetected) {
                                            Toast.makeText(
                                                view.context,
                                                "Human detection is failed. Please try again.",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            detectionSuccess = false
                                        }

                                        Log.v(
                                            "CheckingOrg__",
                                            "OriginalBItmap Width:: " +
                                                    maskBitmapRef.element?.width +
                                                    "   Height: " + maskBitmapRef.element?.height
                                        )

                                        progressDialog.dismiss()


                                        // Both branches open StickerEraseActivity through
                                        // bgEraseResultLauncher. mainBitmap is static and the
                                        // intent carries no extras, so it must be set before
                                        // launch.
                                        if (detectionSuccess) {
                                            // Detection succeeded: the erase screen gets the cut bitmap
                                            StickerEraseActivity.mainBitmap =
                                                maskBitmapRef.element
                                            val intent = Intent(
                                                activity,
                                                StickerEraseActivity::class.java
                                            )
                                            activity.bgEraseResultLauncher.launch(intent)
                                        } else {
                                            // Detection failed: the erase screen gets the original sticker bitmap
                                            StickerEraseActivity.mainBitmap =
                                                imageBitmap
                                            val intent = Intent(
                                                activity,
                                                StickerEraseActivity::class.java
                                            )
                                            activity.bgEraseResultLauncher.launch(intent)
                                        }
                                    }
                                },
                                activity, null
                            )
                            // Starts the task. The callback above runs later, and the progress
                            // dialog stays up until then.
                            mlCropAsyncTask.execute()

                        } else if( bgModelDownloadState == "started" ){
                            // Model download in progress: show a progress popup and listen for the completion broadcast
                            val i = IntentFilter()
                            i.addAction("com.example.broadcast.MY_NOTIFICATION")
                            val ctx=view.context;
                            var act: AppCompatActivity? = null
                            if (ctx is AppCompatActivity) {
                                act = ctx
                            }
                            act?.registerReceiver(activity.bgModelReceiver, i)
                            activity.bgModelDownloadingDialog = DownloadBgModelProgressDialog()
                            activity.bgModelDownloadingDialog.show(activity.supportFragmentManager,"")
                            // Closing the dialog unregisters the receiver. The try covers the case
                            // where onReceive has already done so.
                            activity.bgModelDownloadingDialog.dismissListener = {
                                try {
                                    (view.context as? AppCompatActivity)?.unregisterReceiver(activity.bgModelReceiver)
                                } catch (e: Exception) {
                                }
                            }
                        }
                        }

                    }
                }
            })
        // Reset to -1 each time the editor opens.
        Properties.lastOpenedBackgroundCategory = -1
        try {
            // fileName must parse as an Int. A parse failure or any analytics error is printed and
            // does not stop the editor from opening.
            MixPanelClass.shared.templateOpen((templateModel.draftId != null),
                templateModel.category.categoryName,
                "",
            templateModel.category.fileName.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Rendering happens after the sticker listener and widget callbacks are set. The bottom
        // widgets and click handlers follow.
        renderTemplate(templateModel)
        setupBottomWidgets()
        onClick()
    }

        companion object{
        /**
         * Static, so it outlives any one activity instance. bgEraseResultLauncher reads it when
         * the erase screen returns RESULT_OK.
         */
        var bgErasedBitmap: Bitmap? = null
        }

    /**
     * An inner class, so it can reach this activity's dialog and receiver fields. It closes the
     * progress dialog and unregisters itself when the delivered context is an AppCompatActivity.
     * It does not start the crop itself.
     */
    inner class MyBroadcastReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // dismiss the bg download progress bar
            try {
                bgModelDownloadingDialog.dismiss();

                val ctx = context
                var act : AppCompatActivity?=null
                if(ctx is AppCompatActivity){
                    act = ctx
                }
                act?.unregisterReceiver(bgModelReceiver)
            }catch (e: Exception){
            }
        }
    }

    /**
     * The path from the sticker fragment is added as a drawable sticker. The picker is closed
     * inside a try because it may never have been assigned.
     */
    override fun sendStickerNow(data: String) {
        binding.stickerView.addDrawableSticker(data)
        try {
            stickerPicker.dismiss()
        }catch (e:Exception){

        }

    }
    }
