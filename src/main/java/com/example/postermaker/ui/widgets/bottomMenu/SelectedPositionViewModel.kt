/*
 * Holds the menu's selected position, starting at 0, in a ViewModel so it survives configuration
 * changes, along with two parsed color ints.
 */
package com.example.postermaker.ui.widgets.bottomMenu

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SelectedPositionViewModel : ViewModel() {
    val selectedPosition: MutableLiveData<Int> = MutableLiveData<Int>(0)
    val selectedColor = Color.parseColor("#EF0100")
    val deselectedColor = Color.parseColor("#FFD833")
}
