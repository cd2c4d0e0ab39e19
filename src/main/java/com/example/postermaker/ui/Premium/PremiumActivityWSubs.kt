/*
 * Shows a subscription paywall with three package rows, a horizontally auto-scrolling slider and a
 * continue button that buys the chosen package. onCreate first fills the rows with placeholder
 * prices. It then asks PlayPurchases.shared for SkuDetails, and that callback overwrites rows 0, 1
 * and 2 with the weekly, monthly and yearly product prices before enabling the continue button.
 * The continue handler maps the adapter's selected position to the same product ids. A successful
 * purchase sets Constants.premiumUser, writes the preference to the database on the IO dispatcher
 * and closes the screen.
 */
package com.example.postermaker.ui.Premium

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.SkuDetails
import com.example.postermaker.R
import com.example.postermaker.data.room.AppDatabase
import com.example.postermaker.databinding.ActivityPremiumWsubsBinding
import com.example.postermaker.extensions.openUrl
import com.example.postermaker.helpers.BaseActivity
import com.example.postermaker.helpers.Constants
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.MixPanelClass
import com.example.postermaker.helpers.PlayPurchases
import com.example.postermaker.ui.Premium.model.PremiumPackageModel
import com.example.postermaker.ui.Premium.model.PremiumSliderModel
import com.example.postermaker.ui.Premium.presentation.PackagesAdapter
import com.example.postermaker.ui.Premium.presentation.PremiumAbSliderAdapter
import com.example.postermaker.ui.Premium.vm.PremiumScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumActivityWSubs : BaseActivity() {
    lateinit var binding: ActivityPremiumWsubsBinding
    lateinit var premiumAdapter: PackagesAdapter
    lateinit var premiumSliderAdapter: PremiumAbSliderAdapter
    var premiumPackageList: ArrayList<PremiumPackageModel> = ArrayList()
    lateinit var localStorage: LocalStorage


    /**
     * Back does nothing unless Constants.backBtnAvailableOnPremiumScreen is true, which leaves the
     * close button and a finished purchase as the ways out through finishScreen.
     */
    override fun onBackPressed() {
        if (Constants.backBtnAvailableOnPremiumScreen)
            super.onBackPressed()
    }


    private fun shineAnimation() {
        var animation: Animation = AnimationUtils.loadAnimation(this, R.anim.shine_custom_animation)
        binding.animationIv.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

            }

            // Restarting the same Animation from its own end callback makes the shine repeat for
            // as long as the view keeps running it.
            override fun onAnimationEnd(p0: Animation?) {
                binding.animationIv.startAnimation(animation)
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }
        })
    }

    /**
     * Holds the SkuDetails from the billing callback and stays empty until that callback arrives,
     * so the continue handler finds no product before then.
     */
    private var premiumArrayList: List<SkuDetails> = ArrayList()
    private var mHandler: Handler? = null
    private val slidersList: MutableList<PremiumSliderModel> = ArrayList<PremiumSliderModel>()


    /**
     * Delay in milliseconds between slider steps; at 2 pixels per step that is about 80 pixels a
     * second.
     */
    private val mInterval = 25
    private val mStatusChecker: Runnable = object : Runnable {
        override fun run() {
            try {
                // The furthest scroll is the content width minus the visible width, e.g. 1200 -
                // 400 = 800, so once scrollX reaches 800 the slider jumps back to 0 and starts
                // again.
                if (binding.sliderRecyclerParent.scrollX >= (binding.premiumSliderRecycler.width - binding.sliderRecyclerParent.width)) {
                    binding.sliderRecyclerParent.smoothScrollTo(0, 0)

                } else {
                    binding.sliderRecyclerParent.smoothScrollBy(2, 0)
                }
            } finally {
                // Reposting in finally keeps the loop going even if a scroll call throws. Only
                // removing the callback in onDestroy, or a null mHandler, ends it.
                mHandler?.postDelayed(this, mInterval.toLong())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumWsubsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        localStorage = LocalStorage(this)

        MixPanelClass.shared.premiumScreenVisited("Subscriptions Premium")

        binding.acBackPremium.setOnClickListener {
            this.finishScreen()
        }


        // Row order matters because the billing callback and the continue handler both address the
        // rows by indexes 0, 1 and 2.
        this.premiumPackageList.add(
            PremiumPackageModel(
                "$1.99",
                false,
                resources.getString(R.string.basic),
                this.getString(R.string.subscribe),
                this.getString(R.string.monthly)

            )
        )

        this.premiumPackageList.add(
            PremiumPackageModel(
                "$8.99",
                true,
                "82%\nOFF",
                this.getString(R.string.subscribe),
                this.getString(R.string.yearly)

            )
        )
        this.premiumPackageList.add(
            PremiumPackageModel(
                "$10.99",
                false,
                "50%\nOFF",
                this.getString(R.string.subscribe),
                this.getString(R.string.lifetime)

            )
        )

        // Row 1 is the trial row, so the detail line starts with its placeholder price until a row
        // is tapped.
        binding.premiumBtnDetailText.text = "Then ${premiumPackageList[1].price} / Year After Trial"

        val sliders = ViewModelProvider(this)
            .get(PremiumScreenViewModel::class.java)
            .getPremiumSliderABTesting(this@PremiumActivityWSubs)

        premiumSliderAdapter = PremiumAbSliderAdapter(sliders)
        binding.premiumSliderRecycler.adapter = premiumSliderAdapter
        binding.premiumSliderRecycler.layoutManager = LinearLayoutManager(
            this@PremiumActivityWSubs,
            LinearLayoutManager.HORIZONTAL,
            false
        )


        // Marks only the tapped row as selected. Row 1 gets the trial button text and the price
        // detail, and every other row hides the detail line.
        binding.packagesRecycler.adapter = PackagesAdapter(premiumPackageList) { position ->

            for (i in 0 until premiumPackageList.size) {
                premiumPackageList[i].isSelected = (i == position)
            }
            when (position) {
                0 -> {
                    binding.premiumBtnText.text =
                        binding.packagesRecycler.resources.getString(R.string.subscribe)
                    binding.premiumBtnDetailText.visibility = View.GONE
                }
                1 -> {
                    binding.premiumBtnText.text = binding.packagesRecycler.resources.getString(
                        R.string.try_3_days_trial_free
                    )
                    binding.premiumBtnDetailText.visibility = View.VISIBLE
                    binding.premiumBtnDetailText.text =
                        "Then ${premiumPackageList[position].price} / Year After Trial"
                }
                else -> {
                    binding.premiumBtnText.text =
                        binding.packagesRecycler.resources.getString(R.string.purchase)
                    binding.premiumBtnDetailText.visibility = View.GONE
                }
            }
            // premiumAdapter is assigned by also right after construction, before any click can
            // reach this callback.
            premiumAdapter.notifyDataSetChanged()
        }.also {
            premiumAdapter = it
        }
        binding.packagesRecycler.layoutManager = LinearLayoutManager(
            this@PremiumActivityWSubs
        )

        // Kept disabled until products load, so a tap cannot run against an empty
        // premiumArrayList.
        binding.acPremiumContinueBtn.isEnabled = false
        PlayPurchases.shared.initializeClass(this@PremiumActivityWSubs) { inAppsList ->
            premiumArrayList = ArrayList(inAppsList)
            // If a product id is missing from the result, that row keeps its placeholder price and
            // label.
            inAppsList.firstOrNull { sku -> sku.sku == Constants.WEEKLY_SUB_ID }?.also {
                premiumPackageList[0].price = it.price
                premiumPackageList[0].packageSpan = "WEEKLY"
            }
            inAppsList.firstOrNull { sku -> sku.sku == Constants.MONTHLY_SUB_ID }?.also {
                premiumPackageList[1].price = it.price
                premiumPackageList[1].packageSpan = "MONTHLY"
            }
            inAppsList.firstOrNull { sku -> sku.sku == Constants.YEARLY_SUB_ID }?.also {
                premiumPackageList[2].price = it.price
                premiumPackageList[2].packageSpan = "ANNUAL"

            }
            // View updates are posted with runOnUiThread so they run on the main thread whichever
            // thread delivers the callback.
            runOnUiThread {
                premiumAdapter.notifyDataSetChanged()
                binding.acPremiumContinueBtn.isEnabled = true
            }
        }

        binding.acPremiumContinueBtn.setOnClickListener {
            // A product that has not loaded, or a position outside 0..2, gives null, and the click
            // then does nothing.
            var temp = when (premiumAdapter.currentlySelectedPosition) {
                0 -> premiumArrayList.firstOrNull { sku -> sku.sku == Constants.WEEKLY_SUB_ID }
                1 -> premiumArrayList.firstOrNull { sku -> sku.sku == Constants.MONTHLY_SUB_ID }
                2 -> premiumArrayList.firstOrNull { sku -> sku.sku == Constants.YEARLY_SUB_ID }
                else -> null
            }
            temp?.also {
                PlayPurchases.shared.purchasePackageNow(
                    it,
                    this@PremiumActivityWSubs
                ) { isSuccess, message ->
                    if (isSuccess) {
                        Toast.makeText(this@PremiumActivityWSubs, message, Toast.LENGTH_SHORT)
                            .show()
                        MixPanelClass.shared.planUpgraded()

                        Constants.premiumUser = true

                        // The write runs in a new scope that is not tied to the activity, so it
                        // can finish after finishScreen has closed the screen.
                        CoroutineScope(Dispatchers.IO).launch {
                            AppDatabase.getInstance(this@PremiumActivityWSubs).daoPref()
                                .updatePrefData(true)
                        }

                        finishScreen()
                    } else
                        Toast.makeText(this@PremiumActivityWSubs, message, Toast.LENGTH_SHORT)
                            .show()
                }
            }

        }



        // start sliders work
        mHandler = Handler()
        // The first call scrolls at once, and each run then reposts itself every mInterval
        // milliseconds on the handler created just above.
        mStatusChecker.run()

        shineAnimation()


        binding.privacyPolicyBtn.setOnClickListener {
            openUrl("https://poster-app.example/privacy.html")

        }

        binding.termsOfUseBtn.setOnClickListener {
            openUrl("https://poster-app.example/terms-of-use")

        }

    }

    /**
     * Closes with no enter animation and a slide-to-bottom exit animation.
     */
    fun finishScreen() {
        this.finish()
        overridePendingTransition(
            0,
            R.anim.slide_out_to_bottom_original
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the runnable breaks the self-reposting loop, which would otherwise keep
        // scrolling the binding after the activity is gone.
        mHandler?.removeCallbacks(mStatusChecker)
    }

}
