/*
 * Shows the splash layout, then, after a two-second pause on a background thread, sends the user
 * to the next screen. Users who have already seen onboarding go through MyApplication's app-open
 * ad and then on to MainActivity. Everyone else goes to OnBoardingActivity. While the pause runs,
 * getSubscriptionStatus reads the stored premium flag from Room and, when online, asks
 * PlayPurchases for the current status. The retry button restarts this activity with a fade.
 */
package com.example.postermaker.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.example.postermaker.MainActivity
import com.example.postermaker.data.room.AppDatabase
import com.example.postermaker.databinding.ActivitySplashBinding
import com.example.postermaker.extensions.isNetworkAvailable
import com.example.postermaker.helpers.BaseActivity
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.MyApplication
import com.example.postermaker.helpers.PlayPurchases
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.onBoarding.OnBoardingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.TimeZone

class
SplashActivity : BaseActivity() {
    val localStorage by lazy { LocalStorage(this) }
    lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // The country value is taken from the default time zone ID.
        Properties.userCountry = TimeZone.getDefault().id


        // The pause runs on its own thread so the main thread is not blocked; the finally block
        // forwards the user even if sleep is interrupted.
        Thread {
            try {
                Thread.sleep(2000)
            }
            catch (e: Exception) {
                e.printStackTrace()

            } finally {
                runOnUiThread {
                    // Skips navigation once the activity is finishing, for example after retry has
                    // already replaced it, so a second screen is not started.
                    if (!isFinishing) forwardUser()

                }
            }
        }.start()
        getSubscriptionStatus()
        binding.retryBtnSplash.setOnClickListener {
            startActivity(Intent(this,SplashActivity::class.java))
            finish()
            overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)
        }

    }


    private fun forwardUser() {
        val myApplication = application as? MyApplication
        //forward user to main-activity
        if (localStorage.getBoolean(LocalStorage.isOnBoardingShown)) {
            // MainActivity starts only when the ad-complete callback fires, so the splash stays
            // visible while the ad is shown.
            myApplication?.showAdIfAvailable(this, object : MyApplication.OnShowAdCompleteListener {
                override fun onShowAdComplete() {
                    //start main activity
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    finish()
                }
            })
        } else{
            startActivity(Intent(this,OnBoardingActivity::class.java))
            finish()
        }
    }

    private fun getSubscriptionStatus() {
        val context = this
        with(AppDatabase.getInstance(context)) {
            // Room queries are not allowed on the main thread, so the flag is read on the IO
            // dispatcher; Constants.premiumUser is set whenever that finishes, with no ordering
            // against forwardUser.
            CoroutineScope(Dispatchers.IO).launch {
                val prefDataModel = daoPref().getPrefDataModel()
                Constants.premiumUser = prefDataModel.isPremium
            }
        }
        // Offline, only the stored flag is used and the Play purchase check is not made.
        if (!isNetworkAvailable(context)) {

            return
        }
        PlayPurchases.shared.getCurrentPremiumStatus(context,{

        })
    }


}
