/*
 * Wraps a seek bar with a value label, keeps it in sync with a MutableLiveData<Int>, and reports
 * only user-made changes through onValueChangedListener. The layout is inflated at construction,
 * but initWidget must be called to attach the change listener, apply the shadow-offset range and
 * start observing. Because setWidgetValue changes the progress from code, the fromUser check keeps
 * LiveData updates from echoing back to the listener.
 */
package com.example.postermaker.ui.widgets.seekWidget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import com.example.postermaker.data.DataSource
import com.example.postermaker.databinding.LayoutSeekWidgetBinding
import com.example.postermaker.extensions.mapBetween
import com.example.postermaker.extensions.observeWhileAttached
import com.example.postermaker.extensions.onUIThread

class SeekWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ): ConstraintLayout(context, attrs, defStyleAttr) {


    private lateinit var binding: LayoutSeekWidgetBinding
    lateinit var onValueChangedListener: (Int) -> Unit

    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutSeekWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setWidgetValue(value: Int) {
        // SeekBar clamps values outside its min..max range, so a value of 50 on the shadow-offset
        // bar shows as 10.
        binding.seek.progress = value
    }

    fun initWidget(type: DataSource.WidgetType = DataSource.WidgetType.ANY, observableValue: MutableLiveData<Int>) {
        binding.seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Shadow offset shows the raw value; other types show 0..255 mapped to 0..100
                if (type == DataSource.WidgetType.SHADOW_OFFSET) binding.percentLabel.text = "$progress"
                else binding.percentLabel.text = String.format(if (type == DataSource.WidgetType.OPACITY) "%d%%" else "%d", progress.mapBetween(0,255,0,100))

                if (::onValueChangedListener.isInitialized && fromUser) {
                    onValueChangedListener.invoke(progress)
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })


        onUIThread {
            if (type == DataSource.WidgetType.SHADOW_OFFSET) {
                // Below API 26 the minimum cannot be set and stays 0, so shadow offsets there
                // range over 0..10 instead of -10..10.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    binding.seek.min = -10
                }

                binding.seek.max = 10


            }
        }

        
        // Applies the current value at once so the bar shows it before the first observer
        // callback, and a null value leaves the progress unchanged.
        observableValue.value?.let {
            setWidgetValue(it)
        }
        
        // Observation follows the context's lifecycle, so updates stop when that owner is
        // destroyed or while this widget is detached from the window.
        observeWhileAttached(observableValue) { setWidgetValue(it) }


    }
}
