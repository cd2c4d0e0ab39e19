/*
 * Runs the home screen. It offers shortcut buttons, a tag cloud, a search box with suggestions,
 * native and banner ads for non-premium users, and a background-eraser entry. Search data comes
 * from a tags JSON file that is copied to storage and parsed off the main thread into
 * searchTagModel, which filterTemplates later reads to build results. The eraser path goes from a
 * tap to the cropper, then through bitmap decoding and MLCropAsyncTask segmentation to
 * StickerEraseActivity, and on an OK result hands bgErasedBitmap to ImageSavingActivity. Both
 * result launchers are property initializers, so they are registered while the fragment is
 * constructed, before it is created, as registerForActivityResult requires.
 */
package com.example.postermaker.ui.homeScreen

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.GridLayoutManager
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.example.postermaker.R
import com.example.postermaker.databinding.FragmentHomeBinding
import com.example.postermaker.extensions.generateLayoutParams
import com.example.postermaker.extensions.getMask
import com.example.postermaker.extensions.getPremiumIntent
import com.example.postermaker.extensions.hideKeyboard
import com.example.postermaker.extensions.removeItemDecorations
import com.example.postermaker.extensions.toPx
import com.example.postermaker.helpers.AdConfig
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.Constants.COVER_MAKER
import com.example.postermaker.helpers.Constants.CUSTOM_SCREEN
import com.example.postermaker.helpers.Constants.DRAFTS_SCREEN
import com.example.postermaker.helpers.Constants.MAIN_SCREEN
import com.example.postermaker.helpers.Constants.WHICH_SCREEN_TO_SHOW
import com.example.postermaker.helpers.Constants.YOUTUBE_POSTS
import com.example.postermaker.helpers.Constants.YOUTUBE_STORIES
import com.example.postermaker.helpers.FileManager
import com.example.postermaker.helpers.ImageUtils
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.MixPanelClass
import com.example.postermaker.helpers.Properties
import com.example.postermaker.helpers.TagView.TagView
import com.example.postermaker.helpers.newCrop.MLCropAsyncTask
import com.example.postermaker.helpers.newCrop.StoreManager
import com.example.postermaker.helpers.watermark.BitmapUtils
import com.example.postermaker.ui.Search.model.SearchModel
import com.example.postermaker.ui.Search.model.SearchTagsModel
import com.example.postermaker.ui.Search.presentation.SearchAdapter
import com.example.postermaker.ui.editing.StickerEraseActivity
import com.example.postermaker.ui.homeScreen.presentation.PopularCategoryAdapter
import com.example.postermaker.ui.saving.ImageSavingActivity
import com.example.postermaker.ui.tabbedCategories.TabbedCategoryActivity
import com.example.postermaker.ui.templates.model.CategoryModel
import com.example.postermaker.ui.templates.vm.TemplatesViewModel
import com.example.postermaker.ui.utils.DownloadBgModelProgressDialog
import com.example.postermaker.ui.utils.NewProgressBar
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The host activity may implement SendCallbackToHome to receive menu taps, and newInstance is the
 * factory in the companion.
 */
class HomeFragment : Fragment() {
    /**
     * Built lazily from context on first use, which is in initViews during onCreateView, so the
     * fragment is attached by then.
     */
    private val localStorage: LocalStorage by lazy { LocalStorage(context) }
    private var tempList: ArrayList<SearchModel> = ArrayList()
    /**
     * Assigned on an IO coroutine once the tags file is copied and parsed; filterTemplates checks
     * isInitialized, so a search before loading finishes, or after it fails, yields no results.
     */
    lateinit var searchTagModel: SearchTagsModel
    /**
     * Set in onAttach only when the host implements the interface; otherwise it stays null and the
     * menu tap does nothing.
     */
    var mSendCallback: SendCallbackToHome? = null
    /**
     * Assigned in onCreateView before initViews runs; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeBinding
    private var popularAdapter: PopularCategoryAdapter? = null
    /**
     * Holds the results last handed to searchAdapter; filterTemplates clears it and refills it on
     * the main thread.
     */
    internal var searchList: ArrayList<SearchModel> = ArrayList()
    private var popularCategories: ArrayList<CategoryModel> = ArrayList()
    /**
     * Created in initViews and attached to searchRecycler only on the first filterTemplates call
     * for a view.
     */
    internal lateinit var searchAdapter: SearchAdapter
    /**
     * Flat list of every tag of every category, used as the search box suggestions; addAll keeps
     * duplicates when a tag belongs to several categories.
     */
    private var allTagsOfApp: ArrayList<String> = ArrayList()
    var currentLanguageCode: String = "en"


