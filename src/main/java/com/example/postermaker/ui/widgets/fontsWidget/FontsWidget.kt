/*
 * Provides a horizontal font picker. initWidget must be called once after the widget is built. It
 * fills the adapter from FontModel.load(), turns taps into Font values for onValueChangeListener,
 * and mirrors the LiveData's current and later values into the highlighted row and scroll
 * position. Positions pass both ways between the adapter's list and a fresh FontModel.load(), so
 * both must keep the same order.
 */
package com.example.postermaker.ui.widgets.fontsWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.data.Font
import com.example.postermaker.data.FontModel
import com.example.postermaker.databinding.LayoutFontsWidgetBinding
import com.example.postermaker.extensions.onUIThread
import com.example.postermaker.ui.utils.SizeUtils
import com.example.postermaker.ui.utils.recyclerview.layout.CenterLayoutManager

class FontsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutFontsWidgetBinding

    init {
        initViews()
    }

    private fun initViews() {
        binding =
            LayoutFontsWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    lateinit var onValueChangeListener: ((value: Any) -> Unit)

    private fun returnValue(value: Any) {
        if (::onValueChangeListener.isInitialized)
            onValueChangeListener.invoke(value)
    }


    /**
     * The font is matched by sequenceID, not by identity. A font that is not in FontModel.load()
     * is ignored and leaves the selection unchanged.
     */
    private fun setWidgetValue(model: Font) {
        val selectionIndex =
            FontModel.load().indexOfFirst { it.sequenceID == model.sequenceID }
        if (selectionIndex != -1)
            onUIThread {
                val recyclerView = binding.recycler
                val adapter = recyclerView
                    .adapter as FontsAdapter
                // Setting the index redraws every row with the new highlight before the list
                // scrolls to it.
                adapter.selectedIndex = selectionIndex

                val viewAtPosition: View?

                viewAtPosition = recyclerView
                    .findViewHolderForLayoutPosition(selectionIndex)?.itemView

                val viewWidth = (viewAtPosition?.width ?: 0)

                val halfSpace = SizeUtils.screenWidth / 2
                val halfLeftPos = (viewWidth / 2)

                recyclerView.smoothScrollToPosition(selectionIndex)

            }
    }

    fun initWidget(
        observableValue: MutableLiveData<Font>
    ) {
        val recyclerView = binding.recycler
        val fontsAdapter = FontsAdapter()
        val context = recyclerView.context
        recyclerView.layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        fontsAdapter.setAdapterData(FontModel.load())
        recyclerView.adapter = fontsAdapter


        // The tapped position indexes a fresh FontModel.load(). If that order differed from the
        // adapter's list, the wrong font would be reported.
        fontsAdapter.snapListener = {

            val item = FontModel.load()[it]
            returnValue(item)
        }

        // Applies any existing value at once. When the owner becomes active, observe may deliver
        // the same value again, which just reselects the same row.
        observableValue.value?.let {
            setWidgetValue(it)
        }

        // Throws ClassCastException if the widget's context is not itself a LifecycleOwner, such
        // as a wrapped context.
        observableValue.observe(this.context as LifecycleOwner, {
            setWidgetValue(it)
        })
    }

}
