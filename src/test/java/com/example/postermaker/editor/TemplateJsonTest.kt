/*
 * Checks how template JSON, read from password-protected zip archives, decodes into TemplateModel.
 * A lone object under a "label" or "array" key must decode the same as a one-element list holding
 * it. Images and labels must come back in layer order, and an isScrollable property must survive
 * into TemplateViewModel as a scrollable image. The sample helper reads the archive's JSON entry
 * as text. The listed helper rewrites the parsed tree, which is then serialized and decoded a
 * second time so the two models can be compared.
 */
package com.example.postermaker.editor

import com.example.postermaker.AppRule
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.templates.model.ImageModel
import com.example.postermaker.ui.templates.model.ImageType
import com.example.postermaker.ui.templates.model.ImageView
import com.example.postermaker.ui.templates.model.Label
import com.example.postermaker.ui.templates.model.TemplateModel
import com.example.postermaker.ui.templates.model.TemplateViewModel
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import net.lingala.zip4j.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TemplateJsonTest {
    @get:Rule val app = AppRule()

    /** The JSON of a sample template, as the S3 stand-in serves it. */
    private fun sample(category: String, n: Int): String {
        // The archive path and the entry name both come from the arguments, so sample("Gaming", 2)
        // opens Gaming/Source/2.zip and reads its 2.json entry.
        val zip = ZipFile(File("stubs/s3/applux/PosterMaker/$category/Source/$n.zip"), "ZIP_PASSWORD_PLACEHOLDER".toCharArray())
        // use closes the reader once the whole entry has been read as one string.
        return zip.getInputStream(zip.getFileHeader("$n.json")).bufferedReader().use { it.readText() }
    }

    /** The same tree with every single label and custom font wrapped in a one-item list. */
    private fun listed(e: JsonElement): JsonElement = when (e) {
        is JsonObject -> JsonObject(e.mapValues { (key, value) ->
            if ((key == "label" || key == "array") && value is JsonObject) JsonArray(listOf(listed(value))) else listed(value)
        })
        is JsonArray -> JsonArray(e.map { listed(it) })
        else -> e
    }

    @Test
    fun aSingleLabelOrFontDecodesLikeAOneItemList() {
        val json = sample("Gaming", 2)
        val single = TemplateModel.fromJson(json)

        // Whole models are compared, so this relies on TemplateModel equality. The rewritten tree
        // wraps each object found under label or array in a one-element JsonArray, and the
        // recursion has already rewritten that object's own contents.
        assertEquals(single, TemplateModel.fromJson(listed(Json.parseToJsonElement(json)).toString()))
        // After the equality check, this pins down that the decoded single label is the one
        // expected, so both forms are known to yield this content.
        assertEquals(listOf("Gaming 2"), single.document.objects.view.subviews.label.map { it.getText() })
        assertEquals(listOf("Aileron-Heavy"), single.document.customFonts.array.map { it.string })
    }

    @Test
    fun imagesAndLabelsComeInLayerOrder() {
        val layers = TemplateModel.fromJson(sample("Gaming", 1)).document.objects.view.subviews.layeredSubviews()
        // Every layer must be either an ImageView or a Label. The cast to Label throws on anything
        // else, which fails the test.
        assertEquals(listOf("bg", "st1", "st2", "title", "subtitle"), layers.map { (it as? ImageView)?.id ?: (it as Label).id })
    }

    @Test
    fun aScrollableImageIsKeptForTheEditor() {
        // The exact serialized text of a layerIndex property with value 1, as it appears in the
        // Gaming 1 sample.
        val layer = """{"_type":"number","_keyPath":"layerIndex","integer":{"_key":"value","_value":"1"}}"""
        // String.replace inserts the isScrollable property before every occurrence of that text,
        // so whichever object holds layerIndex 1 gains the flag; the check below expects that
        // object to be st1.
        val json = sample("Gaming", 1).replace(layer, """{"_type":"boolean","_keyPath":"isScrollable","_value":"YES"},$layer""")
        val views = TemplateViewModel.fromTemplate(TemplateModel.fromJson(json), CategoryTemplatedModel("Gaming", "1")).views
        // single throws unless exactly one view has the id st1.
        assertEquals(ImageType.SCROLLABLE, (views.single { it.id == "st1" } as ImageModel).viewType)
    }
}
