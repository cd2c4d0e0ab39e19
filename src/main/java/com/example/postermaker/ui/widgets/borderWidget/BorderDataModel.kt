/*
 * Serializable border width and color, both defaulting to zero.
 */
package com.example.postermaker.ui.widgets.borderWidget

import kotlinx.serialization.Serializable

@Serializable
data class BorderDataModel (var width:Int = 0,var color:Int = 0){
    /**
     * Each read builds a new copy, detached from later edits.
     */
    val newObject:BorderDataModel
        get()= BorderDataModel(this.width,this.color)
}
