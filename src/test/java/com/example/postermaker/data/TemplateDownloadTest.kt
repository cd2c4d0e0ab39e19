/*
 * Drives FileManager.shared.fetchTemplate and FontDownloader.downloadFonts through a Recorder that
 * keeps every listener callback, then checks what lands under Properties.storagePath. Each test
 * waits on the recorder's success field, which stays null until onCompletion runs, and then
 * asserts on the callbacks and on the extracted files. clearStorage empties the storage folder
 * before each test, so the only archive already on disk is the one the offline test's own first
 * download leaves.
 */
package com.example.postermaker.data

import android.content.Context
import android.net.ConnectivityManager
import com.example.postermaker.AppRule
import com.example.postermaker.R
import com.example.postermaker.helpers.FileManager
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.templates.model.TemplateModel
import com.example.postermaker.waitUntil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TemplateDownloadTest {
    @get:Rule val app = AppRule()
    private val context: Context = RuntimeEnvironment.getApplication()

    /** Records what FileManager reports to its listener. */
    private class Recorder : FileManager.StorageFileListener {
        // Null until onCompletion is called and true or false afterwards, so a wait on it ends on
        // either outcome.
        var success: Boolean? = null
        // Title and message of the last onError call; an error on its own leaves success null.
        var error: Pair<String, String>? = null
        // Every progress value in call order; the download test expects the last one to be 100.
        val progress = mutableListOf<Long>()
        override fun onProgress(progress: Long) { this.progress.add(progress) }
        override fun onCompletion(success: Boolean) { this.success = success }
        override fun onError(title: String, message: String) { error = title to message }
    }

    @Before
    fun clearStorage() {
        File(Properties.storagePath).deleteRecursively()
    }

    @Test
    fun fetchTemplateDownloadsAndExtractsTheArchive() {
        val recorder = Recorder()
        // Category "Gaming", template "2"; the archive is unpacked to Gaming/2 under the storage
        // path.
        FileManager.shared.fetchTemplate(CategoryTemplatedModel("Gaming", "2"), recorder, context)
        waitUntil { recorder.success != null }

        assertEquals(true, recorder.success)
        assertEquals(100L, recorder.progress.last())
        // Template 2 holds a single label object, not a list.
        val json = File(Properties.storagePath, "Gaming/2/2.json")
        // readJsonFile supplies the text that TemplateModel.fromJson parses. A lone label object
        // in that JSON still comes back as a one-entry label list.
        val subviews = TemplateModel.fromJson(FileManager.shared.readJsonFile(json)).document.objects.view.subviews
        assertEquals(listOf("Gaming 2"), subviews.label.map { it.nullText })
        assertEquals("Aileron", subviews.label[0].fontDescription.family)
        // The image views name their files without an extension; bg refers to the bg.png checked
        // next in the same folder.
        assertEquals(listOf("bg", "s1"), subviews.imageView.map { it.image })
        assertTrue(File(Properties.storagePath, "Gaming/2/bg.png").isFile)
    }

    @Test
    fun templateMissingFromTheBucketFails() {
        val recorder = Recorder()
        FileManager.shared.fetchTemplate(CategoryTemplatedModel("Gaming", "99"), recorder, context)
        waitUntil { recorder.success != null }

        assertEquals(false, recorder.success)
        // A failed fetch leaves no folder behind for that template.
        assertFalse(File(Properties.storagePath, "Gaming/99").exists())
    }

    @Test
    fun offlineOnlyAnArchiveAlreadyOnDiskOpens() {
        val online = Recorder()
        FileManager.shared.fetchTemplate(CategoryTemplatedModel("Vlog", "1"), online, context)
        waitUntil { online.success != null }
        // Only the extracted folder is removed. Anything else the first fetch kept on disk stays,
        // and the offline fetch below depends on it.
        File(Properties.storagePath, "Vlog/1").deleteRecursively()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info, the device reads as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val cached = Recorder()
        FileManager.shared.fetchTemplate(CategoryTemplatedModel("Vlog", "1"), cached, context)
        // The cached fetch extracts again, so 1.json is back even though its folder was deleted
        // above.
        waitUntil { cached.success != null }
        assertEquals(true, cached.success)
        assertTrue(File(Properties.storagePath, "Vlog/1/1.json").isFile)

        val uncached = Recorder()
        FileManager.shared.fetchTemplate(CategoryTemplatedModel("Vlog", "2"), uncached, context)
        // There is no wait here: the test expects the network error, titled with
        // R.string.network_error, to arrive before fetchTemplate returns, and no completion call
        // at all.
        assertEquals(context.getString(R.string.network_error), uncached.error?.first)
        assertEquals(null, uncached.success)
    }

    @Test
    fun downloadFontsUnpacksEachFamilyAndSkipsOneTheBucketLacks() {
        // The first entry names a family the storage bucket lacks. It sits ahead of the two real
        // families, so the download has to carry on past it.
        val fonts = mutableListOf(Font(path = "fonts/Missing", regular = "Missing.ttf", fontFamily = "Missing"))
        fonts.addAll(FontModel.load(false).filter { it.fontFamily == "Aileron" || it.fontFamily == "Montserrat" })
        val recorder = Recorder()
        FontDownloader().downloadFonts(context, fonts, recorder)
        val aileron = File(Properties.storagePath, "fonts/Aileron/Aileron-Black.otf")
        val montserrat = File(Properties.storagePath, "fonts/Montserrat/Montserrat-Bold.ttf")
        // Extraction runs after the completion callback, so wait for the files too.
        waitUntil { recorder.success != null && aileron.exists() && montserrat.exists() }

        assertEquals(true, recorder.success)
        // The missing family still reports exists as false while the overall result is success.
        assertFalse(fonts[0].exists)
    }
}
