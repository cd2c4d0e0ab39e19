/*
 * Option entry pairing a name and image Int with a widget type, defaulting to ANY.
 */
package com.example.postermaker.data

data class OptionDataModel(val name:String, val image: Int, val type: DataSource.WidgetType = DataSource.WidgetType.ANY)
