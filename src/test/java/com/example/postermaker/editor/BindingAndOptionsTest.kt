/*
 * Checks the option data behind the editor's menus: a layout_flex_item row bound through data
 * binding, and the lists that DataSource.buildDataSource returns for each WidgetType. Labels are
 * compared with strings read from the resources, so the tests do not depend on one language.
 */
package com.example.postermaker.editor

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment
import com.example.postermaker.R
import com.example.postermaker.data.DataSource
import com.example.postermaker.data.DataSource.WidgetType
import com.example.postermaker.data.OptionDataModel
import com.example.postermaker.databinding.LayoutFlexItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingAndOptionsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun anOptionRowBindsItsOptionAndSelection() {
        val row = DataBindingUtil.inflate<LayoutFlexItemBinding>(LayoutInflater.from(context), R.layout.layout_flex_item, null, false)
        row.data = OptionDataModel(context.getString(R.string.fonts), R.drawable.ic_option_fonts, WidgetType.FONTS)
        row.selection = true
        // executePendingBindings applies the new values at once; otherwise the binding would apply
        // them only on the next frame.
        row.executePendingBindings()

        assertEquals(context.getString(R.string.fonts), row.text.text.toString())
        // A selected row shows blueAppColor text, and clearing the selection switches it to
        // textColorMain.
        assertEquals(context.getColor(R.color.blueAppColor), row.text.currentTextColor)
        row.selection = false
        row.executePendingBindings()
        assertEquals(context.getColor(R.color.textColorMain), row.text.currentTextColor)
    }

    @Test
    fun optionListsCarryTheirTypesWithLabelsFromTheResources() {
        // Resolves string ids to their text, in the order given.
        fun names(vararg ids: Int) = ids.map { context.getString(it) }
        val text = DataSource.buildDataSource(WidgetType.CLIP_TEXT_OPTIONS, context)
        assertEquals(names(R.string.neons, R.string.fonts, R.string.resize, R.string.rotation, R.string.color, R.string.opacity,
            R.string.text_alignment, R.string.text_styles, R.string.shadow, R.string.borders, R.string.nudge), text.map { it.name })
        // The second text option, fonts, carries the FONTS type.
        assertEquals(WidgetType.FONTS, text[1].type)
        val image = DataSource.buildDataSource(WidgetType.CLIP_IMAGE_OPTIONS, context)
        // Image options are compared by type rather than by label.
        assertEquals(listOf(WidgetType.RESIZE, WidgetType.ROTATION, WidgetType.COLOR, WidgetType.OPACITY, WidgetType.NUDGE), image.map { it.type })
        assertEquals(names(R.string.neons, R.string.text, R.string.background, R.string.stickers),
            DataSource.buildDataSource(WidgetType.EDIT_SCREEN, context).map { it.name })
        assertEquals(names(R.string.left, R.string.center, R.string.right),
            DataSource.buildDataSource(WidgetType.TEXT_ALIGNMENT, context).map { it.name })
        // a type that opens a widget of its own has no option list
        assertTrue(DataSource.buildDataSource(WidgetType.RESIZE, context).isEmpty())
    }
}
