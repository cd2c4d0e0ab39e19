/*
 * Holds the values the widget's bound layout reads; bold and italic use 0 or 1, and 2 when that
 * style isn't present.
 */
package com.example.postermaker.ui.widgets.textStyleWidget

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TextStyleViewModel : ViewModel() {
    val boldStyle: MutableLiveData<Int> = MutableLiveData(0)
    val italicStyle: MutableLiveData<Int> = MutableLiveData(0)
    val underlineStyle: MutableLiveData<Boolean> = MutableLiveData(false)
    var capitalStyle: MutableLiveData<Int> = MutableLiveData(0)
}
