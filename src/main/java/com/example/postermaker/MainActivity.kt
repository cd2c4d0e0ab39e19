/*
 * Sets up the main screen in onCreate, then starts the start-up work and wires the drawer, heading
 * and tabs. The order in onCreate matters: the lateinit binding is assigned before initViews and
 * selectTab read it, and the first fragment is added only on a fresh start. Every tab goes through
 * selectTab, which swaps the one fragment container and dims the other tab buttons. The hosted
 * fragments call back through sendDataFromHome and sendData using a string type key. Shared state
 * passes through Constants (premium flag, eraser-model state) and the LocalStorage language key.
 */
package com.example.postermaker

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.example.postermaker.data.FontDownloader
import com.example.postermaker.databinding.ActivityMainBinding
import com.example.postermaker.databinding.ForceUpdateDialogBinding
import com.example.postermaker.databinding.LayoutChangeLanguageDialogBinding
import com.example.postermaker.extensions.getPremiumIntent
import com.example.postermaker.extensions.openUrl
import com.example.postermaker.extensions.sendSupportMail
import com.example.postermaker.extensions.showAppQuitDialog
import com.example.postermaker.extensions.showRateUsDialog
import com.example.postermaker.helpers.BaseActivity
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.FileManager
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.Properties
import com.example.postermaker.helpers.RemoteConfig
import com.example.postermaker.helpers.UpdateAppViewModel
import com.example.postermaker.ui.background.BackgroundsFragment
import com.example.postermaker.ui.customDesign.CustomTemplateFragment
import com.example.postermaker.ui.draft.presentation.DraftsFragment
import com.example.postermaker.ui.favourites.FavouritesFragment
import com.example.postermaker.ui.homeScreen.HomeFragment
import com.example.postermaker.ui.homeScreen.MainFragment
import com.example.postermaker.ui.utils.SizeUtils

/**
 * The main screen: a drawer, a heading bar and five bottom tabs (templates, custom, drafts,
 * favourites, backgrounds). It also starts the app's start-up work: remote config, the bundled
 * fonts, the background-eraser model and the update check.
 */
