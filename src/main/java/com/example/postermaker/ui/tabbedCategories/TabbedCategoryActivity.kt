/*
 * Shows template categories as swipeable tabs and opens a chosen template for editing. When the
 * categories first load, the activity builds a ViewPager adapter and picks the starting tab from
 * the "catId" or "catName" extras. It keeps the header name and icon in step with the selected
 * page through the shared categoryList and currentlySelectedCategory fields. Fragments report a
 * tapped template through sendData, which works out the free-item limit and hands off to
 * TemplateUtils. A separate path, loadTemplate, downloads a template with progress, then
 * loadTemplateJson parses it, fetches any missing fonts and starts the editor.
 */
package com.example.postermaker.ui.tabbedCategories

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.example.postermaker.R
import com.example.postermaker.data.Font
import com.example.postermaker.data.FontDownloader
import com.example.postermaker.data.FontModel
import com.example.postermaker.databinding.ActivityTabbedCategoryBinding
import com.example.postermaker.extensions.append
import com.example.postermaker.extensions.downloadImage
import com.example.postermaker.extensions.getPremiumIntent
import com.example.postermaker.extensions.showToast
import com.example.postermaker.extensions.startEditing
import com.example.postermaker.extensions.update
import com.example.postermaker.helpers.BaseActivity
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.FileManager
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.editing.util.TemplateUtils
import com.example.postermaker.ui.tabbedCategories.presentation.TabbedCategoriesAdapter
import com.example.postermaker.ui.templates.model.CategoryModel
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.templates.model.TemplateModel
import com.example.postermaker.ui.templates.model.TemplateViewModel
import com.example.postermaker.ui.templates.vm.TemplatesViewModel
import com.example.postermaker.ui.utils.DownloadTemplateProgressDialog
import com.example.postermaker.ui.utils.NewProgressBar
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements TabbedTemplatesFragment.SendDataInterface, so each tab's fragment can send the tapped
 * template position and its category back here.
 */
class TabbedCategoryActivity : BaseActivity(),TabbedTemplatesFragment.SendDataInterface {
    lateinit var binding: ActivityTabbedCategoryBinding
    var mAdapter: TabbedCategoriesAdapter? = null
    /**
     * Index into categoryList, or -1 before one is chosen; onCreate clamps it into range before
     * any page is shown.
     */
    var currentlySelectedCategory = -1
    var categoryList: MutableList<CategoryModel> = ArrayList()
    /**
     * Lets the categories observer build the pager only on its first emission; later emissions are
     * ignored.
     */
    var isFirstTimeDone: Boolean = false

