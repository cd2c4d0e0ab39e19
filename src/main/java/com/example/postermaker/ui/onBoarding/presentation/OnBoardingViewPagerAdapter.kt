/*
 * PagerAdapter that builds each onboarding page on demand and uses the page's root view as its
 * key.
 */
package com.example.postermaker.ui.onBoarding.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.example.postermaker.databinding.LayoutOnboardingItemBinding
import com.example.postermaker.ui.onBoarding.model.OnboardingModel

/**
 * One onboarding page per item, showing its main image.
 */
class OnBoardingViewPagerAdapter(
    private val context: Context,
    private val items: ArrayList<OnboardingModel>
) : PagerAdapter() {

    override fun getCount(): Int = items.size

    /**
     * instantiateItem returns the root view itself, so the key and the view are the same object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Not attached while inflating; a PagerAdapter adds the page to the container itself.
        val binding = LayoutOnboardingItemBinding.inflate(LayoutInflater.from(context), container, false)
        binding.onBoardingImg.setImageResource(items[position].mainImg)
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the same root view that instantiateItem returned as the key.
        container.removeView(`object` as View)
    }
}
