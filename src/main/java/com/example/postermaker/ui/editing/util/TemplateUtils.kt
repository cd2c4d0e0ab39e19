/*
 * Opens a poster template for editing: it gates premium templates, downloads the template,
 * downloads any missing fonts, then starts the editor. loadTemplate is the entry point. Depending
 * on the premium flag, ad config, user country and the items already unlocked, it shows an
 * interstitial, an unlock dialog with a rewarded ad, or the premium screen. Every path that
 * proceeds calls fetchTemplate, which downloads with a progress bar and then calls extractTemplate
 * on success or showErrorDialog on error. The error dialog's retry button re-enters loadTemplate.
 * Constants.unlockedPremiumTemplate is shared state that remembers ad-unlocked items across calls.
 */
package com.example.postermaker.ui.editing.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.example.postermaker.R
import com.example.postermaker.data.Font
import com.example.postermaker.data.FontDownloader
import com.example.postermaker.data.FontModel
import com.example.postermaker.extensions.append
import com.example.postermaker.extensions.getPremiumIntent
import com.example.postermaker.extensions.showPremiumContentDialog
import com.example.postermaker.extensions.showToast
import com.example.postermaker.extensions.startEditing
import com.example.postermaker.extensions.startPremiumIntent
import com.example.postermaker.helpers.AdConfig
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.FileManager
import com.example.postermaker.helpers.MixPanelClass
import com.example.postermaker.helpers.Properties
import com.example.postermaker.helpers.ads.AdsManager
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.templates.model.TemplateModel
import com.example.postermaker.ui.templates.model.TemplateViewModel
import com.example.postermaker.ui.utils.NewProgressBar
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object TemplateUtils {

    /**
     * Reads the template's JSON off the main thread, resolves its fonts, and opens the editor. If
     * context is not an AppCompatActivity the method returns silently, with no toast and no
     * editor.
     */
    internal fun extractTemplate(context: Context, model: CategoryTemplatedModel) {
        val ac = context as? AppCompatActivity ?: return
        ac.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The JSON sits in a folder named after fileName under the category folder. For
                // example, categoryName "Sale" and fileName "t1" give storagePath/Sale/t1/
                // followed by "t1" with ".json" added by the append extension.
                val path = File(Properties.storagePath + "/" + model.categoryName + "/" + model.fileName + "/" + model.fileName.append(".json"))
                // A failed read or parse here falls to the catch below and only shows the generic
                // toast.
                val data = FileManager.shared.readJsonFile(path)
                val jsonData = TemplateModel.fromJson(data)
                // Dialogs and starting the editor must happen on the main thread. The child launch
                // stays in the activity's lifecycleScope, so it is cancelled with the activity.
                launch(Dispatchers.Main) {
                    // Collect the label fonts that are not yet available locally, without duplicates
                    val fonts = arrayListOf<Font>()
                    jsonData.document.objects.view.subviews.label.forEach {
                        // Matching is by the label's trimmed family name. A label whose family has
                        // no entry in FontModel is skipped, and the editor may still open.
                        FontModel.load(false).find { f ->
                            f.fontFamily == it.fontDescription.family.trim()
                        }?.apply {
                            // Fonts already present locally are left out. Dedup is by sequenceID,
                            // so two labels sharing one font cause a single download.
                            if (!this.exists && fonts.firstOrNull { it1 ->
                                    it1.sequenceID == this.sequenceID
                                } == null)
                                fonts.add(this)
                        }
                    }
                    // With no labels, or all their fonts already present, the editor opens at once
                    // with no progress dialog.
                    if (fonts.size == 0) {
                        context.startEditing(TemplateViewModel.fromTemplate(jsonData, model))
                    } else {
                        val progressDialog = NewProgressBar(context)
                        progressDialog.show()
                        FontDownloader().downloadFonts(
                            context,
                            fonts,
                            object : FileManager.StorageFileListener {
                                override fun onProgress(progress: Long) {
                                    // The Long progress value is narrowed to Int for the progress
                                    // bar.
                                    progressDialog.setProgress(progress.toInt())
                                }

                                // A false result dismisses the bar and toasts without opening the
                                // editor; no retry is offered here.
                                override fun onCompletion(isCompleted: Boolean) {
                                    progressDialog.dismiss()
                                    if (isCompleted)
                                        context.startEditing(
                                            TemplateViewModel.fromTemplate(
                                                jsonData,
                                                model
                                            )
                                        )
                                    else {
                                        val errorMsg = context.resources.getString(
                                            R.string.something_went_wrong
                                        )
                                        context.showToast(errorMsg)
                                    }
                                }

                                override fun onError(errorTitle: String, errorMessage: String) {
                                    progressDialog.dismiss()
                                    val errorMsg = context.resources.getString(
                                        R.string.something_went_wrong
                                    )
                                    context.showToast(errorMsg)
                                }
                            }
                        )
                    }
                }
            } catch (error: Exception) {
                // Only exceptions thrown before the main-thread launch are caught. Failures inside
                // the launched block are not routed here.
                launch(Dispatchers.Main) {
                    val errorMsg = context.resources.getString(
                        R.string.something_went_wrong
                    )
                    context.showToast(errorMsg)
                }
            }
        }
    }

    /**
     * Downloads the template files and hands off to extraction. The same Activity hosts the
     * progress bar and is passed to FileManager.
     */
    internal fun fetchTemplate(
        context: Activity,
        item: CategoryTemplatedModel,
        isPremium: Boolean
    ) {
        val progressDialog = NewProgressBar(context)
        progressDialog.show()
        FileManager.shared.fetchTemplate(
            item,
            object : FileManager.StorageFileListener {
                override fun onProgress(progress: Long) {
                    progressDialog.setProgress(progress.toInt())
                }

                override fun onCompletion(isDownloaded: Boolean) {
                    progressDialog.dismiss()
                    if (isDownloaded) {
                        // extractTemplate needs an AppCompatActivity. A plain Activity reaches
                        // this point but nothing further happens.
                        extractTemplate(context, item)
                    } else {
                        val errorMsg = context.resources.getString(
                            R.string.something_went_wrong
                        )
                        context.showToast(errorMsg)
                    }
                }

                // Unlike a false completion, an error opens a dialog with a retry option.
                // isPremium is passed along so that a retry goes through the same gate.
                override fun onError(errorTitle: String, errorMessage: String) {
                    progressDialog.dismiss()
                    showErrorDialog(
                        context,
                        errorTitle,
                        errorMessage,
                        item,
                        isPremium
                    )
                }
            },
            context
        )
    }

    /**
     * Shows the error title and message in a custom dialog whose retry button restarts the whole
     * load flow.
     */
    internal fun showErrorDialog(
        context: Activity,
        errorTitle: String,
        errorMessage: String,
        item: CategoryTemplatedModel,
        isPremium: Boolean
    ) {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent; the view is attached to the dialog through setView below.
        val contentView = inflater.inflate(R.layout.layout_error_dialog, null, false)
        builder.setView(contentView)
        val alertDialog = builder.create()

        contentView.findViewById<AppCompatTextView>(R.id.errorHeading)
            .apply {
                text = errorTitle
            }
        contentView.findViewById<AppCompatTextView>(R.id.errorBody)
            .apply {
                text = errorMessage
            }
        contentView.findViewById<AppCompatTextView>(R.id.retryBtn)
            .apply {
                setOnClickListener {
                    // Retry calls loadTemplate, not fetchTemplate, so the ad or unlock dialog can
                    // appear again for the same item.
                    loadTemplate(context, item, isPremium)
                    alertDialog.dismiss()
                }
            }
        alertDialog.setCancelable(true)
        try {
            // The transparent window background lets the layout's own background show. If show
            // throws, the trace is printed and no dialog appears.
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.show()
        } catch (exc: Exception) {
            exc.printStackTrace()
        }

    }

    /**
     * Entry point for opening a template from a list. Non-premium items go through an
     * interstitial; premium items are unlocked, sent to the premium screen, or downloaded
     * directly.
     */
    fun loadTemplate(
        context: Activity,
        item: CategoryTemplatedModel,
        isPremium: Boolean
    ) {
        if (isPremium) {
            // The ad-unlock route applies only when the config enables it and the user's country
            // is not in premiumLocales. Otherwise the premium purchase screen opens.
            if (AdConfig.showUnlockDialog && !Properties.premiumLocales.contains(Properties.userCountry)) {
                // Items unlocked by a rewarded ad earlier skip the dialog. The check relies on
                // CategoryTemplatedModel equality.
                if (Constants.unlockedPremiumTemplate.contains(item))
                    fetchTemplate(context, item, isPremium)
                else {
                    // The first lambda handles the go-premium choice and the second handles the
                    // watch-ad choice. Each logs an analytics event first.
                    context.showPremiumContentDialog({
                        MixPanelClass.shared.premiumTappedOnAdDialog(
                            item.categoryName,
                            MixPanelClass.AdViewedFrom.TEMPLATE
                        )
                        context.startActivity(context.getPremiumIntent())
                        context.overridePendingTransition(R.anim.slide_in_to_top, 0)
                    }, {
                        MixPanelClass.shared.viewAdTapped(
                            AdsManager.shared.isRewardLoaded(),
                            MixPanelClass.AdViewedFrom.TEMPLATE
                        )
                        AdsManager.shared.showUnlockAd(
                            AdConfig.rewardAdEnabled, context
                        ) {
                            // A successful reward adds the item to the unlocked collection, so
                            // later loads of that item skip the dialog, before downloading it.
                            if (it) {
                                Constants.unlockedPremiumTemplate.add(item)
                                fetchTemplate(context, item, isPremium)
                            } else {
                                val errorMsg = context.resources.getString(
                                    R.string.failed_to_load_ad
                                )
                                context.showToast(errorMsg)
                            }
                        }
                    })
                }
            } else context.startPremiumIntent()
        } else {
            // The template is fetched only from the interstitial's completion callback, so the
            // download starts after the ad flow ends.
            AdsManager.shared.showInterstitial(
                context,
            ) { fetchTemplate(context, item, isPremium) }
        }
    }
}