class MainActivity : BaseActivity(), HomeFragment.SendCallbackToHome, MainFragment.SendCallback {
    /**
     * This is assigned first in onCreate. Anything that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * LocalStorage is built with this activity only when the language dialog first reads it, after
     * the activity exists.
     */
    private val localStorage by lazy { LocalStorage(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The size is read at each onCreate, so a recreated activity overwrites it; after a
        // rotation, for example, the two values swap.
        SizeUtils.screenWidth = resources.displayMetrics.widthPixels
        SizeUtils.screenHeight = resources.displayMetrics.heightPixels

        // These start-up calls run on every onCreate, including recreations. Only
        // prepareBgEraserModel skips itself once its state is "done". The font extraction's
        // completion is an empty lambda, so its result is ignored.
        RemoteConfig.shared.fetchConfig(this)
        FontDownloader().extractFontsFromAssets(applicationContext) {}
        prepareBgEraserModel()
        observeAppUpdate()
        initViews()
        // After recreation the FragmentManager restores the fragment that was showing, so adding
        // HomeFragment again here would stack a second one.
        if (savedInstanceState == null) selectTab(binding.templatesBottomBtn, HomeFragment.newInstance())

        // The saving screens come back here with this extra after a thumbnail is saved.
        if (savedInstanceState == null && intent.getBooleanExtra(Properties.thumbnailSaved_Key, false)) showRateUsDialog()

        // The callback is tied to this activity's lifecycle. Back closes an open drawer first;
        // only with the drawer shut does it ask whether to quit, and finish runs on confirmation.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START))
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                else
                    showAppQuitDialog { finish() }
            }
        })
    }

    private fun initViews() {
        binding.apply {
            // Each click builds a new fragment, even for the tab already showing, so tapping the
            // current tab rebuilds it.
            templatesBottomBtn.setOnClickListener { selectTab(templatesBottomBtn, HomeFragment.newInstance()) }
            customBottomBtn.setOnClickListener { selectTab(customBottomBtn, CustomTemplateFragment.newInstance()) }
            draftsBottomBtn.setOnClickListener { selectTab(draftsBottomBtn, DraftsFragment.newInstance()) }
            favBottomBtn.setOnClickListener { selectTab(favBottomBtn, FavouritesFragment.newInstance()) }
            backgroundsBottomBtn.setOnClickListener { selectTab(backgroundsBottomBtn, BackgroundsFragment.newInstance()) }

            menuIcon.setOnClickListener { drawerLayout.openDrawer(GravityCompat.START) }

            icPremiumBtn.setOnClickListener {
                // For premium users the button does nothing.
                if (Constants.isPremiumUser) return@setOnClickListener
                startActivity(getPremiumIntent())
                // This must follow startActivity to apply to that transition. The premium screen
                // slides in, and 0 gives this screen no exit animation.
                overridePendingTransition(R.anim.slide_in_to_top, 0)
            }

            // Returning true marks the item as handled. The drawer closes after any item,
            // including ids not listed in the when.
            navView.setNavigationItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.nav_support -> sendSupportMail()
                    R.id.nav_privacy -> openUrl(Properties.privacyPolicyUrl)
                    R.id.nav_terms -> openUrl(Properties.termsOfServiceUrl)
                    R.id.nav_language -> showLanguageDialog()
                    R.id.nav_rate -> showRateUsDialog(true)
                }
                drawerLayout.closeDrawer(GravityCompat.START)
                true
            }
        }
    }

    /**
     * Shows the tab's fragment and marks its button. HomeFragment has its own heading, so the
     * shell's heading shows only on the other tabs.
     */
    private fun selectTab(button: View, fragment: Fragment) {
        // The replace is not added to the back stack, so Back never steps between tabs and goes
        // straight to the drawer-or-quit handler.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, fragment).commit()
        binding.apply {
            // All five tab buttons must be in this list. The chosen one gets alpha 1 and every
            // other one 0.5.
            listOf(templatesBottomBtn, customBottomBtn, draftsBottomBtn, favBottomBtn, backgroundsBottomBtn)
                .forEach { it.alpha = if (it == button) 1f else 0.5f }
            headingLayout.visibility = if (fragment is HomeFragment) View.GONE else View.VISIBLE
        }
    }

    override fun sendDataFromHome(type: String, visibility: Int?) {
        // Only the "menu" type is handled here; other types and the visibility argument are
        // ignored.
        if (type == "menu") binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun sendData(type: String, visibility: Int?) {
        // A null visibility means show. For example, sendData("bottomBar", View.GONE) hides the
        // bottom menu, and passing null brings it back.
        if (type == "bottomBar") binding.bottomMenu.visibility = visibility ?: View.VISIBLE
    }

    /**
     * The chosen language code ("en" or "ar", keys of CategoryModel.trans) is stored for the
     * category lists to read.
     */
    private fun showLanguageDialog() {
        val dialogBinding = LayoutChangeLanguageDialogBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
        // Any stored value other than "ar", including none, checks English.
        if (localStorage.getString(LocalStorage.islanguage) == "ar") dialogBinding.arabicRBtn.isChecked = true
        else dialogBinding.englishRBtn.isChecked = true
        // The listener is attached after the initial check, so setting isChecked above does not
        // save a value or close the dialog. The choice is stored and the dialog closes as soon as
        // a button is picked.
        dialogBinding.changeLanguageRadioGrp.setOnCheckedChangeListener { _, checkedId ->
            localStorage.putString(LocalStorage.islanguage, if (checkedId == R.id.arabicRBtn) "ar" else "en")
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * An update is offered when the database marks one out and its version differs from this
     * build's. A soft update can be put off; a forced one can't be closed.
     */
    private fun observeAppUpdate() {
        // Versions are compared as plain strings. Any difference, older or newer, offers the
        // update; for example, an installed "1.2" against "1.10" counts as different.
        val installedVersion = packageManager.getPackageInfo(packageName, 0).versionName
        ViewModelProvider(this)[UpdateAppViewModel::class.java].getUpdateAppData().observe(this) { model ->
            if (model == null || !model.status || model.version == installedVersion) return@observe
            val dialogBinding = ForceUpdateDialogBinding.inflate(layoutInflater)
            // When softUpdate is false, the dialog cannot be dismissed with Back or a tap outside,
            // and the "not now" button is hidden.
            val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).setCancelable(model.softUpdate).create()
            dialogBinding.notNowUpdateDialog.visibility = if (model.softUpdate) View.VISIBLE else View.GONE
            dialogBinding.notNowUpdateDialog.setOnClickListener { dialog.dismiss() }
            // The update button opens the store page but leaves the dialog on screen, so a forced
            // update stays blocking on return.
            dialogBinding.updateUpdateDialog.setOnClickListener { openUrl("market://details?id=$packageName") }
            dialog.show()
        }
    }

    /**
     * Makes the background-eraser model ready and records its state in
     * Constants.bgModelDownloadState; once it is ready the screens waiting for it get the
     * broadcast.
     */
    private fun prepareBgEraserModel() {
        // Only "done" skips the work, so after "error" the file check and download run again on
        // the next onCreate.
        if (Constants.bgModelDownloadState == "done") return
        Constants.bgModelDownloadState = "started"
        FileManager.shared.checkIfBgEraserFileExistsOrDownload(object : FileManager.StorageFileListener {
            // Download progress is ignored.
            override fun onProgress(progress: Long) {}

            override fun onCompletion(success: Boolean) {
                Constants.bgModelDownloadState = if (success) "done" else "error"
                // setPackage limits the broadcast to this app's own receivers, and it is sent only
                // on success.
                if (success) sendBroadcast(Intent("com.example.broadcast.MY_NOTIFICATION").setPackage(packageName))
            }

            override fun onError(title: String, message: String) {
                // An error records the state without sending a broadcast, so waiting screens learn
                // of it only by reading bgModelDownloadState.
                Constants.bgModelDownloadState = "error"
            }
        }, applicationContext)
    }
}
