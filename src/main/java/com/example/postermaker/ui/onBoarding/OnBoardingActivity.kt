/*
 * Runs a first-launch walkthrough of five pages in a ViewPager, with a tab indicator. Selecting a
 * page copies its heading icon, heading and body into views outside the pager. It also switches
 * the bottom button between a Next style and a Finish style. The button moves forward one page at
 * a time. On the last page it stores the isOnBoardingShown flag, opens MainActivity and finishes
 * this activity.
 */
package com.example.postermaker.ui.onBoarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.example.postermaker.MainActivity
import com.example.postermaker.R
import com.example.postermaker.databinding.ActivityOnboardingBinding
import com.example.postermaker.helpers.BaseActivity
import com.example.postermaker.helpers.LocalStorage
import com.example.postermaker.helpers.MixPanelClass
import com.example.postermaker.ui.onBoarding.model.OnboardingModel
import com.example.postermaker.ui.onBoarding.presentation.OnBoardingViewPagerAdapter

class OnBoardingActivity : BaseActivity() {
    /**
     * This is assigned first thing in onCreate, and every view access below goes through it.
     */
    lateinit var binding: ActivityOnboardingBinding
    var itemsList: ArrayList<OnboardingModel> = arrayListOf()
    /**
     * Created on first use with this activity as context, which happens only when the button is
     * pressed on the last page.
     */
    val localStorage by lazy {
        LocalStorage(this)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // An exception from the analytics call is caught, so tracking problems cannot stop the
        // walkthrough from showing.
        try {
            MixPanelClass.shared.viewingOnBoarding()
        } catch (e: Exception) {
        }
        // The order of these adds is the page order. The indices here are the positions that
        // onPageSelected and the button compare against itemsList.size.
        itemsList.clear()
        itemsList.add(
            OnboardingModel(
                R.drawable.onboarding_1,
                R.drawable.ic_thousand_temp_ic,
                resources.getString(R.string.templates_onboarding_heading),
                resources.getString(R.string.templates_onboarding_body)
            )
        )
        itemsList.add(
            OnboardingModel(
                R.drawable.onboarding_2,
                R.drawable.ic_alpha_pen_ic,
                resources.getString(R.string.fonts_onboarding_heading),
                resources.getString(R.string.fonts_onboarding_body)
            )
        )
        itemsList.add(
            OnboardingModel(
                R.drawable.onboarding_3,
                R.drawable.ic_twenty_cat_ic,
                resources.getString(R.string.categories_onboarding_heading),
                resources.getString(R.string.categories_onboarding_body)
            )
        )
        itemsList.add(
            OnboardingModel(
                R.drawable.onboarding_4,
                R.drawable.ic_sticker_onboarding,
                resources.getString(R.string.stickers_onboarding_heading),
                resources.getString(R.string.stickers_onboarding_body)
            )
        )
        itemsList.add(
            OnboardingModel(
                R.drawable.onboarding_5,
                R.drawable.ic_collage_ic,
                resources.getString(R.string.collage_onboarding_heading),
                resources.getString(R.string.collage_onboarding_body)
            )
        )


        var adapter = OnBoardingViewPagerAdapter(
            this@OnBoardingActivity,
            itemsList
        )
        binding.viewPagerOnBoarding.adapter = adapter

        // This must follow setting the adapter, because the tab layout builds its indicator tabs
        // from the pager adapter's pages.
        binding.tabLayout.setupWithViewPager(binding.viewPagerOnBoarding)

        binding.viewPagerOnBoarding.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }


            // The icon, heading and body live outside the pager, so they are refreshed here on
            // every page change, whether it comes from a swipe or from the button.
            override fun onPageSelected(position: Int) {
                binding.headingImg.setImageResource(itemsList[position].headingImg)
                binding.headingText.text = itemsList[position].heading
                binding.detailText.text = itemsList[position].detailtext
                // With five items, position 4 gives 4 + 1 == 5 and the Finish style. Positions 0
                // to 3 get the Next style with the arrow shown.
                if (position + 1 == itemsList.size) {
                    binding.nextFinishText.text = "Finish"
                    binding.nextFinishText.setTextColor(resources.getColor(R.color.white))
                    binding.nextFinishBtn.setCardBackgroundColor(resources.getColor(R.color.blueAppColor))
                    binding.nextFinishArrow.visibility = View.GONE
                } else {
                    binding.nextFinishText.text = getString(R.string.next)
                    binding.nextFinishText.setTextColor(resources.getColor(R.color.black))
                    binding.nextFinishBtn.setCardBackgroundColor(resources.getColor(R.color.white))
                    binding.nextFinishArrow.visibility = View.VISIBLE
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        binding.viewPagerOnBoarding.currentItem = 0
        binding.nextFinishBtn.setOnClickListener {
            // The check uses the pager's current item. For example, with currentItem 4 the
            // activity finishes; with currentItem 2 the pager moves to 3, which fires
            // onPageSelected and restyles the button.
            if (binding.viewPagerOnBoarding.currentItem + 1 == itemsList.size) {
                // The flag is written before MainActivity starts, so it is stored by the time the
                // next screen runs.
                localStorage.putBooleAan(LocalStorage.isOnBoardingShown, true)
                startActivity(Intent(this, MainActivity::class.java))
                // Finishing removes onboarding from the back stack, so Back from MainActivity does
                // not return here.
                finish()
            } else if (binding.viewPagerOnBoarding.currentItem + 1 != itemsList.size) {
                binding.viewPagerOnBoarding.currentItem += 1
            }
        }

    }
}
