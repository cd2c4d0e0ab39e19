/*
 * Keeps downloadable assets (template archives, a background-eraser model and images) in app
 * storage, fetching missing ones from an S3 bucket through TransferUtility and unpacking archives
 * with zip4j. The template and model methods first look for a cached archive under the Properties
 * paths and report a network error through the listener when offline. Otherwise they download the
 * archive, extract it on Dispatchers.IO and call back on the main thread. A failed download is
 * deleted so that a later call tries again, while an archive already present is re-extracted or
 * checked for its extracted content. The class keeps no fields of its own, so its state lives in
 * the files on disk.
 */
package com.example.postermaker.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.example.postermaker.R
import com.example.postermaker.extensions.append
import com.example.postermaker.extensions.isNetworkAvailable
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.templates.model.TemplateModel
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile

/**
 * Each method rebuilds its paths from Properties on every call, so it always uses the current
 * storagePath and modelStoragePath.
 */
class FileManager {
    // Extracts the archive into a folder next to it, named like the archive without ".zip"
    private fun extractFile(extractFile: File): Boolean {
        val zipFile = ZipFile(extractFile, "ZIP_PASSWORD_PLACEHOLDER".toCharArray())
        // Any exception from extraction, such as an unreadable or corrupt archive, turns into
        // false instead of reaching the caller.
        return try {
            // replace strips ".zip" from the whole absolute path, so /files/Sale/flyer.zip
            // extracts into /files/Sale/flyer.
            zipFile.extractAll(extractFile.absolutePath.replace(".zip", ""))
            return true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Uses the same extraction as extractFile, applied to the model archive: .../aa.zip unpacks
     * into .../aa, which the cached branch below checks for aa.pb.
     */
    private fun extractModelFile(extractFile: File): Boolean {
        val zipFile = ZipFile(extractFile, "ZIP_PASSWORD_PLACEHOLDER".toCharArray())
        return try {
            zipFile.extractAll(extractFile.absolutePath.replace(".zip", ""))
            return true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Results arrive only through the listener: onProgress while downloading, onCompletion with
     * the extraction outcome, or onError when offline before any transfer starts. The method
     * itself returns right away.
     */
    fun fetchTemplate(model: CategoryTemplatedModel, listener: StorageFileListener, context: Context) {
        // Archives are cached per category, for example storagePath/Holiday/<fileName>.zip, and
        // are extracted beside themselves.
        val categoryFolder = File(Properties.storagePath + "/" + model.categoryName)
        if (!categoryFolder.exists()) {
            categoryFolder.mkdirs()
        }
        val zipFile = File(categoryFolder, model.fileName.append(".zip"))

        // A download happens only when the path is missing or is a directory. An existing file
        // skips the network and is extracted again on every call.
        if (!zipFile.exists() || zipFile.isDirectory) {
            if (!isNetworkAvailable(context)) {
                listener.onError(context.resources.getString(R.string.network_error), context.resources.getString(R.string.please_check_your_internet_connection_and_try_again))
                return
            }

            // When the shared client is null, nothing is downloaded and no listener method is
            // called.
            val s3Client = AWSClient.shared.s3Client

            s3Client?.let {
                val utility = TransferUtility.builder()
                        .context(context)
                        .awsConfiguration(AWSMobileClient.getInstance().configuration)
                        .s3Client(it)
                        .build()

                // The remote key mirrors the local layout: bucket applux, key
                // PosterMaker/<category>/Source/ plus the same zip name that is written locally.
                val transferObserver = utility.download("applux", "PosterMaker/${model.categoryName}/Source/" + model.fileName.append(".zip"), zipFile)
                transferObserver.setTransferListener(object : TransferListener {
                    override fun onStateChanged(id: Int, state: TransferState) {
                        if (state == TransferState.COMPLETED) {
                            // Extraction moves off the callback thread to IO, and the outcome is
                            // posted back to Main so that listener code can touch the UI.
                            CoroutineScope(Dispatchers.IO).launch {
                                val isExtracted = extractFile(zipFile)
                                withContext(Dispatchers.Main) {
                                    listener.onCompletion(isExtracted)
                                }
                            }
                        } else if (state == TransferState.FAILED) {
                            // Removing the partial file means the next call finds no archive and
                            // downloads again, instead of extracting a broken file.
                            zipFile.delete()
                            listener.onCompletion(false)
                        }
                    }

                    override fun onError(id: Int, ex: Exception) {
                        listener.onCompletion(false)
                    }

                    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                        // This is the percentage of bytes received: 512 of 2048 gives 25.0,
                        // rounded to 25. With bytesTotal 0 the division yields NaN or Infinity.
                        // roundToLong throws on NaN, so the catch reports 0.
                        val calculatedProgress = (bytesCurrent.toDouble() * 100) / bytesTotal
                        try {
                            listener.onProgress(calculatedProgress.roundToLong())
                        } catch (exc: Exception) {
                            listener.onProgress(0)
                        }
                    }


                })
            }
        } else {
            // The cached branch still goes to IO for extraction and back to Main, so the callback
            // arrives asynchronously, as it does after a download.
            CoroutineScope(Dispatchers.IO).launch {
                val isExtracted = extractFile(zipFile)
                launch(Dispatchers.Main) {
                    listener.onCompletion(isExtracted)
                }
            }
        }
    }

    /**
     * completion is called at most once, only after a completed transfer, with the decoded bitmap.
     * Failed transfers, errors and a null client produce no call. Exceptions thrown while setting
     * up the transfer are swallowed by the outer try.
     */
    fun downloadImage(context: Context, path: String, completion: (Bitmap) -> Unit) {
        try {
        val s3Client = AWSClient.shared.s3Client

        s3Client?.let {
            val utility = TransferUtility.builder()
                .context(context)
                .awsConfiguration(AWSMobileClient.getInstance().configuration)
                .s3Client(s3Client)
                .build()

            // The temp file holds the bytes only until decoding. After a completed transfer, the
            // finally block below deletes it whether or not decoding worked.
            val imageFile = File.createTempFile("image", "png")
            // path is relative to the PosterMaker prefix in bucket applux, so "Sale/thumb.png"
            // reads PosterMaker/Sale/thumb.png.
            val observer = utility.download("applux", "PosterMaker/${path}", imageFile)
            observer.setTransferListener(object : TransferListener {
                override fun onStateChanged(id: Int, state: TransferState) {
                    if (state == TransferState.COMPLETED) {
                        try {
                            // use closes the stream before the file is deleted in finally.
                            val bitmap = FileInputStream(imageFile).use { BitmapFactory.decodeStream(it) }

                            completion.invoke(bitmap)
                        } catch (e: Exception) {} finally {
                            imageFile.delete()
                        }
                    } else if (state == TransferState.FAILED) {}
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {}
                override fun onError(id: Int, ex: Exception) {}

            })
        }
        } catch (e: Exception) { }
    }

    fun downloadImageWithGlide(context: Context, path: String, completion: (Bitmap) -> Unit) {
    }

     /**
      * The network check, the download start and the extraction of a cached archive all run in one
      * IO coroutine. Listener calls made from that coroutine are posted to Main.
      */
     fun checkIfBgEraserFileExistsOrDownload(listener: StorageFileListener, context: Context) {
         CoroutineScope(Dispatchers.IO).launch {
             val storageRoot = File(Properties.modelStoragePath)
             if (!storageRoot.exists()) {
                 storageRoot.mkdirs()
             }
             // aa.zip under modelStoragePath unpacks into the folder aa, which is expected to
             // contain aa.pb.
             val zipFile = File(storageRoot, "aa.zip")
             if (!zipFile.exists() || zipFile.isDirectory) {
                 if (!isNetworkAvailable(context)) {
                     launch(Dispatchers.Main) {
                         listener.onError(context.resources.getString(R.string.network_error), context.resources.getString(R.string.please_check_your_internet_connection_and_try_again))
                     }
                     // return@launch ends only the coroutine, because the method itself has
                     // already returned.
                     return@launch
                 }

                 val s3Client = AWSClient.shared.s3Client
                 s3Client?.let {
                     val utility = TransferUtility.builder()
                         .context(context)
                         .awsConfiguration(AWSMobileClient.getInstance().configuration)
                         .s3Client(it)
                         .build()

                     val transferObserver = utility.download("applux", "PosterMaker/bgModel/aa.zip", zipFile)
                     transferObserver.setTransferListener(object : TransferListener {
                         override fun onStateChanged(id: Int, state: TransferState) {
                             if (state == TransferState.COMPLETED) {
                                 // Extraction runs on IO and the result comes back on the main
                                 // thread, as in the cached-file branches.
                                 CoroutineScope(Dispatchers.IO).launch {
                                     val isExtracted = extractModelFile(zipFile)
                                     withContext(Dispatchers.Main) {
                                         listener.onCompletion(isExtracted)
                                     }
                                 }
                             } else if (state == TransferState.FAILED) {
                                 zipFile.delete()
                                 listener.onCompletion(false)
                             }
                         }

                         override fun onError(id: Int, ex: Exception) {
                             listener.onCompletion(false)
                         }

                         override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                         }
                     })
                 }
             } else {
                 // With the archive present there are three cases. Folder aa holding aa.pb means
                 // the model is ready. A folder without aa.pb is treated as incomplete. No folder
                 // means the archive was never extracted, so it is extracted now.
                 val modelFolder = File(Properties.modelStoragePath + "/aa")
                 if (modelFolder.exists() && modelFolder.isDirectory) {
                     val pbFile = File(Properties.modelStoragePath + "/aa/aa.pb")
                     if (pbFile.exists()) {
                         launch(Dispatchers.Main) {
                             listener.onCompletion(true)
                         }
                     } else {
                         // Incomplete model: drop it so it gets downloaded again next time
                         zipFile.delete()
                         modelFolder.delete()
                         launch(Dispatchers.Main) {
                             // The incomplete-model case reuses the network error texts, so the
                             // user sees the same message as when offline.
                             listener.onError(context.resources.getString(R.string.network_error), context.resources.getString(R.string.please_check_your_internet_connection_and_try_again))
                         }
                     }
                 } else {
                     // This branch already runs inside the IO coroutine, so extraction happens
                     // inline here.
                     val isExtracted = extractModelFile(zipFile)
                     launch(Dispatchers.Main) {
                         listener.onCompletion(isExtracted)
                     }
                 }
             }
         }
    }

    /**
     * Only the presence of storagePath/fonts.zip is checked. An existing file counts as success
     * and is not extracted here.
     */
    fun checkIfFontsExistsOrDownload(listener: StorageFileListener, context: Context) {
        val fontsFolder = File(Properties.storagePath)
        if (!fontsFolder.exists()) {
            fontsFolder.mkdirs()
        }

        val file = File(fontsFolder, "fonts.zip")
        if (!file.exists() || file.isDirectory) {
            if (!isNetworkAvailable(context)) {
                listener.onError(context.resources.getString(R.string.network_error), context.resources.getString(R.string.please_check_your_internet_connection_and_try_again))
                return
            }

            // Any exception from this call is swallowed.
            try { MixPanelClass.shared.fontsDownloadingStarted() } catch (e: Exception) { }

        } else {
            // Success is posted to Main from an IO coroutine, so it arrives after the method
            // returns.
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    listener.onCompletion(true)
                }
            }
        }
    }

    /**
     * The tags1 folder marks a finished extraction. extractFile strips ".zip" from tags1.zip, so a
     * successful run creates the very folder this check looks for on the next call.
     */
    fun copyTagsFileToStorage(ctx: Context, listener: TagsExtractionListener) {
        // Makes sure storagePath exists before tags1.zip is written into it, since outputStream
        // needs the parent folder.
        createRootDirectory()
        val tagsFolder = File(Properties.storagePath, "tags1")
        if (!tagsFolder.exists() || !tagsFolder.isDirectory) {
            CoroutineScope(Dispatchers.IO).launch {
                // Copy the bundled tags archive into storage and extract it there
                val tagsZip = File(Properties.storagePath, "tags1.zip")
                // Errors from the asset copy and from extraction both end up as false instead of
                // escaping the coroutine.
                val isExtracted = try {
                    ctx.assets.open("tags1.zip").use { input ->
                        tagsZip.outputStream().use { output -> input.copyTo(output) }
                    }
                    this@FileManager.extractFile(tagsZip)
                } catch (e: Exception) {
                    false
                }
                withContext(Dispatchers.Main) {
                    listener.onCompletion(isExtracted)
                }
            }
        } else {
            // When the folder is already extracted, success is reported synchronously on the
            // caller's thread, unlike the asynchronous branch above.
            listener.onCompletion(true)
        }
    }

    @Throws(IOException::class)
    fun verifyTemplateJson(context: Context) {
        val json = context.assets.open("test.json").bufferedReader().use {
            it.readText()
        }
        try {
            // trimIndent removes the common leading indentation and any blank first and last lines
            // before parsing.
            val model = TemplateModel.fromJson(json.trimIndent())
            println(model)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createRootDirectory() {
        val newFolder = File(Properties.storagePath)
        if (!newFolder.exists()) {
            newFolder.mkdirs()
        }
    }

    @Throws(IOException::class)
    fun readJsonFile(file: File): String {
        val builder = StringBuilder()
        val reader = BufferedReader(FileReader(file))
        var line = reader.readLine()
        while (line != null) {
            builder.append(line).append("\n")
            line = reader.readLine()
        }

        reader.close()

        return builder.toString()
    }

    /**
     * Deletes each direct entry by name, then the folder itself. A non-directory argument is left
     * untouched.
     */
    fun deleteDirectory(file: File) {
        if (file.isDirectory) {
            file.list()?.let {
                for (i in it.indices) {
                    File(file, it[i]).delete()
                }
            }
            file.delete()
        }
    }

    /**
     * This callback set is shared by the template, model and font checks. Only fetchTemplate feeds
     * onProgress, and onError is used only for the offline and incomplete-model cases.
     */
    interface StorageFileListener {
        fun onProgress(progress: Long)
        fun onCompletion(success: Boolean)
        fun onError(title: String, message: String)
    }

    interface TagsExtractionListener {
        fun onCompletion(success: Boolean)
    }

    companion object {
        /**
         * One instance can be shared by all callers because the class keeps no fields.
         */
        val shared = FileManager()
    }
}
