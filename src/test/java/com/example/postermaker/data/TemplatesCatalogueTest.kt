/*
 * Observes TemplatesViewModel.categories and checks the loaded category list: its order, its
 * indexes, one translation and one template count.
 */
package com.example.postermaker.data

import com.example.postermaker.AppRule
import com.example.postermaker.idleMain
import com.example.postermaker.ui.templates.model.CategoryModel
import com.example.postermaker.ui.templates.vm.TemplatesViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TemplatesCatalogueTest {
    @get:Rule val app = AppRule()

    @Test
    fun categoriesArriveInIndexOrder() {
        val received = mutableListOf<List<CategoryModel>>()
        // observeForever keeps the LiveData active without a lifecycle. Every emission is kept, so
        // the last one can be read after idleMain.
        TemplatesViewModel().categories.observeForever { received.add(it) }
        idleMain()

        // The database keys sort education, gaming, vlog; the list follows the "index" child.
        val categories = received.last()
        assertEquals(listOf("Gaming", "Vlog", "Education"), categories.map { it.name })
        assertEquals(listOf(0, 1, 2), categories.map { it.index })
        assertEquals("ألعاب", categories[0].trans["ar"])
        // The count is compared as a Long, 6 for Gaming.
        assertEquals(6L, categories[0].count)
    }
}
