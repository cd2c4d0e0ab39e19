/*
 * Shows a fullscreen paywall that sells one one-time product through PlayPurchases and unlocks
 * premium once it is bought. onCreate sets whether the close and continue controls are shown from
 * Constants flags and keeps the buy button disabled until PlayPurchases returns its product list.
 * That list goes into premiumArrayList, where the buy click looks up Constants.ONETIME_ID. A
 * successful purchase sets Constants.isPremiumUser, writes the flag to the Room preference table
 * on an IO coroutine and closes the screen; a failed one shows the message in a toast.
 */
package com.example.postermaker.ui.Premium

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.android.billingclient.api.SkuDetails
import com.example.postermaker.R
import com.example.postermaker.data.room.AppDatabase
import com.example.postermaker.databinding.ActivityPremiumBinding
import com.example.postermaker.extensions.openUrl
import com.example.postermaker.helpers.BaseActivity
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.MixPanelClass
import com.example.postermaker.helpers.PlayPurchases
import com.example.postermaker.ui.Premium.model.PremiumSliderModel
import com.example.postermaker.ui.Premium.vm.PremiumScreenViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

class PremiumActivity : BaseActivity() {

    lateinit var binding: ActivityPremiumBinding
    lateinit var localStorage: LocalStorage
    private var slidersList: List<PremiumSliderModel> = ArrayList()
    /**
     * Empty until the PlayPurchases callback fills it, which is why the buy button starts
     * disabled.
     */
    private var premiumArrayList: List<SkuDetails> = ArrayList()

    /**
     * Passing 0 as the enter animation gives the screen underneath no animation while this one
     * slides out downward; close, continue and a successful purchase all leave through here.
     */
    internal fun finishScreen() {
        finish()
        this.overridePendingTransition(0, R.anim.slide_out_to_bottom_original)
    }

    private fun shineAnimation() {

        val shinyAnimation = AnimationUtils.loadAnimation(this, R.anim.shine_custom_animation)
        binding.animationIv.startAnimation(shinyAnimation)

        // Restart the shine each time it ends so it loops forever
        shinyAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                binding.animationIv.startAnimation(shinyAnimation)
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }
        })
    }

    /**
     * When Constants.backBtnAvailableOnPremiumScreen is false the press is swallowed, so the user
     * can leave only through the close or continue controls, if shown, or by buying.
     */
    override fun onBackPressed() {
        if (Constants.backBtnAvailableOnPremiumScreen) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = ActivityPremiumBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        localStorage = LocalStorage(this@PremiumActivity)
        MixPanelClass.shared.premiumScreenVisited("OneTime")

        if (Constants.continueEnabledOnPaywall) {
            binding.orText.visibility = VISIBLE
            binding.continueLimitedTxt.visibility = VISIBLE
        } else {
            binding.orText.visibility = GONE
            binding.continueLimitedTxt.visibility = GONE
        }

        if (Constants.crossBtnEnabledOnPaywall) {
            binding.icCloseBtn.visibility = VISIBLE
        } else {
            binding.icCloseBtn.visibility = GONE
        }
        val vm = ViewModelProvider(this).get(PremiumScreenViewModel::class.java)
        binding.buyPremiumBtnReal.isEnabled = false

        // The label update, the button enabling and the list assignment are each posted with
        // runOnUiThread, so views change and premiumArrayList is written on the main thread, the
        // same thread that reads it in the click listener.
        PlayPurchases.shared.initializeClass(this@PremiumActivity) { response ->
            Log.v("testingPurchases__", "Responsehere::  " + response.size)
            val oneTimeProduct = response.firstOrNull { it.sku == Constants.ONETIME_ID }
            oneTimeProduct?.let {
                this.runOnUiThread {
                    // For example, a price string of "$4.99" becomes "$4.99 / " followed by the
                    // lifetime string resource.
                    binding.lifeTimePackageText.text =
                        oneTimeProduct.price + " / " + resources.getString(
                            R.string.lifetime
                        )
                }
            }

            this.runOnUiThread {
                // The button is enabled even when the response lacks the one-time product; a click
                // then finds nothing and does nothing.
                binding.buyPremiumBtnReal.isEnabled = true
                premiumArrayList = response.toList()
            }
        }

        binding.icCloseBtn.setOnClickListener {
            finishScreen()
        }

        binding.continueLimitedTxt.setOnClickListener {
            finishScreen()
        }

        binding.buyPremiumBtnReal.setOnClickListener {
            val oneTimePack = premiumArrayList.firstOrNull { it.sku == Constants.ONETIME_ID }
            if (oneTimePack != null) {

                PlayPurchases.shared.purchasePackageNow(oneTimePack, this@PremiumActivity) { success, message ->
                    if (success) {
                        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show()
                        MixPanelClass.shared.planUpgraded()
                        // The in-memory flag takes effect at once; the Room write runs on IO so it
                        // does not block the main thread, and finishScreen does not wait for it to
                        // finish.
                        Constants.isPremiumUser = true
                        CoroutineScope(IO).launch {
                            AppDatabase.getInstance(this@PremiumActivity).daoPref()
                                .updatePrefData(true)
                        }
                        finishScreen()
                    } else {
                        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        binding.privacyPolicyTxt.setOnClickListener {
            this.openUrl("https://poster-app.example/privacy.html")
        }

        binding.termsConditionsTxt.setOnClickListener {
            this.openUrl("https://poster-app.example/terms-of-use")
        }
        // Started only after the binding is set, since the animation targets binding.animationIv.
        shineAnimation()
    }
}
