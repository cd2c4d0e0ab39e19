/*
 * Downloads zipped font packages from S3 one at a time and unpacks them into the fonts folder
 * under Properties.storagePath, or unpacks a bundled fonts.zip asset there. downloadFonts stores
 * the list and listener in fields; startDownloading then walks the list by index, each skip,
 * callback or failure calling it again with the next index until completion is reported.
 */
package com.example.postermaker.data

import android.content.Context
import android.util.Log
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.example.postermaker.extensions.update
import com.example.postermaker.helpers.AWSClient
import com.example.postermaker.helpers.FileManager
import com.example.postermaker.helpers.Properties
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.lingala.zip4j.ZipFile

class FontDownloader {
    /**
     * Read by index at every step of the chain, so calling downloadFonts again mid-run changes
     * what later steps see.
     */
    private val fonts = mutableListOf<Font>()
    private var fontsListener : FileManager.StorageFileListener?=null

    /**
     * Starts the chain at index 0 and returns at once; progress and completion arrive later
     * through the listener.
     */
    fun downloadFonts(context: Context, list: MutableList<Font>, listener : FileManager.StorageFileListener?=null) {
        fonts.update(list)
        fontsListener = listener
        startDownloading(context,0)

    }
    /**
     * Returns true only when the whole archive extracts into the fonts folder; any exception from
     * extractAll gives false.
     */
    private fun extractFontFile(tempFile: File): Boolean
    {
        val extractPassword = "k2so4.al2so43.24h2o".toCharArray()

        val zipFile = ZipFile(tempFile, extractPassword)
        try{
            zipFile.extractAll("${Properties.storagePath}/fonts")
            return true
        }catch (e : Exception)
        {
            return false
        }
    }
    // Downloads the fonts one after another, skipping those already present, then reports completion
    private fun startDownloading(context: Context, index : Int)
    {
        // Once index reaches fonts.size every font has been tried; an empty list reports
        // completion straight away.
        if(index < fonts.size) {
            val font =fonts[index]
            Log.v("Downloading", font.fontFamily)
            if(font.exists)
            {
                startDownloading(context,index + 1)
                return
            }else{
                try {
                    // An exception here or while building the transfer reaches the outer catch,
                    // which moves to the next font.
                    val tempFile: File = File.createTempFile("file", ".zip")
                    // The object key is PosterMaker/Fonts/<fontFamily>.zip; without an S3 client
                    // the run block deletes the temp file and moves on.
                    AWSClient.shared.s3Client?.let{
                        TransferUtility.builder().context(context)
                            .awsConfiguration(AWSMobileClient.getInstance().configuration)
                            .s3Client(it).build()
                            .download("demo-assets","PosterMaker/Fonts/${font.fontFamily}.zip",tempFile)
                            .setTransferListener(object : TransferListener{
                                override fun onStateChanged(id: Int, state: TransferState?) {
                                    // Only COMPLETED advances the chain; other states do nothing
                                    // here.
                                    if (state == TransferState.COMPLETED){
                                        try {
                                            // Extraction runs on an IO coroutine while the next
                                            // download starts at once, so completion can come
                                            // before the last archive is unpacked.
                                            CoroutineScope(Dispatchers.IO).launch {
                                                extractFontFile(tempFile)
                                                tempFile.delete()
                                            }
                                        }catch (e: Exception){}
                                        startDownloading(context,index + 1)
                                    }
                                }

                                override fun onProgressChanged(
                                    id: Int,
                                    bytesCurrent: Long,
                                    bytesTotal: Long
                                ) {
                                    // For example 512 of 2048 bytes gives 25; the value is per
                                    // font, not for the whole list.
                                    val percentage = (bytesCurrent.toDouble() * 100 / bytesTotal).toLong()
                                    fontsListener?.onProgress(percentage)
                                }

                                override fun onError(id: Int, ex: Exception?) {
                                    tempFile.delete()
                                    startDownloading(context, index + 1)
                                }

                            })
                    } ?: run {
                        tempFile.delete()
                        startDownloading(context, index + 1)
                    }
                }catch (e: Exception){
                    startDownloading(context, index + 1)

                }
            }
        }else {
            // The flag is true on this path regardless of which fonts failed.
            fontsListener?.onCompletion(true)
        }
    }

    /**
     * Copies the fonts.zip asset to a temp file in 1024-byte chunks, extracts and deletes it;
     * completion runs on the IO thread, false if anything throws.
     */
    fun extractFontsFromAssets(context: Context, completion: (Boolean)->Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            FileManager.shared.createRootDirectory()
            try {
                val tempFile = File.createTempFile("fonts", ".zip")
                context.assets.open("fonts.zip").use { input ->
                    FileOutputStream(tempFile).use { output ->
                        input.copyTo(output, bufferSize = 1024)
                    }
                }
                val result = extractFontFile(tempFile)
                tempFile.delete()
                completion(result)
            }catch (e:Throwable)
            {
                completion(false)
            }
        }
    }


}
