package com.example.postermaker.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.postermaker.AppRule
import com.example.postermaker.R
import com.example.postermaker.ui.SplashActivity
import com.example.postermaker.waitUntil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/**
 * The start command (README): runs the app from SplashActivity with the stand-ins, follows the
 * screens the app itself opens (onboarding on a first run, then MainActivity), and for each prints
 * the activity and its visible texts and saves a PNG under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val app = AppRule()

    @Test
    fun start() {
        // The home screen's shine animation restarts itself; frames then only run as time moves on.
        ShadowChoreographer.setPaused(true)
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var screen = 1
        show(activity, screen)
        while (true) {
            var next: Intent? = null
            waitUntil(30000) {
                next = shadowOf(activity).nextStartedActivity
                next != null || activity.isFinishing && activity !is SplashActivity
            }
            val intent = next ?: break
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            // Let the screen's data arrive and a few frames lay it out before it is shown.
            var frames = 0
            waitUntil { ++frames > 10 }
            show(activity, ++screen)
            if (cls.simpleName == "OnBoardingActivity") {
                // The user taps Next through the pages, then Finish.
                val button = activity.findViewById<View>(R.id.nextFinishBtn)
                while (shadowOf(activity).peekNextStartedActivity() == null) {
                    button.performClick()
                    waitUntil { true }
                }
            } else if (cls.simpleName == "MainActivity") {
                break
            }
        }
    }

    private fun show(activity: Activity, screen: Int) {
        val root = activity.window.decorView
        println("== Screen $screen: ${activity.javaClass.name}")
        texts(root).forEach { println("   $it") }
        if (root.width == 0) {
            val metrics = activity.resources.displayMetrics
            root.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/$screen-${activity.javaClass.simpleName}.png")
            file.parentFile!!.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   (picture: ${file.path})")
        }
    }

    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        if (view is TextView) {
            val text = view.text?.toString()?.trim().orEmpty()
            val kind = if (view.isClickable || (view.parent as? View)?.isClickable == true) "[button] " else ""
            return if (text.isEmpty()) emptyList() else listOf(kind + text)
        }
        if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        return emptyList()
    }
}
