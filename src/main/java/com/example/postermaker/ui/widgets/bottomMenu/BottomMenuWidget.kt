/*
 * A bottom bar that inflates three buttons and routes every tap into a SelectedPositionViewModel
 * shared through the hosting context, so other views observing selectedPosition can react. Taps on
 * the thumbnail, add and draft buttons post positions 0, 1 and 2, and setSelection offers the same
 * path to code.
 */
package com.example.postermaker.ui.widgets.bottomMenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.example.postermaker.R
import com.example.postermaker.databinding.LayoutBottomMenuWidgetBinding

class BottomMenuWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutBottomMenuWidgetBinding
    lateinit var viewModel: SelectedPositionViewModel

    init {
        initViews()
    }

    private fun initViews() {
        binding =
            LayoutBottomMenuWidgetBinding.inflate(LayoutInflater.from(context), this, true)

        // The context must be a ViewModelStoreOwner, and at the lifecycleOwner line also a
        // LifecycleOwner, such as an activity, or the cast throws. Widgets under the same owner
        // get the same view model instance.
        viewModel = (context as ViewModelStoreOwner).let {
            ViewModelProvider(it).get(
                SelectedPositionViewModel::class.java
            )
        }
        binding.viewModel = viewModel
        binding.lifecycleOwner = context as LifecycleOwner

        binding.thumbnailBtn.initData(
            resources.getString(R.string.thumbnails),
            R.drawable.ic_thumb_icon,
            0
        )

        binding.draftBtn.initData(
            resources.getString(R.string.drafts),
            R.drawable.ic_baseline_favorite_24,
            2
        )

        setupDefaults()
        setupEvents()
    }

    private fun setupDefaults() {
    }

    private fun setupEvents() {
        binding.thumbnailBtn.setOnClickListener {
            setSelection(0)
        }

        binding.addBtn.setOnClickListener {
            setSelection(1)
        }

        binding.draftBtn.setOnClickListener {
            setSelection(2)
        }
    }

    fun setSelection(position: Int) {
        // postValue delivers on the main thread later, so observers see the value only after this
        // returns. If several values are posted before delivery, only the last one arrives.
        viewModel.selectedPosition.postValue(position)
    }
}