    /**
     * On API 30 and up this opens the all-files-access settings screen for this package with
     * request code 1313; below that it asks at runtime for write and read storage with code 1212.
     */
    private fun askPermission() {
        if(Build.VERSION.SDK_INT>=30){
            val intent= Intent()
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                intent.action=Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            }
            // The "package" URI points the settings screen at this app's own entry.
            intent.data=Uri.fromParts("package",packageName,null)
            startActivityForResult(intent,1313)

        }else{
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    WRITE_EXTERNAL_STORAGE,
                    READ_EXTERNAL_STORAGE),1212
            )

        }
    }



    /**
     * On API 30 and up this checks the all-files-access grant; below that only the write
     * permission is checked.
     */
    private fun checkPermission(): Boolean{val value=if(Build.VERSION.SDK_INT>=30){
        Environment.isExternalStorageManager()
    }else{
        val result = ActivityCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE)
        result==PackageManager.PERMISSION_GRANTED
    }
        return value
    }


    /**
     * Shows a non-cancelable progress dialog while FileManager fetches the template; success goes
     * on to parse it, and errors offer a retry.
     */
    private fun loadTemplate(model: CategoryTemplatedModel) {
        val dialog = DownloadTemplateProgressDialog()
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "")

        FileManager.shared.fetchTemplate(
            model,
            object : FileManager.StorageFileListener {
                override fun onProgress(progress: Long) {
                    dialog.setProgress(progress.toInt())
                }

                override fun onCompletion(success: Boolean) {
                    // The dismiss is wrapped so that an exception from it does not stop the
                    // success or failure handling below.
                    try { dialog.dismiss() } catch (_: Exception){}

                    if (success) {
                        loadTemplateJson(this@TabbedCategoryActivity, model)
                    } else {
                        val errorMessage = resources.getString(R.string.something_went_wrong)
                        this@TabbedCategoryActivity.showToast(errorMessage)
                    }
                }

                override fun onError(title: String, message: String) {
                    try { dialog.dismiss()} catch (_: Exception){}
                    // The error dialog's retry button calls loadTemplate again with the same
                    // model.
                    showErrorDialog(title,message,model)
                }
            },
            this
        )
    }

    /**
     * Reads and parses the template JSON on the IO dispatcher, then switches to Main for font
     * checks and navigation.
     */
    internal fun loadTemplateJson(context: Context, model: CategoryTemplatedModel) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // For categoryName "Food" and fileName "3", the path is storagePath/Food/3/
                // followed by the appended file name.
                val file = File (Properties.storagePath + "/" + model.categoryName + "/" + model.fileName + "/" + model.fileName.append(".json"))
                val json = FileManager.shared.readJsonFile(file)
                val template = TemplateModel.fromJson(json)
                launch(Dispatchers.Main) {
                    val pendingFonts = arrayListOf<Font>()
                    // Each label's trimmed font family is matched against the known fonts, and any
                    // matched font not on disk is queued for download.
                    for (label in template.document.objects.view.subviews.label){

                        val font = FontModel.load(false).firstOrNull {
                            it.fontFamily == label.fontDescription.family.trim().toString()
                        }
                        if (font is Font && !font.exists) {
                            pendingFonts.add(font)
                        }
                    }
                    // With no fonts to fetch, the editor opens at once; otherwise it opens only
                    // after the download succeeds.
                    if (pendingFonts.size == 0) {
                        val templateViewModel = TemplateViewModel.fromTemplate(template,model)
                        context.startEditing(templateViewModel)
                    } else {
                        val dialog = NewProgressBar(context)
                        dialog.show()
                        FontDownloader().downloadFonts(context,pendingFonts,object : FileManager.StorageFileListener{
                            override fun onProgress(progress: Long) {
                                dialog.setProgress(progress.toInt())
                            }

                            override fun onCompletion(success: Boolean) {
                                dialog.dismiss()

                                if (success) {
                                    val templateViewModel = TemplateViewModel.fromTemplate(template, model)
                                    context.startEditing(templateViewModel)
                                }else {
                                    val errorMessage = resources.getString(R.string.something_went_wrong)
                                    context.showToast(errorMessage)
                                }
                            }

                            override fun onError(title: String, message: String) {
                            }
                        })
                    }
                }
            } catch (error: Exception) {
                launch(Dispatchers.Main){
                    val errorMessage = resources.getString(R.string.something_went_wrong)
                    context.showToast(errorMessage)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabbedCategoryBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.backBtn.setOnClickListener{
            finish()
        }
        // The "catId" extra is taken as a tab index; a later "catName" match overrides it.
        if (intent.hasExtra("catId")) {
            currentlySelectedCategory =intent.getIntExtra("catId",-1)
        }

            // The pager is built from the first list of categories the view model emits.
            ViewModelProvider(this).get(TemplatesViewModel::class.java).categories.observe(this,{ categories ->
                if (!isFirstTimeDone) {
                    isFirstTimeDone = true
                    categoryList.update(categories)

                    if (intent.hasExtra("catName")) {
                        categoryList.indexOfFirst { it.name == intent.getStringExtra("catName") }
                            .also { if (it >= 0) currentlySelectedCategory = it }
                    }
                    // This clamps bad indices: a catId of 7 with 5 categories becomes 0, and so
                    // does -1 when no extra matched.
                    if (currentlySelectedCategory !in categoryList.indices) currentlySelectedCategory = 0
                    mAdapter = TabbedCategoriesAdapter(supportFragmentManager, categoryList)

                    binding.viewPager.adapter = (mAdapter)
                    binding.indicator.attachToPager(binding.viewPager)
                    binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {
                        }

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int
                        ) {
                        }

                        // Updates the shared index, the header name and the icon; an empty image
                        // string falls back to downloadImage with the name-based path, e.g. "Sale"
                        // gives "Sale/Icon/sale.png", and otherwise Glide loads the image value.
                        override fun onPageSelected(position: Int) {
                            currentlySelectedCategory = position
                            setCategoryName()
                            if(categoryList[position].image==""){
                                binding.catImg.downloadImage(
                                    categoryList[position].name+"/Icon/"+ categoryList[position].name.lowercase(Locale.ROOT) +".png")
                            }
                            else{
                                Glide.with(this@TabbedCategoryActivity).load(categoryList[position].image).into(binding.catImg)
                            }

                        }
                    })
                    // Sets the first page, name and icon directly instead of relying on the page
                    // listener; the isNotEmpty check keeps an empty list from being indexed.
                    runOnUiThread {
                        binding.viewPager.setCurrentItem(currentlySelectedCategory)
                        setCategoryName()
                        if (categoryList.isNotEmpty()) binding.catImg.downloadImage(categoryList[currentlySelectedCategory].name+"/Icon/"+ categoryList[currentlySelectedCategory].name.lowercase(Locale.ROOT) +".png")
                    }
                }
            })
    }

    /**
     * The size check skips the update when the list is empty. The stored language key picks a
     * translation from trans, and displayName is used when there is none.
     */
    internal fun setCategoryName() {
        if (currentlySelectedCategory < categoryList.size) {
            val data = categoryList[currentlySelectedCategory]
            val language = localStorage.getString(LocalStorage.islanguage)
            binding.categoryName.text =
                if (data.trans.containsKey(language)) data.trans[language] else data.displayName
        }
    }

    /**
     * Created lazily, so the Context is used only once setCategoryName needs it.
     */
    private val localStorage: LocalStorage by lazy {
        LocalStorage(this)
    }

    /**
     * Builds the error dialog from a custom layout and fills its title, body and retry button.
     */
    @SuppressLint("MissingInflatedId")
    internal fun showErrorDialog(errorTitle: String, errorMessage:String, model: CategoryTemplatedModel) {

        val dialog = AlertDialog.Builder(this);
        val dialogView = LayoutInflater.from(this).inflate(R.layout.layout_error_dialog,null,false)
        dialog.setView(dialogView)
        val errorDialog = dialog.create()

        val headerTxt = dialogView.findViewById<AppCompatTextView>(R.id.errorHeading)
        val errorTxt = dialogView.findViewById<AppCompatTextView>(R.id.errorBody)
        headerTxt.text = errorTitle
        errorTxt.text = errorMessage
        val retryBtn = dialogView.findViewById<AppCompatTextView>(R.id.retryBtn)
        retryBtn.setOnClickListener {
            loadTemplate(model)
            errorDialog.dismiss()
        }

        errorDialog.setCancelable(true)

        try {
            // The transparent window background lets the layout's own background show; a failure
            // to show is caught and only printed.
            errorDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            errorDialog.show()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun showPremiumActivity() {
        // Opens the premium screen, sliding it in from the bottom.
        startActivity(this@TabbedCategoryActivity.getPremiumIntent())
        overridePendingTransition(R.anim.slide_in_to_top, 0)
    }

    /**
     * data is the tapped template's number within its category. Three items are free for premium
     * locales; otherwise it is half of count, truncated, so a count of 9 gives 4. With 10 items
     * the limit is 5, so template 6 is passed as locked for a non-premium user and template 5 is
     * not.
     */
    override fun sendData(data: Int,modelToSend:CategoryModel) {
        val freeItemsCount = if(Properties.premiumLocales.contains(Properties.userCountry)) 3 else (modelToSend.count/2).toInt()
        // The template number, as a string, becomes the fileName that the loaders use to locate
        // the template's files.
        val model = CategoryTemplatedModel(modelToSend.name,data.toString())
        TemplateUtils.loadTemplate(this,model,data>freeItemsCount && !Constants.isPremiumUser())
    }


}
