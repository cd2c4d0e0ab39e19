package com.example.postermaker.shell

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.MainActivity
import com.example.postermaker.R
import com.example.postermaker.helpers.Constants
import com.example.postermaker.ui.editing.EditingActivity
import com.example.postermaker.ui.homeScreen.HomeFragment
import com.example.postermaker.ui.homeScreen.MainContainerActivity
import com.example.postermaker.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Opens the screen an intent names, as the system would, and lets its first work run. */
fun <T : Activity> open(intent: Intent): T {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<T>
    return Robolectric.buildActivity(type, intent).setup().get().also { waitUntil { true } }
}

fun mainScreen(): MainActivity = open(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))

val MainActivity.home get() = supportFragmentManager.findFragmentById(R.id.fragment_container_view) as HomeFragment

/** The screen a home shortcut opens (MainContainerActivity showing `which`) and its fragment. */
inline fun <reified F : Fragment> container(which: String): Pair<MainContainerActivity, F> {
    val intent = Intent(RuntimeEnvironment.getApplication(), MainContainerActivity::class.java)
        .putExtra(Constants.WHICH_SCREEN_TO_SHOW, which)
    val screen = open<MainContainerActivity>(intent)
    return screen to screen.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as F
}

/** Waits for the screen to open the editor and returns that intent. */
fun editorOpenedFrom(screen: Activity): Intent {
    waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
    return screen.started()!!.also { assertEquals(EditingActivity::class.java.name, it.component!!.className) }
}

/** The screen the activity asked the system to open next (or null). */
fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity

fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/** Waits for the row at the position to be laid out and returns its view. */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    waitUntil { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Every view of every window (activity, dialogs, pop-ups). */
fun windowViews(): List<View> {
    fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
    return ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").flatMap { walk(it) }
}

/** Runs the body with the database stand-in reading an edited copy of its JSON tree. */
fun withDatabase(edit: (JSONObject) -> Unit, body: () -> Unit) {
    val tree = JSONObject(File("stubs/firebase/database.json").readText()).also(edit)
    val file = File.createTempFile("database", ".json").apply { writeText(tree.toString()) }
    val before = System.setProperty("firebase.database.file", file.path)
    try {
        body()
    } finally {
        if (before == null) System.clearProperty("firebase.database.file") else System.setProperty("firebase.database.file", before)
        file.delete()
    }
}
