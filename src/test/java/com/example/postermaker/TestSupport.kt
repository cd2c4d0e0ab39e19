package com.example.postermaker

import android.os.Looper
import com.example.postermaker.data.room.AppDatabase
import com.example.postermaker.helpers.Constants
import com.example.postermaker.ui.utils.SizeUtils
import com.example.stubs.s3.S3StubServer
import org.junit.rules.ExternalResource
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs the S3 stand-in server on a free port for a test and resets the app's shared state. */
class AppRule : ExternalResource() {
    override fun before() {
        S3StubServer.start(0)
        AppDatabase.destroyInstance()
        Constants.premiumUser = false
        Constants.templateModel = null
        Constants.saveTemplateModel = null
        Constants.unlockedPremiumTemplate.clear()
        Constants.bgModelDownloadState = ""
        SizeUtils.screenWidth = 1080
        SizeUtils.screenHeight = 1920
    }

    override fun after() {
        S3StubServer.stop()
    }
}

/** Runs the main looper's due tasks. */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Lets background threads run and the main looper's clock move on until the condition holds (at
 * most 20 s of real time).
 */
fun waitUntil(timeoutMs: Long = 20000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in ${timeoutMs}ms")
        Thread.sleep(50)
    }
}
