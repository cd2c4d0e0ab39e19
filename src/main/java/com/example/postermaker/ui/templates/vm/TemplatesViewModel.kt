/*
 * Exposes three Firebase Realtime Database sources as LiveData: the Posters node ordered by each
 * child's index value, plus the SearchTags and Popular entries under config/android. Each query or
 * reference is handed to its own wrapper once, when the view model is built.
 */
package com.example.postermaker.ui.templates.vm

import androidx.lifecycle.ViewModel
import com.example.postermaker.ui.homeScreen.data.PopularCategoriesLiveData
import com.example.postermaker.ui.homeScreen.data.TagsLiveData
import com.example.postermaker.ui.templates.data.TemplatesLiveData
import com.google.firebase.database.FirebaseDatabase

class TemplatesViewModel : ViewModel(){

    private val ref = FirebaseDatabase.getInstance().getReference("Posters").orderByChild("index")
    private val tagsRef = FirebaseDatabase.getInstance().getReference("config").child("android").child("SearchTags")
    private val popularCats = FirebaseDatabase.getInstance().getReference("config").child("android").child("Popular")

    val categories = TemplatesLiveData(ref)
    val tags = TagsLiveData(tagsRef)
    val popularCategories = PopularCategoriesLiveData(popularCats)
}
