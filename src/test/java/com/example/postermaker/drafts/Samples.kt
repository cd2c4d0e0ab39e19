/*
 * Shared fixtures for the drafts and saving tests. sampleTemplate writes two small PNGs into
 * storage and returns a TemplateViewModel that points at them. nextSavedDesign runs a save and
 * returns the single new PNG it left in the public pictures folder.
 */
package com.example.postermaker.drafts

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.stickerView.CGRect
import com.example.postermaker.ui.stickerView.CGSize
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.templates.model.ImageModel
import com.example.postermaker.ui.templates.model.ImageType
import com.example.postermaker.ui.templates.model.LabelModel
import com.example.postermaker.ui.templates.model.TemplateViewModel
import com.example.postermaker.waitUntil
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/** A small template as the editor gets it: a blue background, a red image and a text layer. */
fun sampleTemplate(categoryName: String = "Gaming") = TemplateViewModel().apply {
    // The files always go under Gaming/1 whatever categoryName is; only the category field follows
    // the argument.
    png("Gaming/1/bg.png", Color.BLUE)
    png("Gaming/1/star.png", Color.RED)
    category = CategoryTemplatedModel(categoryName, "1")
    size = CGSize(1280, 720)
    views.add(ImageModel().apply { rect = CGRect(0.0, 0.0, 1080.0, 607.0); imagePath = "Gaming/1/bg.png"; viewType = ImageType.BACKGROUND })
    // Layer indexes 1 and 2 put the star under the text; the background gets no layer index here.
    views.add(ImageModel().apply { rect = CGRect(0.0, 0.0, 200.0, 150.0); tx = 100f; ty = 50f; imagePath = "Gaming/1/star.png"; layerIndex = 1 })
    views.add(LabelModel().apply { rect = CGRect(0.0, 0.0, 400.0, 100.0); tx = 300f; ty = 200f; text = "Level up"; color = Color.WHITE; layerIndex = 2 })
}

private fun png(name: String, color: Int) {
    val file = File(Properties.storagePath, name)
    // mkdirs creates the folder on first use, since FileOutputStream cannot create a file whose
    // parent folder is missing.
    file.parentFile!!.mkdirs()
    FileOutputStream(file).use {
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            .compress(Bitmap.CompressFormat.PNG, 100, it)
    }
}

/** The folder the saving screens write finished designs to. */
val savedDesigns get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Thumbnail Maker")

/** Runs the action, waits for the saving screen's toast and decodes the PNG it wrote. */
fun nextSavedDesign(action: () -> Unit): Bitmap {
    // list() is null while the folder does not exist, which is read as no files yet.
    val before = savedDesigns.list()?.toSet() ?: emptySet()
    val toasts = ShadowToast.shownToastCount()
    action()
    // The toast count, not the toast's text, marks the end of the save, so an earlier identical
    // toast cannot end the wait.
    waitUntil { ShadowToast.shownToastCount() > toasts }
    assertEquals("Saving successful", ShadowToast.getTextOfLatestToast())
    // single fails unless exactly one file is new since the snapshot.
    val bytes = savedDesigns.listFiles()!!.single { it.name !in before }.readBytes()
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}
