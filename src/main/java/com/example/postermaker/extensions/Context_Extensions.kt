/*
 * Extension and top-level helpers that Android screens call for common jobs. They check for files
 * under the app's bundled assets or under Properties.storagePath, load colors, drawables and
 * fonts, launch share, browser, mail and store intents, and build and show the app's dialogs. The
 * premium screen is chosen from Properties.premiumLocales, Properties.userCountry and
 * Constants.premiumScreenABTesting, and editing starts by handing a model over through
 * Constants.templateModel. Most helpers catch exceptions themselves and log them, return a
 * fallback, or do nothing, so callers get no error back.
 */
package com.example.postermaker.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.example.postermaker.R
import com.example.postermaker.helpers.AdConfig
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.NativeAdTemplateView
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.Premium.PremiumActivity
import com.example.postermaker.ui.Premium.PremiumActivityWSubs
import com.example.postermaker.ui.Premium.PremiumActivityWSubsAB
import com.example.postermaker.ui.editing.EditingActivity
import com.example.postermaker.ui.templates.model.TemplateViewModel
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import java.io.File

fun Context.checkAssetExists(path:String , name :String):Boolean{
    val assets = this.assets
    // assets.list returns only the names directly under path, and contains needs an exact name
    // match, so a name in a subfolder gives false. A null list also gives false.
    val fileList = assets.list(path)
    return fileList?.asList()?.contains(name)?:false
}

fun Context.checkFontExists(path:String , name :String):Boolean{
    // Without this check an empty name would test the folder itself, which can exist.
    if (name.isEmpty()){
        return false
    }
    // The pieces are joined under Properties.storagePath, so path "fonts" and name "a.ttf" check
    // storagePath/fonts/a.ttf.
    val file = File(Properties.storagePath,"/"+path+"/"+name)
    return file.exists()
}

/**
 * The default color is read from resources at each call. start() makes the returned drawable
 * already animating.
 */
fun Context.circleProgressDrawable(color : Int = this.resources.getColor(R.color.textColorMain)): CircularProgressDrawable {
    val circularProgressDrawable = CircularProgressDrawable(this).apply {
        strokeWidth = 4f
        centerRadius = 20f
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        start()
    }
    return circularProgressDrawable
}


fun getDebugVariant(): Boolean {
    // Always returns false.
    return false
}

fun Context.getDrawableResourceId(resName: String): Int {
    return try {
        // getIdentifier returns 0 for a name it cannot find rather than throwing, so callers may
        // get either 0 or -1 for a missing drawable.
        resources.getIdentifier(resName, "drawable", packageName)
    } catch (e: Exception) {
        e.printStackTrace()
        -1
    }
}

// Keeps the source pixels only where the mask is opaque
fun getMask(source: Bitmap?, mask: Bitmap?, w: Int, h: Int): Bitmap {
    // Both bitmaps must be non-null or the !! throws. Each is scaled to w x h so the two line up
    // pixel for pixel.
    val source = Bitmap.createScaledBitmap(source!!, w, h, true)
    val mask = Bitmap.createScaledBitmap(mask!!, w, h, true)

    val result = Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ARGB_8888)
    val mutableBitmap = result
    val canvas = Canvas(mutableBitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

    // The source is drawn first as the destination. The mask is then drawn with DST_IN, which
    // keeps the destination scaled by the mask's alpha and drops the mask's color.
    canvas.drawBitmap(source, 0f, 0f, null)
    canvas.drawBitmap(mask, 0f, 0f, paint)
    paint.xfermode = null
    return mutableBitmap
}

fun Context.getPremiumIntent(): Intent {
    // This is a three-way choice. A country in premiumLocales with A/B testing on gives
    // PremiumActivityWSubsAB, with testing off gives PremiumActivityWSubs, and any other country
    // gives PremiumActivity.
    return if (Properties.premiumLocales.contains(Properties.userCountry)){
        if (Constants.premiumScreenABTesting){ //for ab testing
            Intent(this, PremiumActivityWSubsAB::class.java)
        }else Intent(this, PremiumActivityWSubs::class.java)
    }else
        Intent(this, PremiumActivity::class.java)
}

