/*
 * Provides four buttons (top, right, bottom and left), and each one reports its NudgeDirection
 * through onNudgeDirectionListener when clicked. The click handlers are wired while the layout is
 * inflated in the constructor, so the listener can be assigned at any time afterwards, and clicks
 * made before then are ignored.
 */
package com.example.postermaker.ui.widgets.nudge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.postermaker.databinding.LayoutNudgeWidgetBinding

class NudgeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ): ConstraintLayout(context, attrs, defStyleAttr) {




    private lateinit var binding: LayoutNudgeWidgetBinding

    lateinit var onNudgeDirectionListener: (NudgeDirection) -> Unit


    init {
        initViews()
    }


    private fun initViews() {
        binding = LayoutNudgeWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        binding.top.setOnClickListener {
            onValueChanged(NudgeDirection.TOP)
        }

        binding.right.setOnClickListener {
            onValueChanged(NudgeDirection.RIGHT)
        }

        binding.bottom.setOnClickListener {
            onValueChanged(NudgeDirection.BOTTOM)
        }

        binding.left.setOnClickListener {
            onValueChanged(NudgeDirection.LEFT)
        }

    }

    /**
     * All four buttons go through this single path, and the isInitialized check stops an
     * unassigned lateinit listener from throwing on an early click.
     */
    private fun onValueChanged(direction: NudgeDirection) {
        if (::onNudgeDirectionListener.isInitialized) {
            onNudgeDirectionListener.invoke(direction)
        }
    }


}
