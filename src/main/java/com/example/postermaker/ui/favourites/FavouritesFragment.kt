/*
 * Shows the user's favourited poster templates in a two-column grid and opens a chosen one in the
 * editor. When the view is created, initViews observes the categories from TemplatesViewModel,
 * rebuilds favouritesList from stored boolean flags and binds it to a FavouritesAdapter. A tap
 * first passes a premium check. Then loadTemplate fetches the template files behind a progress
 * dialog, and loadTemplateJson parses its JSON off the main thread. Any fonts that are not on the
 * device are downloaded before startEditing is called. Failures end in a toast, or in the retry
 * dialog built by showErrorDialog.
 */
package com.example.postermaker.ui.favourites

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.example.postermaker.R
import com.example.postermaker.databinding.FragmentFavouritesBinding
import com.example.postermaker.extensions.append
import com.example.postermaker.extensions.getPremiumIntent
import com.example.postermaker.extensions.showToast
import com.example.postermaker.extensions.startEditing
import com.example.postermaker.extensions.update
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.FileManager
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.favourites.model.FavouritesModel
import com.example.postermaker.ui.favourites.presentation.FavouritesAdapter
import com.example.postermaker.ui.templates.model.CategoryModel
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.templates.model.TemplateModel
import com.example.postermaker.ui.templates.model.TemplateViewModel
import com.example.postermaker.ui.templates.vm.TemplatesViewModel
import com.example.postermaker.ui.utils.DownloadTemplateProgressDialog
import com.example.postermaker.ui.utils.NewProgressBar
import com.example.postermaker.data.Font
import com.example.postermaker.data.FontDownloader
import com.example.postermaker.data.FontModel
import java.io.File
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavouritesFragment : Fragment() {

    lateinit var binding: FragmentFavouritesBinding
    /**
     * Assigned in initViews, so any use before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var localStorage : LocalStorage
    /**
     * Holds the latest category list from the ViewModel and is refreshed in place on every
     * emission.
     */
    var categoryList: MutableList<CategoryModel> = arrayListOf()
    /**
     * Rebuilt from scratch on every category emission and handed to the adapter.
     */
    var favouritesList: MutableList<FavouritesModel> = arrayListOf()

    /**
     * On Android 11 and above this opens the all-files-access settings screen with request code
     * 1313. Below that it asks for the runtime storage permissions with request code 1212.
     */
    private fun askPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //Android is 11 (R) or above
            val intent = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            }
            // The package-scheme URI with this app's package name makes the settings screen show
            // this app's own toggle.
            val uri = Uri.fromParts("package", context?.packageName, null)
            intent.data = uri
            startActivityForResult(intent, 1313)
        } else {
            // Android is below 11 (R)
            ActivityCompat.requestPermissions(
                context as Activity,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), 1212
            )
        }
    }

    /**
     * Matches askPermission: it checks all-files access on Android 11 and above, and only the
     * write permission on older versions.
     */
    private fun checkPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //Android is 11 (R) or above
            Environment.isExternalStorageManager()
        } else {
            //Android is below 11 (R)
            val write =
                ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
            write == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun initViews() {
        // Created before the observer is registered, because the observer reads flags from it.
        localStorage=LocalStorage(context)
        // ViewModelProvider(this) scopes the ViewModel to this fragment, and the observer is tied
        // to the view lifecycle.
        ViewModelProvider(this).get(TemplatesViewModel::class.java)
            .categories
            .observe(viewLifecycleOwner){list->
                categoryList.update(list)
                // Clearing first stops favourites from being added twice when categories are
                // emitted again.
                favouritesList.clear()
                categoryList.forEach {model->
                    for (fileName in 0 until model.count){
                        if (localStorage.getBoolean("${model.name}${fileName}")){
                            favouritesList.add(FavouritesModel(fileName.toInt(),model))
                        }
                    }
                }
                // A new adapter and layout manager are built on every emission and replace the
                // previous ones.
                binding.favouritesRecycler.apply {
                    val favouritesAdapter = FavouritesAdapter {
                        // Positions are zero-based, so only the fourth template and later ones are
                        // gated. Position 2 gives 3, which loads freely; position 3 gives 4, which
                        // sends a non-premium user to the premium screen without loading.
                        if ((it.position+1)>3){
                            if (Constants.isPremiumUser.not()){
                                showPremiumActivity()
                                return@FavouritesAdapter
                            }
                        }
                        // Template file names are one-based strings, so position 0 is requested as
                        // "1".
                        val templateModel = CategoryTemplatedModel(it.categoryModel.name,(it.position+1).toString())
                        loadTemplate(templateModel)
                    }
                    favouritesAdapter.setValue(favouritesList)
                    // Runs after the adapter removes an item and shows or hides the empty-state
                    // text based on how many items are left.
                    favouritesAdapter.deleteListener={
                        val size = favouritesAdapter.favouritesList.size
                        if (size == 0) binding.noFavFoundText.visibility = View.VISIBLE else binding.noFavFoundText.visibility = View.GONE
                    }
                    adapter = favouritesAdapter
                    layoutManager = GridLayoutManager(context, 2)
                }
                // Sets the empty-state text for the list that was just built.
                if (favouritesList.size == 0) binding.noFavFoundText.visibility = View.VISIBLE else binding.noFavFoundText.visibility = View.GONE
            }
    }

    /**
     * The dialog cannot be cancelled, so the user cannot start another load while this one runs.
     * Every listener path dismisses it.
     */
    fun loadTemplate(model: CategoryTemplatedModel) {
        val progressDialog = DownloadTemplateProgressDialog()
        progressDialog.isCancelable = false
        progressDialog.show(childFragmentManager, "")
        FileManager.shared.fetchTemplate(model, object : FileManager.StorageFileListener {
            override fun onCompletion(success: Boolean) {
                progressDialog.dismiss()
                if (success) {
                    // context?.run skips the work when the fragment is no longer attached by the
                    // time the callback arrives.
                    context?.run {
                        loadTemplateJson(this,model)
                    }
                } else {
                    context?.run {
                        showToast(this@FavouritesFragment.resources.getString(R.string.something_went_wrong))
                    }
                }
            }

            override fun onProgress(value: Long) {
                // The Long progress value is narrowed to Int for the dialog.
                progressDialog.setProgress(value.toInt())
            }

            override fun onError(title: String, message: String) {
                progressDialog.dismiss()
                // The progress dialog is closed before the retry dialog appears, so the two never
                // stack.
                showErrorDialog(title, message, model)
            }
        }, requireContext())
    }

    /**
     * The path is built from the storage root, a category folder and a folder named after the
     * file, plus the JSON file name. Reading and parsing run on the IO dispatcher, and any
     * exception is caught below.
     */
    fun loadTemplateJson(context: Context,model: CategoryTemplatedModel) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val jsonDirPath =
                    "${Properties.storagePath}/${model.categoryName}/${model.fileName}/${(model.fileName.append(".json"))}"
                val jsonStr = FileManager.shared.readJsonFile(File(jsonDirPath))
                val templateModel = TemplateModel.fromJson(jsonStr)

                // A child coroutine on Main, because starting the editor and showing dialogs must
                // happen on the UI thread.
                launch(Dispatchers.Main) {
                    // Check if all the fonts are downloaded
                    val fonts = arrayListOf<Font>()
                    // Each label's trimmed font family is looked up in FontModel.load(false).
                    // Families with no match are skipped, and matched fonts that do not exist yet
                    // are collected. Two labels with the same missing family add it twice.
                    templateModel.document.objects.view.subviews.label.forEach {
                        FontModel.load(false).find { f ->
                            f.fontFamily == it.fontDescription.family.trim()
                        }
                            ?.let { f->
                                if (!f.exists) fonts.add(f)
                            }
                    }
                    // An empty list means every font the template uses is already present.
                    if (fonts.size == 0) {
                        // All fonts are already downloaded
                        context.startEditing(TemplateViewModel.fromTemplate(templateModel, model))
                    } else {
                        // Need to download fonts first
                        val dialog = NewProgressBar(context)
                        dialog.show()
                        // The error callback is empty, so only the completion flag decides between
                        // the editor and the toast.
                        FontDownloader().downloadFonts(context, fonts, object : FileManager.StorageFileListener {
                            override fun onProgress(progress: Long) {
                                dialog.setProgress(progress.toInt())
                            }

                            override fun onError(title: String, message: String) {}
                            override fun onCompletion(success: Boolean) {
                                dialog.dismiss()
                                if (success) {
                                    context.startEditing(
                                        TemplateViewModel.fromTemplate(
                                            templateModel,
                                            model
                                        )
                                    )
                                } else {
                                    context.showToast(resources.getString(R.string.something_went_wrong))
                                }
                            }
                        })
                    }
                }
            } catch (e: Exception) {
                // A read failure or a parse failure both end here with a generic toast on the main
                // thread.
                launch(Dispatchers.Main) {
                    context.showToast(resources.getString(R.string.something_went_wrong))                }
            }
        }
    }

    /**
     * Fills a custom error layout with the title and message from the fetch listener. Retry calls
     * loadTemplate again with the same model, which shows a fresh progress dialog.
     */
    fun showErrorDialog(errorTitle:String,errorMessage:String,model: CategoryTemplatedModel) {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.layout_error_dialog, null, false)
        dialogBuilder.setView(view)
        val dialog = dialogBuilder.create()
        val errorHeading = view.findViewById<AppCompatTextView>(R.id.errorHeading)
        val errorBody = view.findViewById<AppCompatTextView>(R.id.errorBody)
        errorHeading.text = errorTitle
        errorBody.text = errorMessage
        val retryBtn = view.findViewById<AppCompatTextView>(R.id.retryBtn)
        retryBtn.setOnClickListener {
            loadTemplate(model)
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        try {
            // If the dialog has no window, requireNonNull throws before show is reached, and the
            // catch below swallows the error, so no dialog appears.
            Objects.requireNonNull(dialog.window)
                ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showPremiumActivity(){
        // Does nothing when the fragment is detached. The premium screen slides in from the bottom
        // with no exit animation for the current screen.
        activity?.let {
            it.startActivity(it.getPremiumIntent())
            it.overridePendingTransition(R.anim.slide_in_to_top,0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initViews, because the observer writes to its views. The
        // root is not attached here because the fragment manager attaches it.
        binding = FragmentFavouritesBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    companion object {

        /**
         * Takes no arguments, so the fragment relies on no Bundle state.
         */
        @JvmStatic
        fun newInstance() = FavouritesFragment()
    }
}
