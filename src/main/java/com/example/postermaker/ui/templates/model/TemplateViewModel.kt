/*
 * Turns a parsed template document into an editable view model by scaling each image and label
 * layer from the template's own canvas into a canvas fitted to the screen. fromTemplate first
 * works out that fitted rect, then walks the layered subviews once, building an ImageModel or
 * LabelModel for each match and collecting them in traversal order. The category is required
 * because image paths are built from its names, and the lateinit category must be assigned before
 * it is read.
 */
package com.example.postermaker.ui.templates.model

import com.example.postermaker.data.FontModel
import com.example.postermaker.extensions.append
import com.example.postermaker.extensions.toLayoutAlignment
import com.example.postermaker.extensions.toPx
import com.example.postermaker.extensions.toSystemColor
import com.example.postermaker.ui.editing.util.EditingUtils
import com.example.postermaker.ui.stickerView.CGRect
import com.example.postermaker.ui.stickerView.CGSize
import com.example.postermaker.ui.utils.SizeUtils
import com.example.postermaker.ui.widgets.borderWidget.BorderDataModel
import kotlinx.serialization.Serializable

@Serializable
class TemplateViewModel {
    lateinit var category: CategoryTemplatedModel
    var draftId : Int? = null
    var size = CGSize.zero
    var views= mutableListOf<ImageLabelModel>()

    companion object{
        fun fromTemplate(model: TemplateModel, category: CategoryTemplatedModel) : TemplateViewModel {
            val oldSize = CGRect(model.document.objects.view.rect)
            // Fit the template into the screen while keeping its aspect ratio
            val size1: CGRect
            // Portrait case: the height is fixed to the screen height minus 160.toPx() and the
            // width follows the aspect ratio. For example, a 600x900 template with a target height
            // of 1900 gets a width of 1266.7.
            if (oldSize.height > oldSize.width) {
                val retValY = (SizeUtils.screenHeight - 160.toPx()).toDouble()
                val retValX = (oldSize.width / oldSize.height) * retValY
                // If the scaled width overflows the screen, the width is clamped instead.
                // Continuing the example on a 1080-wide screen, ratio = 1900/1266.7 = 1.5, which
                // gives 1080x1620.
                if (retValX > SizeUtils.screenWidth) {
                    val ratio = retValY / retValX
                    val newWidth = SizeUtils.screenWidth.toDouble()
                    val newHeight = ratio * newWidth

                    size1 = CGRect(0.0, 0.0, newWidth, newHeight)
                } else {
                    size1 =
                        CGRect(0.0, 0.0, retValX, retValY)
                }
            } else {
                // Landscape or square templates fill the screen width. For example, 900x600 on a
                // 1080-wide screen gives a height of 1080/1.5 = 720.
                val retValY = SizeUtils.screenWidth / (oldSize.width / oldSize.height)
                size1 = CGRect(0.0, 0.0, SizeUtils.screenWidth.toDouble(), retValY)

            }
            val templateViewModel = TemplateViewModel()
            templateViewModel.category = category
            // size keeps the template's original dimensions, while each layer rect below is
            // expressed in size1 coordinates.
            templateViewModel.size = CGSize(model.document.objects.view.rect)

            var viewModels = mutableListOf<ImageLabelModel>()

            // Each subview is tried as both an ImageView and a Label, and anything matching
            // neither is skipped.
            for (obj in model.document.objects.view.subviews.layeredSubviews()) {
                (obj as? ImageView)?.let { x ->
                    val rect = EditingUtils.resizeRect(
                        oldSize,
                        size1,
                        CGRect(x.rect)
                    )
                    val viewModel = ImageModel()
                    viewModel.rect = rect
                    viewModel.tx = rect.x.toFloat()
                    viewModel.ty = rect.y.toFloat()
                    viewModel.angle = x.getAngle().toFloat()
                    viewModel.id = x.id
                    viewModel.layerIndex = x.getLayerIndex()
                    viewModel.contentMode = x.contentMode


                    // An empty image name leaves imagePath unset. Otherwise the path joins the
                    // category name, the file name and the image name passed through
                    // append(".png").
                    if (x.image.length > 0) {
                        viewModel.imagePath =
                            "/${category.categoryName}/${category.fileName}/" + x.image.append(".png")
                    }


                    // This compares against the unscaled template rect because x.rect is still in
                    // template coordinates. Only an unmasked, non-scrollable image covering the
                    // whole canvas counts as the background.
                    if (!x.isMasked() && !x.isScrollable() && oldSize.isRectSame(CGRect(x.rect))) {
                        viewModel.viewType = ImageType.BACKGROUND
                        viewModel.let { viewModels.add(it) }

                    } else if (x.isScrollable()) {
                        // Scrollable images drop their offset and start at the origin.
                        viewModel.tx = 0.0f
                        viewModel.ty = 0.0f
                        viewModel.viewType = ImageType.SCROLLABLE
                        viewModel.let { viewModels.add(it) }
                    } else {
                        if (x.isMasked()) {
                            viewModel.viewType = ImageType.MASKED_BACKGROUND
                            viewModel.let { viewModels.add(it) }
                        } else {
                            // Other images keep ImageModel's default viewType.
                            viewModel.let { viewModels.add(it) }
                        }
                    }

                }
                (obj as? Label)?.let {
                    val rect = EditingUtils.resizeRect(
                        oldSize,
                        size1,
                        CGRect(it.rect)
                    )
                    val viewModel = LabelModel()
                    viewModel.rect = rect
                    viewModel.tx = rect.x.toFloat()
                    viewModel.ty = rect.y.toFloat()
                    viewModel.angle = it.getAngle().toFloat()
                    viewModel.id = it.id
                    viewModel.layerIndex = it.getLayerIndex()
                    viewModel.alignment = it.textAlignment.toLayoutAlignment()
                    viewModel.text = it.getText()
                    viewModel.color = it.color.toSystemColor()
                    val str = it.fontDescription.family.trim()
                    // The font is applied only when both the family is found in FontModel.load()
                    // and the font name is found in the document's custom fonts. Otherwise
                    // typeface and font keep their defaults.
                    val predicate = FontModel.load().find { x -> x.fontFamily == str }
                    val font = model.document.customFonts.array.find { x -> x.string == it.fontDescription.name }
                    if (predicate != null && font != null) {
                        // The heavy Aileron weight is served by the black font file
                        val path=if (font.key.contains("Aileron-Heavy")) "Aileron-Black.otf" else font.key
                        viewModel.typeface = predicate.path + "/" +path
                            viewModel.font = predicate
                        }
                    // The label's border width is multiplied by 25 to get the BorderDataModel
                    // width.
                    viewModel.border = BorderDataModel(it.getBorderWidth() * 25, it.getBorderColor())
                    viewModel.shadow = it.getShadow()
                    viewModel.gradient = it.getGradient()
                    viewModel.let {
                        viewModels.add(it)
                    }
                }
            }
            // The order of views follows layeredSubviews.
            templateViewModel.views.addAll(viewModels)
            return templateViewModel
        }
    }

}