fun View.hideKeyboard() {
    val inputMethodManager = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses this view's window token, so the view should be attached to the window that holds the
    // keyboard.
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}

fun Context.launchShareIntent(uri: String){
    try {
        val uri = Uri.parse(uri)
        val share = Intent(Intent.ACTION_SEND)
        // The type is always image/png, whatever the uri points to.
        share.type = "image/png"
        share.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(share, "Share"))
    }catch (exception: Exception){
        // A bad uri or a failed launch is only logged, and the user sees nothing.
        exception.printStackTrace()
    }
}

fun Context.loadColor(id : Int):Int{
    // Resolves against the current theme, so themed color resources follow it.
    return ResourcesCompat.getColor(this.resources , id , this.theme)
}

fun Context.loadDrawable(id : Int): Drawable? {
    return ResourcesCompat.getDrawable(this.resources , id , this.theme)
}

fun Context.loadDrawable(path :String):Drawable?{
    return try {
        // The path is relative to Properties.storagePath. createFromPath can also return null
        // without throwing, so callers must handle null either way.
        Drawable.createFromPath(Properties.storagePath+"/"+path)
    }catch (e:Exception){
        null
    }

}

fun Context.loadFontAsset(name:String): Typeface? {
    try {
        // createFromFile throws for a missing or unreadable file, which turns into null here.
        return Typeface.createFromFile(File(Properties.storagePath,"/"+name))
    }catch (e:Exception){
        return null
    }
}

fun Context.loadImage(image :String):Drawable?{
    return try {
        // An unknown name gives id 0, and getDrawable then throws. The catch returns a transparent
        // GradientDrawable instead of null.
        androidx.core.content.ContextCompat.getDrawable(this ,this.resources.getIdentifier(image,"drawable",this.packageName))
    }catch (e:Exception){
        GradientDrawable().from(Color.TRANSPARENT)
    }

}

fun Context.openUrl(url:String){
    try {
        // Any failure, such as no app to handle the url, is swallowed without feedback.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        this.startActivity(intent)
    }catch (e : Exception){

    }
}

fun Context.sendSupportMail(){
    try {
        val pInfo = this.packageManager.getPackageInfo(this.packageName, PackageManager.GET_ACTIVITIES)
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a mailto: uri limits the chooser to mail apps.
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
        // The subject carries the installed versionName read from the package info above.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Poster Maker" + " | Version : " + pInfo.versionName + " | Android")
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Enter Your Problem Below: \n")
        startActivity(Intent.createChooser(emailIntent, "Send Support Message"))
    }catch (e :Exception){
        // Errors, including a failed package lookup, are shown as a short toast of the exception
        // message.
        Toast.makeText(this ,"" + e.message ,Toast.LENGTH_SHORT).show()
    }
}

fun Context.showAlert(title : String? = null, message :String , positiveButton : String = this.resources.getString(R.string.ok) ,
                      positiveButtonListener :(() -> Unit)? = null ,negativeButton : String = this.resources.getString(R.string.cancel) ,
                      negativeButtonListener :(() -> Unit)? = null){
    // A null title shows no title. AlertDialog dismisses itself when either button is pressed, and
    // then calls the optional listener.
    val builder = AlertDialog.Builder(this ).apply {
        setTitle(title)
        setMessage(message)
        setPositiveButton(positiveButton){
                _: DialogInterface, _: Int -> positiveButtonListener?.invoke()
        }
        setNegativeButton(negativeButton){
                _: DialogInterface, _: Int -> negativeButtonListener?.invoke()
        }
    }.show()
}