    /**
     * In this class the only call passes "menu" with a null visibility, from the menu icon.
     */
    interface SendCallbackToHome {
        fun sendDataFromHome(type: String, visibility: Int?)
    }

    /**
     * Runs on every onCreateView, so all listeners and LiveData observers are set again for each
     * new view.
     */
    private fun initViews() {

        // If setting the main drawable throws, the second drawable is used; an exception from that
        // fallback is not caught.
        try {
            binding.bgTopIv.setImageResource(R.drawable.ic_home_top_im) // Try setting the image
        } catch (e: Exception) {
            binding.bgTopIv.setImageResource(R.drawable.ic_home_top_im_ex) // Fallback image
        }


        setupBannerAd()

        binding.tagContainer.apply {
            setTagTextColor(resources.getColor(R.color.red))
            setTagBackgroundColor(resources.getColor(R.color.white))
            setTagBorderRadius(20f);
            setTagTextSize(resources.getDimension(R.dimen._11sdp))
            setGravity(Gravity.CENTER);
            setHorizontalInterval(resources.getDimension(R.dimen._1sdp))
            setTheme(Color.WHITE)
            setIsTagViewClickable(true)
        }

        binding.popularCategoryRecycler.apply {
            layoutManager = GridLayoutManager(this@HomeFragment.context, 2)
        }

        // The bar is shown only on the very first home visit, tracked by a flag in LocalStorage,
        // and dismissed on each categories emission; dismiss is also called on later visits when
        // it was never shown.
        val progressBar = NewProgressBar(requireContext())

        // The flag is stored before the bar is shown, so if the app dies during the first load,
        // the bar does not appear on the next visit.
        if (!localStorage.getBoolean("firstTimeHomeScreenDone")) {
            localStorage.putBooleAan("firstTimeHomeScreenDone", true)
            progressBar.show()
        }

        // Scoped to this fragment, so the view model outlives view recreation; both observers use
        // viewLifecycleOwner and are removed when the view is destroyed.
        val viewModel = ViewModelProvider(this)[TemplatesViewModel::class.java]
        // The category list itself is not used here; any emission just ends the first-run progress
        // bar.
        viewModel.categories.observe(viewLifecycleOwner) {
            progressBar.dismiss()
        }

        // Each emission replaces the tag cloud with the new list.
        viewModel.tags.observe(viewLifecycleOwner) {
            binding.tagContainer.setTags(it)
        }

        // A search result opens its category.
        searchAdapter = SearchAdapter { item ->
            startActivity(Intent(context, TabbedCategoryActivity::class.java).putExtra("catName", item.categoryName))
        }
        // The category tags of tags1/tags.json feed the search and its suggestions.
        FileManager.shared.copyTagsFileToStorage(requireContext(), object : FileManager.TagsExtractionListener {
            // On failure, searchTagModel stays uninitialized and the search box has no
            // suggestions, so searches return nothing.
            override fun onCompletion(success: Boolean) {
                if (!success) return
                // File reading and JSON parsing run on IO; only the adapter assignment below
                // switches back to Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        // tags is a list of maps from category name to its tags; for example,
                        // [{"Travel": ["beach","sea"]}, {"Food": ["pizza"]}] flattens below into
                        // ["beach","sea","pizza"].
                        searchTagModel = SearchTagsModel.fromJson(
                            FileManager.shared.readJsonFile(File(Properties.storagePath + "/tags1/tags.json"))
                        )
                        // Clearing first keeps a rerun, after the view is recreated, from doubling
                        // the suggestions.
                        allTagsOfApp.clear()
                        searchTagModel.tags.forEach { tagMap -> tagMap.values.forEach { allTagsOfApp.addAll(it) } }
                        // The adapter must be set on the main thread; context?.let skips it when
                        // the fragment has detached in the meantime.
                        launch(Dispatchers.Main) {
                            context?.let {
                                binding.searchEdit.setAdapter(ArrayAdapter(it, R.layout.layout_search_list_item, allTagsOfApp))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })


        // Each of the six shortcut buttons below opens MainContainerActivity with one screen key
        // under WHICH_SCREEN_TO_SHOW and reports the same key through homeButtonTapped.
        binding.apply {
            readyMadeThumbnailsBtn.setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        MainContainerActivity::class.java
                    ).putExtra(WHICH_SCREEN_TO_SHOW, MAIN_SCREEN)
                )
                MixPanelClass.shared.homeButtonTapped(
                    MAIN_SCREEN,
                )
            }

            customLayoutBtn.setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        MainContainerActivity::class.java
                    ).putExtra(WHICH_SCREEN_TO_SHOW, CUSTOM_SCREEN)
                )
                MixPanelClass.shared.homeButtonTapped(
                    CUSTOM_SCREEN,

                )
            }

            draftsLayoutBtn.setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        MainContainerActivity::class.java
                    ).putExtra(WHICH_SCREEN_TO_SHOW, DRAFTS_SCREEN)
                )
                MixPanelClass.shared.homeButtonTapped(
                    DRAFTS_SCREEN,

                )
            }
            coverMakerLayBtn.setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        MainContainerActivity::class.java
                    ).putExtra(WHICH_SCREEN_TO_SHOW, COVER_MAKER)
                )
                MixPanelClass.shared.homeButtonTapped(
                    COVER_MAKER,

                )
            }
            youtubeStoriesLayBtn.setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        MainContainerActivity::class.java
                    ).putExtra(WHICH_SCREEN_TO_SHOW, YOUTUBE_STORIES)
                )
                MixPanelClass.shared.homeButtonTapped(
                    YOUTUBE_STORIES,

                )
            }
            youtubePostLayBtn.setOnClickListener {
                startActivity(
                    Intent(
                        context, MainContainerActivity::class.java
                    ).putExtra(WHICH_SCREEN_TO_SHOW, YOUTUBE_POSTS)
                )
                MixPanelClass.shared.homeButtonTapped(
                    YOUTUBE_POSTS,

                )
            }

            backgroundEraserLayBtn.setOnClickListener {
                // bgModelDownloadState is a plain string. "done" opens the picker at once, and
                // "started" waits for the download broadcast. "error" and any other value leave
                // the tap with no effect.
                when (Constants.bgModelDownloadState) {
                    "done" -> {
                        // Any exception from logging or launching the picker is swallowed, so the
                        // tap then has no visible effect.
                        try {
                            MixPanelClass.shared.backgroundEraserTappedFromHomeScreen()
                            // With a null URI the cropper first lets the user pick a source; both
                            // gallery and camera are allowed, the same options the broadcast
                            // receiver uses.
                            imagePickerLauncherForBgRemover.launch(
                                CropImageContractOptions(null, CropImageOptions(imageSourceIncludeGallery = true, imageSourceIncludeCamera = true))
                            )
                        } catch (e: Exception) {
                        }
                    }

                    "started" -> {
                        // Registered on the host activity; the receiver unregisters itself when
                        // the broadcast arrives, and the dialog's dismiss listener unregisters it
                        // if the user closes the dialog first.
                        val intentFilter = IntentFilter()
                        intentFilter.addAction("com.example.broadcast.MY_NOTIFICATION")
                        (context as? AppCompatActivity)?.registerReceiver(bgModelReceiver, intentFilter)

                        // Each tap while the state is "started" creates a new dialog and
                        // overwrites this field; the receiver dismisses whichever dialog the field
                        // holds when the broadcast arrives.
                        bgModelDownloadingDialog = DownloadBgModelProgressDialog()
                        bgModelDownloadingDialog.show(
                            childFragmentManager, ""
                        )

                        // Unregistering when the dialog closes stops a later broadcast from
                        // opening the picker; unregisterReceiver throws IllegalArgumentException
                        // when the receiver is already gone, and the catch absorbs that.
                        bgModelDownloadingDialog.dismissListener = {
                            try {
                                (context as? AppCompatActivity)?.unregisterReceiver(bgModelReceiver)
                                bgModelDownloadingDialog.dismiss()
                            } catch (e: Exception) {
                            }
                        }
                    }

                    "error" -> {

                    }
                }
            }

            // Set click listener for the tag container
            tagContainer.setOnTagClickListener(object : TagView.OnTagClickListener {
                // A tag tap enters search mode like focusing the box, but clears focus instead of
                // keeping it, then runs an exact search for the tag text; text!! throws if the tag
                // view passes null.
                override fun onTagClick(position: Int, text: String?) {
                    binding.cancelTxt.visibility = View.VISIBLE
                    binding.headingLayout.visibility = View.GONE
                    binding.crossIcSearch.visibility = View.VISIBLE
                    // Clear focus and hide keyboard
                    searchEdit.clearFocus()
                    searchEdit.setText(text)  // Set the selected tag to the search bar
                    searchEdit.hideKeyboard()  // Hide keyboard after selection

                    // Trigger search/filter logic
                    filterTemplates(text!!)
                    // Mix panel tracking
                    try {
                        // Only the second flag differs from the suggestion path below: true for a
                        // tag tap, false for a picked suggestion.
                        MixPanelClass.shared.searchPerformed(text, false, true, true)
                    } catch (e: Exception) {
                    }
                }

                override fun onTagLongClick(position: Int, text: String?) {
                }

                override fun onSelectedTagDrag(position: Int, text: String?) {
                }

                override fun onTagCrossClick(position: Int) {
                }
            })
            // A picked suggestion is searched verbatim, so it matches a tag exactly, ignoring
            // case.
            searchEdit.setOnItemClickListener { parent, _, i, _ ->
                binding.crossIcSearch.visibility = View.VISIBLE

                filterTemplates(parent.getItemAtPosition(i).toString())
                try {
                    MixPanelClass.shared.searchPerformed(
                        parent.getItemAtPosition(i).toString(),
                        false,
                        false,
                        true
                    )
                } catch (e: Exception) {
                }

            }

            // Only the text and this icon are reset; the results list and search mode stay until
            // cancel is tapped.
            crossIcSearch.setOnClickListener {
                searchEdit.setText("")
                crossIcSearch.visibility = View.GONE
            }

            // Undoes search mode completely: clears the text, drops focus, hides the keyboard, and
            // shows the heading and home layout again while hiding the results.
            cancelTxt.setOnClickListener {
                searchEdit.setText("")
                searchEdit.clearFocus()
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(searchEdit.windowToken, 0)

                binding.headingLayout.visibility = View.VISIBLE
                binding.crossIcSearch.visibility = View.GONE
                binding.cancelTxt.visibility = View.GONE
                if (binding.mainLayoutHome.visibility == View.GONE) {
                    binding.mainLayoutHome.visibility = View.VISIBLE
                }
                if (binding.searchRecycler.visibility == View.VISIBLE) {
                    binding.searchRecycler.visibility = View.GONE
                }

            }

            // Requesting focus on touch fires the focus listener that enters search mode;
            // returning false lets the text box still handle the touch for cursor and keyboard.
            searchEdit.setOnTouchListener { _, _ ->
                searchEdit.requestFocus()
                false
            }

            // Only gaining focus changes the layout; losing focus leaves search mode in place, so
            // leaving it takes the cancel text.
            searchEdit.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.cancelTxt.visibility = View.VISIBLE
                    binding.headingLayout.visibility = View.GONE
                    binding.mainLayoutHome.visibility = View.GONE
                    binding.searchRecycler.visibility = View.VISIBLE

                    // Posted so the check runs after the current layout changes; focus is
                    // requested again if it was lost while views were hidden and shown.
                    searchEdit.post { // Request focus again if it was lost meanwhile
                        if (!searchEdit.hasFocus()) {
                            searchEdit.requestFocus()
                            searchEdit.requestFocusFromTouch()
                        }
                    }
                }
            }

            menuIcon.setOnClickListener {
                mSendCallback?.sendDataFromHome("menu", null)
            }

            // Non-premium users get the premium screen with the slide_in_to_top enter animation
            // and no exit animation; for premium users the tap does nothing.
            icPremiumBtn.setOnClickListener {
                if (!Constants.isPremiumUser) {
                    activity?.let { act ->
                        act.startActivity(act.getPremiumIntent())
                        act.overridePendingTransition(R.anim.slide_in_to_top, 0)
                    }
                }
            }
        }


    }


    /**
     * On a successful crop with a content URI, the handler shows a progress bar, decodes and
     * compresses the image on IO, and runs segmentation; a failed or cancelled crop does nothing.
     */
    val imagePickerLauncherForBgRemover =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                val imageUri: Uri? = result.uriContent

                if (imageUri != null) {

                    val progressbar = NewProgressBar(requireContext())
                    progressbar.show()
                    // Runs in the fragment's lifecycleScope, not the view's, so it is cancelled
                    // only when the fragment itself is destroyed.
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Records whether segmentation was launched; if it was, the segmentation
                        // callback dismisses the progress bar, otherwise the last line of this
                        // coroutine does.
                        var started = false
                        // An open failure gives null, which skips the whole use block and leaves
                        // started false.
                        val inputStream: InputStream? = try {
                            activity?.contentResolver?.openInputStream(imageUri)
                        } catch (e: Exception) {
                            null
                        }
                        // use closes the stream once the block ends, after the temp file copy and
                        // the segmentation task have been started.
                        inputStream?.use { stream ->
                            val originalBitmapFromCamera: Bitmap? = try {
                                // The stream is copied to a temp file because the compression
                                // helper takes a file path.
                                val file = BitmapUtils.shared.createTempFileFromInputStream(stream)
                                ImageUtils.shared.getCompressedBitmapFromCamera(file.absolutePath)
                            } catch (e: Exception) {
                                null
                            }

                            if (originalBitmapFromCamera != null) {


                                // Earlier cropped and mask bitmaps are cleared and the new
                                // original stored before the segmentation task is created.
                                StoreManager.setCurrentCropedBitmap(activity, null)
                                StoreManager.setCurrentCroppedMaskBitmap(activity, null)
                                StoreManager.setCurrentOriginalBitmap(
                                    activity, originalBitmapFromCamera
                                )

                                var newbitmap: Bitmap? = null
                                // Only the callback's first argument, the segmented image, is
                                // used; UI work inside it is posted with runOnUiThread.
                                MLCropAsyncTask({ image, _, _, _ ->

                                    val originalWidth = originalBitmapFromCamera.width
                                    val originalHeight = originalBitmapFromCamera.height
                                    val originalPixels = IntArray(originalWidth * originalHeight)
                                    originalBitmapFromCamera.getPixels(
                                        originalPixels,
                                        0,
                                        originalWidth,
                                        0,
                                        0,
                                        originalWidth,
                                        originalHeight
                                    )

                                    // A zero-filled pixel array is fully transparent in ARGB_8888,
                                    // so tempBitmap is a clear canvas the size of the original.
                                    val transparentPixels = IntArray(originalWidth * originalHeight)
                                    val tempBitmap = Bitmap.createBitmap(
                                        originalWidth, originalHeight, Bitmap.Config.ARGB_8888
                                    )
                                    tempBitmap.setPixels(
                                        transparentPixels,
                                        0,
                                        originalWidth,
                                        0,
                                        0,
                                        originalWidth,
                                        originalHeight
                                    )
                                    // What follows uses only the width and height of getMask's
                                    // result, since newbitmap is reassigned to the scaled image
                                    // two steps later.
                                    newbitmap = getMask(
                                        originalBitmapFromCamera,
                                        tempBitmap,
                                        originalWidth,
                                        originalHeight
                                    )
                                    // The segmented image is stretched to the mask's size without
                                    // filtering, so a 513×513 result with a 1080×1440 mask becomes
                                    // 1080×1440; image!! throws if the task returns no image.
                                    val scaledBitmap = Bitmap.createScaledBitmap(
                                        image!!, newbitmap!!.width, newbitmap!!.height, false
                                    )

                                    newbitmap = scaledBitmap

                                    activity?.runOnUiThread {
                                        // A null dominant swatch counts as a failed detection: a
                                        // toast is shown and the uncut original goes to the editor
                                        // instead.
                                        val paletteNew = Palette.from(newbitmap!!).generate()
                                        val dominantSwatch = paletteNew.dominantSwatch
                                        var humanDetected = true
                                        if (dominantSwatch == null) {
                                            humanDetected = false
                                            Toast.makeText(
                                                context,
                                                "Human detection is failed. Please try again.",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }

                                        Log.v(
                                            "CheckingOrg__",
                                            "OriginalBItmap Width:: ${newbitmap?.width}   Height: ${newbitmap?.height}"
                                        )

                                        // The progress bar is dismissed on both the success and
                                        // fallback paths before the editor opens.
                                        progressbar.dismiss()
                                        if (humanDetected)
                                            // The bitmap reaches StickerEraseActivity through its
                                            // static field, not through the intent; only
                                            // "openFrom" travels as an extra.
                                            StickerEraseActivity.mainBitmap = newbitmap
                                        else
                                            StickerEraseActivity.mainBitmap =
                                                originalBitmapFromCamera

                                        bgEraseResultLauncher.launch(
                                            Intent(
                                                context, StickerEraseActivity::class.java
                                            ).putExtra("openFrom", "home")
                                        )
                                    }
                                }, activity, null).execute()
                                started = true
                            }
                        }
                        // Reached when the stream could not be opened or the bitmap could not be
                        // decoded; the bar is closed with no message to the user.
                        if (!started) launch(Dispatchers.Main) { progressbar.dismiss() }
                    }
                }
            }
        }
    /**
     * Assigned only in the "started" branch of the eraser tap; the receiver's dismiss call sits in
     * a try, so a broadcast before any assignment is absorbed there.
     */
    lateinit var bgModelDownloadingDialog: DownloadBgModelProgressDialog
    /**
     * One instance per fragment, so the same object is registered and later unregistered.
     */
    val bgModelReceiver = MyBroadcastReceiver()

    /**
     * Acts only on RESULT_OK and only when bgErasedBitmap is non-null; then that bitmap is handed
     * to ImageSavingActivity through its static field.
     */
    internal val bgEraseResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {

                bgErasedBitmap?.let {
                    ImageSavingActivity.bitmapToSave = it
                    startActivity(Intent(context, ImageSavingActivity::class.java))
                }
            }
        }

    /**
     * The class is inner so it can reach the dialog, the picker launcher and bgModelReceiver. It
     * unregisters itself after handling, so one broadcast opens the picker once.
     */
    inner class MyBroadcastReceiver : BroadcastReceiver() {
        /**
         * Steps run in order: dismiss the dialog, log, launch the picker, unregister; if any step
         * throws, the rest are skipped, including unregistering.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                bgModelDownloadingDialog.dismiss()
                MixPanelClass.shared.backgroundEraserTappedFromHomeScreen()
                imagePickerLauncherForBgRemover.launch(
                    CropImageContractOptions(null, CropImageOptions(imageSourceIncludeGallery = true, imageSourceIncludeCamera = true))
                )
                (context as? AppCompatActivity)?.unregisterReceiver(bgModelReceiver)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Its field is static, so it outlives any one fragment instance and is shared between
     * instances.
     */
    companion object {
        /**
         * Only read in this class, by bgEraseResultLauncher.
         */
        var bgErasedBitmap: Bitmap? = null

        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * The cast to SendCallbackToHome sits in a try that catches RuntimeException, which covers
     * ClassCastException, so a host without the interface leaves mSendCallback null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity: Activity = context as Activity
        try {
            mSendCallback = activity as SendCallbackToHome
        } catch (ignored: RuntimeException) {
        }
    }

    /**
     * Inflated without attaching to container; binding must be set before initViews, which uses it
     * throughout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    /**
     * Premium users get the ad views hidden; others get a native ad, the shine animation, a close
     * icon that leads to premium, and a banner whose unit id comes from LiveData.
     */
    private fun setupBannerAd() {
        if (Constants.isPremiumUser) {
            binding.nativeAdView.visibility = View.GONE
            binding.adLayoutHomeFragment.visibility = View.GONE
            binding.crossIcHomeAd.visibility = View.GONE
        } else {
            // The native ad view is made visible only when an ad is delivered; no failure callback
            // is set, so on failure it keeps its layout visibility.
            val adLoader = AdLoader.Builder(context, AdConfig.NATIVE_ID).forNativeAd { ad ->
                binding.nativeAdView.setNativeAd(ad)
                binding.nativeAdView.visibility = View.VISIBLE
            }.build()
            adLoader.loadAd(com.google.android.gms.ads.AdRequest.Builder().build())

            // Animation for the ad image view
            shineAnimation()

            // The container and close icon are shown at once, even before a banner unit id has
            // arrived.
            binding.adLayoutHomeFragment.visibility = View.VISIBLE
            binding.crossIcHomeAd.visibility = View.VISIBLE

            // The close icon does not hide the ad; it opens the premium screen with the same
            // animation as the premium button.
            binding.crossIcHomeAd.setOnClickListener {
                activity?.let { act ->
                    act.startActivity(act.getPremiumIntent())
                    act.overridePendingTransition(R.anim.slide_in_to_top, 0)
                }
            }


            // The observer is tied to the fragment's view lifecycle. An empty unit id is skipped.
            // Each new id first removes the previous banner, so only one AdView is ever in the
            // container.
            AdConfig.BANNER_ID.observe(viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    // Clear previous ads if any
                    binding.adLayoutHomeFragment.removeAllViews()

                    // Create and add banner AdView
                    val adView = AdView(binding.adLayoutHomeFragment.context)
                    // A standard banner, full width, with 8dp converted to pixels as the margin on
                    // each side.
                    adView.setAdSize(AdSize.BANNER) // Set standard banner size
                    adView.adUnitId = it

                    // Set layout parameters
                    adView.layoutParams = binding.adLayoutHomeFragment.generateLayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                        8.toPx(), 8.toPx(), 8.toPx(), 8.toPx()
                    )

                    // Add AdView to the layout

                    binding.adLayoutHomeFragment.addView(adView)

                    // Load the ad
                    adView.loadAd(com.google.android.gms.ads.AdRequest.Builder().build())
                }
            }
        }

    }

    // Shine animation for the ad image, restarted each time it ends
    private fun shineAnimation() {
        // The one Animation object is restarted from its own end callback, so it loops for as long
        // as the view keeps running it.
        val translationY =
            android.view.animation.AnimationUtils.loadAnimation(context, R.anim.shine_custom_animation)
        binding.animationIv.startAnimation(translationY)

        translationY.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                binding.animationIv.startAnimation(translationY)
            }
        })
    }

    /**
     * For example, searching "Beach" with tags [{"Travel": ["beach","sea"]}, {"Travel":
     * ["beach"]}, {"Summer": ["sun"]}] yields one result, Travel with its first tag list, because
     * matching ignores case and each category is added once.
     */
    private fun filterTemplates(search: String) {
        // The type check makes the adapter, grid and decoration setup run once per view, on the
        // first search.
        if (binding.searchRecycler.adapter !is SearchAdapter) {
            binding.crossIcSearch.visibility = View.VISIBLE
            binding.searchRecycler.adapter = searchAdapter
            binding.searchRecycler.layoutManager = GridLayoutManager(context, 2)
            binding.searchRecycler.removeItemDecorations()
        }
        if (binding.searchRecycler.visibility == View.GONE) {
            binding.searchRecycler.visibility = View.VISIBLE
            binding.mainLayoutHome.visibility = View.GONE
        }

        // Results are built in a separate list off the main thread and copied into searchList only
        // on Main, so the adapter's list never changes off the main thread.
        searchList.clear()
        // The coroutine is not bound to the fragment's lifecycle; when searches overlap, each
        // clears and refills searchList on Main, so the last to finish is what is shown.
        CoroutineScope(Dispatchers.IO).launch {
            val results: ArrayList<SearchModel> = ArrayList()
            if (::searchTagModel.isInitialized) {
                for (tagMap in searchTagModel.tags) {
                    // One result per category that has the searched tag.
                    for ((category, tags) in tagMap) {
                        // Matching is whole-tag and case-insensitive, so "bea" does not match
                        // "beach"; the none check keeps the first tag list seen for a category.
                        if (tags.any { it.equals(search, ignoreCase = true) } && results.none { it.categoryName == category })
                            results.add(SearchModel(category, tags))
                    }
                }
            }
            launch(Dispatchers.Main) {
                searchList.clear()
                searchList.addAll(results)
                // With no matches the screen returns to the home layout; setValue is skipped, so
                // the adapter keeps its previous items.
                if (searchList.size == 0) {
                    binding.mainLayoutHome.visibility = View.VISIBLE
                    binding.searchRecycler.visibility = View.GONE
                } else {
                    searchAdapter.setValue(searchList)
                }
            }
        }

    }

}
