/*
 * Horizontal linear layout manager that snaps the item nearest the center and reports which
 * position is centered. After every layout pass and horizontal scroll it asks the LinearSnapHelper
 * for the snapped view. It fires onCenterChanged only when that position differs from the last
 * one. A flag comes with it: true for scrolling, increment and decrement, false for scrollTo.
 */
package com.example.postermaker.ui.widgets.sizeWidget

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class CGLayoutManager(
    orientation: Int = RecyclerView.HORIZONTAL,
    reverseLayout: Boolean = false,
   recycler: RecyclerView
) : LinearLayoutManager(recycler.context,orientation, reverseLayout) {
    /**
     * This starts at 0, so a first layout centered on position 0 does not fire the callback.
     */
    private var currentPosition = 0
    private val snapHelper = LinearSnapHelper()
    private var returnValue = true

    init {
        snapHelper.attachToRecyclerView(recycler)
    }
    lateinit var onCenterChanged : (position:Int,returnValue: Boolean)->Unit

    private fun findCenter(){
        val view = snapHelper.findSnapView(this)
        view?.let {
            val position = getPosition(it)
            if (currentPosition!=position){
                currentPosition = position
                if (::onCenterChanged.isInitialized){
                    onCenterChanged(position, returnValue)
                }
            }
        }
    }
    fun incrementValue(){
        returnValue = true
        // Moves two positions, for example from 10 to 12. The callback comes from the layout pass
        // that scrollToPosition requests.
        scrollToPosition(currentPosition+2)
    }
    fun decrementValue(){
        returnValue = true
        scrollToPosition(currentPosition-2)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        findCenter()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (orientation == HORIZONTAL) {
        val scroll = super.scrollHorizontallyBy(dx, recycler, state)
            returnValue = true
        findCenter()
        return scroll
        }
        return 0
    }

    fun scrollTo(value: Int) {
       // Cleared so that the layout pass caused by scrollToPosition reports false. Any later
       // scroll or step sets it back to true.
       returnValue = false
        scrollToPosition(value)
    }
}
