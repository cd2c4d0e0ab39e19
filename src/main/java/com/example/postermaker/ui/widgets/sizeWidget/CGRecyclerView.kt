/*
 * RecyclerView that installs a CGLayoutManager on itself and turns its center reports into
 * one-based values. The user-or-programmatic flag is passed on unchanged.
 */
package com.example.postermaker.ui.widgets.sizeWidget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class CGRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :RecyclerView(context,attrs,defStyleAttr){
    var minimumValue = 0
    private fun initViews(){
      val manager = CGLayoutManager(recycler = this)
      layoutManager = manager
        // Centering below minimumValue pulls the list back instead of reporting. With minimumValue
        // 4, center 2 smooth-scrolls to 4, while center 9 reports 10.
        manager.onCenterChanged={i,returnValue->
            if (i < minimumValue) {
                smoothScrollToPosition(minimumValue)
            } else if (::onValueChanged.isInitialized) {
                onValueChanged(i + 1,returnValue)
            }
        }
    }
    lateinit var onValueChanged:(value:Int, returnValue:Boolean)->Unit
    init {
          initViews()
    }

    fun decrementValue(){
        val manager = layoutManager as? CGLayoutManager
        manager?.decrementValue()
    }
    fun incrementValue(){
        val manager = layoutManager as? CGLayoutManager
        manager?.incrementValue()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val value = w/2
        // Padding of half the width on each side lets the first and last items reach the center,
        // where the snap helper looks.
        setPadding(value,0,value,0)
    }

    /**
     * Takes a zero-based position, which is one less than the value onValueChanged reports for it.
     */
    fun setPosition(value: Int) {
        val manager = layoutManager as? CGLayoutManager
        manager?.scrollTo(value)
    }
}