fun Context.showAppQuitDialog(yesButtonListener: (() -> Unit)) {

    try {
        // The dialog is declared before the click lambdas so they can capture and dismiss it.
        var alertDialog: AlertDialog? = null
        val builder = AlertDialog.Builder(this)
        val layout1 = LayoutInflater.from(this).inflate(R.layout.layout_dialog_close_app, null, false)
        builder.setView(layout1)
        alertDialog = builder.create()

        val adView = layout1.findViewById<NativeAdTemplateView>(R.id.adView)

        // The native ad loads asynchronously. adView is shown only when an ad arrives, so the
        // dialog can appear and work without one.
        AdLoader.Builder(this,AdConfig.NATIVE_ID)
            .forNativeAd { nativeAd ->
                adView.setNativeAd(nativeAd)
                adView.visibility = View.VISIBLE

            }.build()
            .loadAd(AdRequest.Builder().build())

        layout1.findViewById<TextView>(R.id.yesBtn).setOnClickListener {
            // The dialog is dismissed before the caller's callback runs.
            alertDialog?.dismiss()
            yesButtonListener()
        }
        layout1.findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            alertDialog?.dismiss()
        }
        layout1.findViewById<TextView>(R.id.rateBtn).setOnClickListener {
            alertDialog?.dismiss()
            // force = true shows the rating dialog even when the user has already rated.
            showRateUsDialog(true)
        }
        alertDialog.setCancelable(true)
        if (alertDialog.window != null) {
            // A transparent background lets the inflated layout's own shape show instead of the
            // default dialog frame.
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        }
        alertDialog.show()
    }catch (e : Exception){
        e.printStackTrace()

    }
}

fun Context.showBackPressedDialog(positiveButtonListener :(() -> Unit)? = null ,negativeButtonListener: (() -> Unit)? = null) {
    try {
        var alertDialog: AlertDialog? = null
        val builder = AlertDialog.Builder(this)
        val layout1 = LayoutInflater.from(this).inflate(R.layout.layout_go_back_dialog, null, false)
        builder.setView(layout1)
        alertDialog = builder.create()
        // notBtn calls the negative listener, saveBtn the positive one, and cancelBtn only
        // dismisses.
        layout1.findViewById<TextView>(R.id.notBtn).setOnClickListener {
            alertDialog?.dismiss()
            negativeButtonListener?.invoke()
        }
        layout1.findViewById<TextView>(R.id.saveBtn).setOnClickListener {
            alertDialog?.dismiss()
            positiveButtonListener?.invoke()
        }
        layout1.findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            alertDialog?.dismiss()
        }
        alertDialog.setCancelable(true)
        if (alertDialog.window != null) {
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        }
        alertDialog.show()
    }catch (e : Exception){
        e.printStackTrace()

    }
}

fun Context.showBackPressedInBgEraser(positiveButtonListener :(() -> Unit)? = null ,negativeButtonListener: (() -> Unit)? = null) {

    var alertDialog: AlertDialog? = null
    val builder = AlertDialog.Builder(this)
    val layout1 = LayoutInflater.from(this).inflate(R.layout.layout_go_back_bg_eraser_dialog, null, false)
    builder.setView(layout1)
    alertDialog = builder.create()
    // Only discardChanges triggers a callback.
    layout1.findViewById<TextView>(R.id.discardChanges).setOnClickListener {
        alertDialog?.dismiss()
        positiveButtonListener?.invoke()
    }
    layout1.findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
        alertDialog?.dismiss()
    }
    alertDialog.setCancelable(true)
    // Here only window setup and show() are guarded, so a failure while inflating or binding the
    // layout reaches the caller.
    try {
        if (alertDialog.window != null) {
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        }
        alertDialog.show()
    }catch (e : Exception){
        e.printStackTrace()
    }
}

fun Context.showPremiumContentDialog(positiveButtonListener :(() -> Unit)? = null ,negativeButtonListener: (() -> Unit)? = null) {
    var alertDialog: AlertDialog? = null
    val builder = AlertDialog.Builder(this)
    val layout1 = LayoutInflater.from(this).inflate(R.layout.layout_pro_content_dialog, null, false)
    builder.setView(layout1)
    alertDialog = builder.create()
    // videoBtn calls the negative listener and buyBtn the positive one. Both dismiss first.
    layout1.findViewById<RelativeLayout>(R.id.videoBtn).setOnClickListener {
        alertDialog?.dismiss()
        negativeButtonListener?.invoke()
    }
    layout1.findViewById<RelativeLayout>(R.id.buyBtn).setOnClickListener {
        alertDialog?.dismiss()
        positiveButtonListener?.invoke()

    }
    alertDialog.setCancelable(true)
    try {
        if (alertDialog.window != null) {
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        }
        alertDialog.show()
    }catch (e : Exception){
        e.printStackTrace()
    }
}

