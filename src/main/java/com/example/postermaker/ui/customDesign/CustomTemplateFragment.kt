/*
 * Shows a three-column grid of cover sizes and, for users who are not premium, a native ad below
 * it. Picking a size with nonzero width and height opens CustomThumbnailEditingActivity with that
 * model, while a zero dimension goes to presentCustomSizePicker instead. A separate template path
 * downloads a template through FileManager behind a progress dialog, reads its JSON on the IO
 * dispatcher, and hands the result to startEditing on the main thread. A download error opens a
 * dialog whose retry button calls loadTemplate again with the same model. binding is set in
 * onCreateView before initViews runs, and the other members depend on it or on the fragment's
 * context.
 */
package com.example.postermaker.ui.customDesign

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.example.postermaker.R
import com.example.postermaker.data.DataSource
import com.example.postermaker.databinding.FragmentCustomTemplateBinding
import com.example.postermaker.extensions.append
import com.example.postermaker.extensions.showToast
import com.example.postermaker.extensions.startEditing
import com.example.postermaker.helpers.AdConfig
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.FileManager
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.coverMaker.models.CoverModel
import com.example.postermaker.ui.customThumb.CustomThumbnailEditingActivity
import com.example.postermaker.ui.customThumb.presentation.CustomRatioPickerAdapter
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.templates.model.TemplateModel
import com.example.postermaker.ui.templates.model.TemplateViewModel
import com.example.postermaker.ui.utils.DownloadTemplateProgressDialog
import com.example.postermaker.ui.utils.recyclerview.RecyclerAllSidesMargin
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomTemplateFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance()=CustomTemplateFragment()
    }

    /**
     * Assigned in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCustomTemplateBinding


    // init views
    private fun initViews() {
        binding.recycler.apply {
            layoutManager = GridLayoutManager(this.context, 3)
            // Each tapped item's CoverModel is passed with the recycler's context to onSizeChoose,
            // which decides between the editor and the size picker.
            adapter = CustomRatioPickerAdapter(
                DataSource.buildCustomThumbDataSource()
            ) { onSizeChoose(context, it) }
            addItemDecoration(
                RecyclerAllSidesMargin(
                    0, 0, 15, 0
                )
            )
        }

        // Premium users get the ad view hidden and no ad request. For everyone else the view is
        // shown only once an ad has actually loaded.
        if (Constants.isPremiumUser) {
            binding.nativeAdView.isVisible = false
        } else {
            AdLoader.Builder(context, AdConfig.NATIVE_ID)
                .forNativeAd { nativeAd ->
                    binding.nativeAdView.run {
                        setNativeAd(nativeAd)
                        isVisible = true
                    }
                }.build()
                .loadAd(AdRequest.Builder().build())
        }
    }

    // load template
    private fun loadTemplate(model: CategoryTemplatedModel) {
        // Not cancelable, so the user cannot close it mid-download. It is dismissed only in
        // onCompletion or onError.
        val progressDialog = DownloadTemplateProgressDialog().apply {
            isCancelable = false
            show(childFragmentManager, "")
        }
        FileManager.shared.fetchTemplate(
            model,
            object : FileManager.StorageFileListener {
                override fun onCompletion(success: Boolean) {
                    // DialogFragment.dismiss can throw once the fragment manager has saved its
                    // state. Swallowing that here lets the result handling below still run.
                    try {
                        progressDialog.dismiss()
                    } catch (ex: Exception) {

                    }

                    if (success) {
                        // context is null once the fragment is detached, and then a successful
                        // download is silently dropped.
                        context?.let {
                            loadTemplateJson(it, model)
                        }
                    } else {
                        context?.showToast("Something went wrong...")
                    }
                }

                override fun onError(title: String, message: String) {
                    progressDialog.dismiss()
                    showErrorDialog(title, message, model)
                }

                // The Long progress value is narrowed with toInt before it reaches the dialog.
                override fun onProgress(progress: Long) {
                    progressDialog.setProgress(progress.toInt())
                }
            },
            requireContext()
        )
    }

    // load template json
    private fun loadTemplateJson(context: Context, model: CategoryTemplatedModel) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The JSON is expected inside a folder named after fileName, within the category
                // folder under Properties.storagePath.
                val file = File(
                    "${Properties.storagePath}/${model.categoryName}/${model.fileName}/${
                        model.fileName.append(".json")
                    }"
                )
                val templateJson = FileManager.shared.readJsonFile(file)
                val template = TemplateModel.fromJson(templateJson)
                // Switching back to Main matters because startEditing launches UI from the IO
                // coroutine. It runs as a child launch, so it uses the same lifecycleScope.
                launch(Dispatchers.Main) {
                    context.startEditing(TemplateViewModel.fromTemplate(template, model))
                }
            } catch (e: Exception) {
                // Any failure in building the path, reading the file or parsing the template ends
                // here as a toast, not a crash.
                launch(Dispatchers.Main) { context.showToast(resources.getString(R.string.something_went_wrong)) }
            }
        }
    }

    private fun onSizeChoose(context: Context, model:CoverModel){
        // A zero width or height marks the entry without a fixed size. For example, 1080 by 1080
        // opens the editor, while 0 by 0 goes to the size picker.
        if (model.width!=0&&model.height!=0){
            context.startActivity(
                Intent(context,CustomThumbnailEditingActivity::class.java).putExtra("model",
                    model as Serializable )
            )
        }else{
            presentCustomSizePicker()
        }
    }

    private fun presentCustomSizePicker() {
        val ratios = mutableListOf(1, 0.5, 0.6, 3, 1.5, 0.75, 4, 1.33, 1.25, 1.777, 1.99, 2.6)


    }

    // handle error
    private fun showErrorDialog(
        errorTitle: String,
        errorMessage: String,
        model: CategoryTemplatedModel
    ) {
        // The dialog uses the custom error layout, and its heading and body are filled with the
        // title and message from FileManager.
        val builder = AlertDialog.Builder(requireContext())
        val dialogView =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_error_dialog, null, false)
        builder.setView(dialogView)
        val dialog = builder.create()
        val errorHeading = dialogView.findViewById<AppCompatTextView>(R.id.errorHeading)
        val errorBody = dialogView.findViewById<AppCompatTextView>(R.id.errorBody)
        errorHeading.text = errorTitle
        errorBody.text = errorMessage
        // Retry restarts the whole download, including a new progress dialog, before closing this
        // error dialog.
        dialogView.findViewById<AppCompatTextView>(R.id.retryBtn).setOnClickListener {
            loadTemplate(model)
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        try {
            // The transparent window background lets the layout's own shape show. window!! and
            // show sit inside the try, so a failure is only logged.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentCustomTemplateBinding.inflate(inflater, container, false)
        // This must come after inflate, since initViews reads binding.
        initViews()
        return binding.root
    }
}
