/*
 * Shows a paywall with an auto-scrolling feature slider, three purchase plans and a buy button
 * whose text follows the selected plan. initViews fills placeholder plans, asks PlayPurchases for
 * store details, writes the live prices into the placeholders by fixed index (0 monthly, 1 yearly,
 * 2 lifetime), and refreshes the list on the UI thread. The same index picks the product on
 * purchase and the button text in updateBuyButton. A Handler loop scrolls the slider until
 * onDestroy removes it. A successful purchase sets the premium flag, saves it to the database and
 * closes the screen.
 */
package com.example.postermaker.ui.Premium

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.billingclient.api.SkuDetails
import com.example.postermaker.R
import com.example.postermaker.databinding.ActivityPremiumWsubsAbBinding
import com.example.postermaker.data.room.AppDatabase
import com.example.postermaker.extensions.openUrl
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.MixPanelClass
import com.example.postermaker.helpers.PlayPurchases
import com.example.postermaker.ui.Premium.model.PremiumPackageModel
import com.example.postermaker.ui.Premium.presentation.PremiumAbSliderAdapter
import com.example.postermaker.ui.Premium.presentation.PremiumPackageAbAdapter
import com.example.postermaker.ui.Premium.vm.PremiumScreenViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumActivityWSubsAB : AppCompatActivity() {
    private lateinit var binding: ActivityPremiumWsubsAbBinding
    private var mHandler: Handler? = null
    lateinit var premiumPackageAdapter: PremiumPackageAbAdapter
    lateinit var premiumSliderAdapter: PremiumAbSliderAdapter
    private var premiumArrayList: List<SkuDetails> = arrayListOf()
    var premiumPackageList: ArrayList<PremiumPackageModel> = ArrayList()
    /**
     * Delay in milliseconds between slider steps; each step moves the slider 2 px, so about 80 px
     * per second.
     */
    private val mInterval = 25

    // scrolls the slider continuously and jumps back to the start at the end
    private val mStatusChecker: Runnable = object : Runnable {
        override fun run() {
            try {
                // Farthest scroll offset the parent can reach, e.g. a 1200 px slider in a 400 px
                // parent gives 800; at or past it the slider jumps back to 0.
                val scrollMax = binding.premiumSliderRecycler.width - binding.sliderRecyclerParent.width
                if (binding.sliderRecyclerParent.scrollX >= scrollMax)
                    binding.sliderRecyclerParent.smoothScrollTo(0, 0)
                else
                    binding.sliderRecyclerParent.smoothScrollBy(2, 0)
            } finally {
                // Reposting in finally keeps the loop going even if a scroll step throws; while
                // mHandler is null nothing is reposted.
                mHandler?.postDelayed(this, mInterval.toLong())
            }
        }
    }

    internal fun finishScreen() {
        finish()
        // Plays the slide-out exit animation, with no enter animation for the screen underneath.
        overridePendingTransition(0, R.anim.slide_out_to_bottom_original)
    }

    private fun initViews() {
        //premium slider
        val premiumViewModel = ViewModelProvider(this)[PremiumScreenViewModel::class.java]
        val sliderList =
            premiumViewModel.getPremiumSliderABTesting(this)
        binding.apply {
            premiumSliderAdapter = PremiumAbSliderAdapter(sliderList)
            premiumSliderRecycler.adapter =
                premiumSliderAdapter
            premiumSliderRecycler.layoutManager = LinearLayoutManager(
                this@PremiumActivityWSubsAB,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }

        //premium package initialize static lists
        premiumPackageList.add(
            PremiumPackageModel(
                "$1.99",
                false,
                resources.getString(R.string.basic),
                "",
                getString(R.string.monthly_plan)
            )
        )
        // Index 1 is the yearly plan, the only one marked true, and the only one that gets the
        // trial detail line in updateBuyButton.
        premiumPackageList.add(
            PremiumPackageModel(
                "$8.99",
                true,
                "82%\nOFF",
                resources.getString(R.string.three_days_free_trial),
                getString(R.string.yearly_plan)
            )
        )
        // Index 2 is the lifetime plan. The billing callback, the continue button and
        // updateBuyButton all depend on this 0/1/2 order.
        premiumPackageList.add(
            PremiumPackageModel(
                "$10.99",
                false,
                "50%\nOFF",
                "",
                getString(R.string.lifetime)
            )
        )

        //premium package recycler
        binding.apply {
            // The adapter calls this with the newly selected position so the button text follows
            // the selection.
            premiumPackageAdapter = PremiumPackageAbAdapter(premiumPackageList) { position ->
                updateBuyButton(position)
            }
            premiumPackageRecycler.adapter =
                premiumPackageAdapter
            premiumPackageRecycler.layoutManager = LinearLayoutManager(this@PremiumActivityWSubsAB)
        }

        //initialize subs and fetch subs data
        PlayPurchases.shared.initializeClass(this) { productDetails ->
            premiumArrayList =
                productDetails.toList()
            premiumArrayList.firstOrNull { detail -> detail.sku == Constants.MONTHLY_SUB_ID }
                ?.let {
                    premiumPackageList[0].price = it.price
                    premiumPackageList[0].packageSpan = resources.getString(R.string.monthly_plan)
                    // priceAmountMicros is in millionths of a currency unit, and the Long division
                    // drops the fraction, e.g. 8,990,000 becomes 8.
                    premiumPackageList[0].packagePriceInDigits = it.priceAmountMicros / 1000000
                    premiumPackageList[0].priceCurrencyCode = it.priceCurrencyCode
                }
            premiumArrayList.firstOrNull { detail -> detail.sku == Constants.YEARLY_SUB_ID }?.let {
                premiumPackageList[1].price = it.price
                premiumPackageList[1].packageSpan = resources.getString(R.string.yearly_plan)
                premiumPackageList[1].packagePriceInDigits = it.priceAmountMicros / 1000000
                premiumPackageList[1].priceCurrencyCode = it.priceCurrencyCode
            }
            premiumArrayList.firstOrNull { detail -> detail.sku == Constants.ONETIME_PREMIUM_ID }
                ?.let {
                    premiumPackageList[2].price = it.price
                    premiumPackageList[2].packageSpan = resources.getString(R.string.lifetime)
                    premiumPackageList[2].packagePriceInDigits = it.priceAmountMicros / 1000000
                    premiumPackageList[2].priceCurrencyCode = it.priceCurrencyCode
                }
            // View changes are routed through runOnUiThread so they run on the main thread
            // whichever thread delivers the callback; the button is refreshed so the yearly line
            // shows the fetched price.
            runOnUiThread {
                updateBuyButton(premiumPackageAdapter.currentlySelectedPosition)
                premiumPackageAdapter.notifyDataSetChanged()
            }
        }


        // btn click
        binding.acPremiumContinueBtn.setOnClickListener {
            // Stays null when details have not arrived yet or the selected SKU is missing, and
            // then the click does nothing.
            var productDetails: SkuDetails? = null
            when (premiumPackageAdapter.currentlySelectedPosition) {
                0 -> {
                    productDetails =
                        premiumArrayList.firstOrNull { detail -> detail.sku == Constants.MONTHLY_SUB_ID }
                }
                1 -> {
                    productDetails =
                        premiumArrayList.firstOrNull { detail -> detail.sku == Constants.YEARLY_SUB_ID }
                }
                2 -> {
                    productDetails =
                        premiumArrayList.firstOrNull { detail -> detail.sku == Constants.ONETIME_PREMIUM_ID }
                }
            }
            if (productDetails != null) {
                PlayPurchases.shared.purchasePackageNow(
                    productDetails,
                    this@PremiumActivityWSubsAB
                ) { isSuccess, message ->
                    if (isSuccess) {
                        Toast.makeText(this@PremiumActivityWSubsAB, message, Toast.LENGTH_SHORT)
                            .show()
                        MixPanelClass.shared.planUpgraded()
                        // Sets the in-memory premium flag at once. The database write below stores
                        // it for later.
                        Constants.premiumUser = isSuccess
                        // This scope is not tied to the activity, so the write still completes
                        // after finishScreen closes the screen.
                        CoroutineScope(Dispatchers.IO).launch {
                            AppDatabase.getInstance(this@PremiumActivityWSubsAB).daoPref().updatePrefData(isSuccess)
                        }
                        finishScreen()
                    } else
                        Toast.makeText(this@PremiumActivityWSubsAB, message, Toast.LENGTH_SHORT)
                            .show()
                }
            }
        }

        // Skip and back both close the screen the same way, with no purchase.
        binding.acPremiumSkipBtn.setOnClickListener {
            finishScreen()
        }

        binding.acBackPremium.setOnClickListener {
            finishScreen()
        }
        //infinite recycler scrolling
        mHandler = Handler()
        // The first call scrolls at once and schedules the next step. The loop then repeats every
        // mInterval ms.
        mStatusChecker.run()

        //shine animation
        shineAnimation()

        binding.privacyPolicyTxt.setOnClickListener {
            openUrl("https://poster-app.example/privacy.html")
        }

        binding.termsConditionsTxt.setOnClickListener {
            openUrl("https://poster-app.example/terms-of-use")
        }
    }

    private fun shineAnimation() {
        val shineAnimation = AnimationUtils.loadAnimation(this, R.anim.shine_custom_animation)
        binding.animationIv.startAnimation(shineAnimation)
        // Restarting the animation when it ends makes the shine loop for as long as the view
        // exists.
        shineAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                binding.animationIv.startAnimation(shineAnimation)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    // button text updater
    private fun updateBuyButton(position: Int) {

        // The "Then … / Year" detail line appears only for the yearly plan at position 1.
        binding.premiumBtnDetailText.visibility = if (position == 1) View.VISIBLE else View.GONE

        when (position) {
            0 -> {
                binding.premiumBtnText.text = resources.getString(R.string.subscribe)
            }
            1 -> {
                binding.premiumBtnText.text =
                    resources.getString(R.string.try_3_days_trial_free)
                binding.premiumBtnDetailText.text =
                    "Then " + premiumPackageList[position].price + " / Year After Trial"
            }
            else -> {
                // Position 2, and any other value, shows the one-time purchase label.
                binding.premiumBtnText.text = resources.getString(R.string.purchase)
            }
        }
    }

    override fun onBackPressed() {
        // When the flag is false, the system back press is ignored, and the screen can only be
        // left through the skip or back buttons.
        if (Constants.backBtnAvailableOnPremiumScreen)
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews, because initViews and the scroll runnable read
        // its views.
        binding = ActivityPremiumWsubsAbBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending scroll step, so the loop stops and does not touch views after the
        // activity is destroyed.
        mHandler?.removeCallbacks(mStatusChecker)
    }
}