fun Context.showRateUsDialog(force : Boolean = false) {
    val storage = LocalStorage(this)
    // Once "HasUserRatedKey" is stored the dialog is skipped unless force is true.
    if (storage.getBoolean("HasUserRatedKey") && !force)
        return
    var alertDialog: AlertDialog? = null
    val builder = AlertDialog.Builder(this)
    val layout1 = LayoutInflater.from(this).inflate(R.layout.layout_rating_dialog, null, false)
    builder.setView(layout1)
    alertDialog = builder.create()

    val ratingBar = layout1.findViewById<RatingBar>(R.id.ratingBar)
    val emptyStar = layout1.findViewById<TextView>(R.id.emptyStarsText)
    // The three layers of the rating bar's progress drawable are 0 for the background, 1 for
    // secondary progress and 2 for progress. Layers 1 and 2 get one tint and layer 0 another.
    val stars = ratingBar.progressDrawable as LayerDrawable
    stars.getDrawable(2).setColorFilter(Color.parseColor("#FCC201"), PorterDuff.Mode.SRC_ATOP);
    stars.getDrawable(1).setColorFilter(Color.parseColor("#FCC201"), PorterDuff.Mode.SRC_ATOP);
    stars.getDrawable(0).setColorFilter(Color.parseColor("#cfcfcf"), PorterDuff.Mode.SRC_ATOP);
    // Any rating change hides the "no stars" hint that the submit button may have shown.
    ratingBar.setOnRatingBarChangeListener(RatingBar.OnRatingBarChangeListener { ratingBar, fl, b ->
        try {
            emptyStar.visibility = View.GONE
        } catch (e: Exception) {
        }
    })

    layout1.findViewById<TextView>(R.id.notReallyLayoutBtn).setOnClickListener {
        alertDialog?.dismiss()
    }

    layout1.findViewById<TextView>(R.id.yesRatingDialog).setOnClickListener {
        // Submitting with no stars only shows the hint and keeps the dialog open.
        if (ratingBar.rating == 0f) {
            emptyStar.visibility = View.VISIBLE
            return@setOnClickListener
        }
        emptyStar.visibility = View.GONE
        // Ratings of 3 or more go to the store page, so 3.0 opens the store while 2.5 takes the
        // else branch.
        if (ratingBar.rating >= 3.0) {
            try {
                Toast.makeText(this, "Please Rate us On Play Store Too. Thank You.", Toast.LENGTH_SHORT).show()
                val uri = Uri.parse("market://details?id=" + this.packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    // The web page is the fallback when no app handles the market: scheme.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)))
                } finally {
                    // In finally, the rated flag is saved and the dialog closed even if the
                    // fallback launch throws. That exception is then logged by the outer catch.
                    storage.putBooleAan("HasUserRatedKey", true)
                    alertDialog?.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            try {
                Toast.makeText(this, "Thank You For Your Rating. Your Rating is Submitted to the Play Store.", Toast.LENGTH_SHORT).show()
                // Low ratings open nothing, but they still set the flag, so the dialog stops
                // appearing unless forced.
                storage.putBooleAan("HasUserRatedKey", true)
                alertDialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    alertDialog.setCancelable(true)
    try {
        if (alertDialog.window != null) {
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        }
        alertDialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.showToast(text : String){
    Toast.makeText(this,text, Toast.LENGTH_SHORT).show()
}

fun Context.startEditing(model :TemplateViewModel){
    try {
        // The model goes through the shared Constants.templateModel field rather than the intent,
        // and it is set before the activity starts. Launch failures are swallowed.
        Constants.templateModel = model
        if (Constants.templateModel!=null) {
            val intent = Intent(this, EditingActivity::class.java)
            startActivity(intent)
        }

    }catch (exception : Exception){
    }
}

fun Context.startPremiumIntent(){
    // The target screen is the one getPremiumIntent picks from the current locale and A/B
    // settings.
    val intent = getPremiumIntent()
    this.startActivity(intent)
}
