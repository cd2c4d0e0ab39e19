/*
 * ViewModel holding the selected position as LiveData starting at 0, plus fixed selected and
 * deselected colors.
 */
package com.example.postermaker.data

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SelectedPositionViewModel: ViewModel() {
    val selectedPosition = MutableLiveData<Int>(0)
    val selectedColor = Color.parseColor("#EF0100")
    val deselectedColor = Color.parseColor("#FFD833")
}
