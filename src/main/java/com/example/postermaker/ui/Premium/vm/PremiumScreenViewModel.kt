/*
 * Supplies the premium screen's image sliders in two ways. One is read from the Firebase Realtime
 * Database node PremiumScreenSlider, sorted by each child's index. The other is a fixed set of six
 * bundled drawables. The query is wrapped once per ViewModel in a single PremiumSliderLiveData,
 * which premiumSliders returns every time.
 */
package com.example.postermaker.ui.Premium.vm

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import com.example.postermaker.R
import com.example.postermaker.ui.Premium.data.PremiumSliderLiveData
import com.google.firebase.database.FirebaseDatabase

class PremiumScreenViewModel : ViewModel() {

    private val ref =
        FirebaseDatabase.getInstance().getReference("PremiumScreenSlider").orderByChild("index")

    private val slidersList = PremiumSliderLiveData(ref)

    val premiumSliders: PremiumSliderLiveData
        get() = slidersList

    fun getAllPremiumPackages(listener: (packages: List<Package>) -> Unit) {
    }

    /**
     * Loads slider_1 through slider_6 in order from the given context's resources, and builds a
     * new list on each call.
     */
    fun getPremiumSliderABTesting(context: Context): ArrayList<Drawable> {
        val imageList: ArrayList<Drawable> = ArrayList()
        imageList.add(context.resources.getDrawable(R.drawable.slider_1))
        imageList.add(context.resources.getDrawable(R.drawable.slider_2))
        imageList.add(context.resources.getDrawable(R.drawable.slider_3))
        imageList.add(context.resources.getDrawable(R.drawable.slider_4))
        imageList.add(context.resources.getDrawable(R.drawable.slider_5))
        imageList.add(context.resources.getDrawable(R.drawable.slider_6))
        return imageList
    }

}
