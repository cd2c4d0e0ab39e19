/*
 * A bottom sheet for choosing a background image by category, or for handing off to the camera
 * instead. onCreateView inflates the layout and wires up the tab strip, the two-column item grid
 * and the close and camera buttons. onCreateDialog observes the view model's category list; when
 * it arrives, it fills both adapters and restores the last opened tab. Picking a tab loads that
 * category into the grid, and tapping an item passes its bitmap to bgListener and closes the
 * sheet. The observer uses tabsAdapter and views that onCreateView sets, so it must not run before
 * that.
 */
package com.example.postermaker.ui.background

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.postermaker.R
import com.example.postermaker.data.GradientsModel
import com.example.postermaker.extensions.update
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.background.model.BackgroundCatModel
import com.example.postermaker.ui.background.vm.BackgroundsViewModel
import com.example.postermaker.ui.utils.SizeUtils
import com.example.postermaker.ui.utils.recyclerview.RecyclerViewMargin
import com.example.postermaker.ui.utils.recyclerview.layout.CenterLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BackgroundPickerDialog : BottomSheetDialogFragment() {

    lateinit var backgroundsAdapter: BackgroundPickerItemsAdapter
    lateinit var backgroundsRecycler: RecyclerView
    lateinit var backgroundLoadingIndicator: LinearLayout
    var bgListener: ((background: Bitmap) -> Unit)? = null
    var cameraListener: (() -> Unit)? = null
    var backgroundsList: MutableList<BackgroundCatModel> = mutableListOf()

    private lateinit var tabsAdapter: BackgroundPickerTabAdapter

    /**
     * Half the screen height, multiplied before dividing so integer division truncates only once;
     * a 1999 px screen gives 999.
     */
    private fun getBottomSheetDialogDefaultHeight(): Int {
        return SizeUtils.screenHeight * 50 / 100
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val backgroundsViewModel = ViewModelProvider(this)[BackgroundsViewModel::class.java]
        // Each emission rebuilds the grid adapter. An empty list makes the index 0 lookup throw,
        // and the catch then skips the remaining steps. The loading indicator is hidden in every
        // case.
        backgroundsViewModel.backgrounds.observe(this) { backgrounds ->
            try {
                val gradientsModel = GradientsModel.fromJson()
                backgroundsList.update(backgrounds)
                tabsAdapter.setAdapterData(backgroundsList)
                tabsAdapter.gradientsModel = gradientsModel

                // Item taps go to bgListener and then dismiss this dialog.
                backgroundsAdapter = BackgroundPickerItemsAdapter {
                    bgListener?.invoke(it)
                    dialog.dismiss()
                }
                backgroundsAdapter.gradientsModel = gradientsModel

                backgroundsAdapter.updateValue(backgroundsList[0])
                backgroundsRecycler.adapter = backgroundsAdapter

                // Category 0 is already shown by the line above, so only a later saved index needs
                // selecting.
                if (Properties.lastOpenedBackgroundCategory > 0) {
                    tabsAdapter.setSelection(Properties.lastOpenedBackgroundCategory)
                }
            } catch (_: Exception) {
            }
            backgroundLoadingIndicator.visibility = View.GONE
        }

        // Runs once the sheet is on screen. Clearing the container's background leaves only the
        // inflated layout visible. Forcing STATE_EXPANDED opens the sheet at full height instead
        // of its collapsed peek.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout
            if (bottomSheet != null) {
                bottomSheet.setBackgroundResource(android.R.color.transparent)
                val behavior = BottomSheetBehavior.from(bottomSheet)

                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val binding = inflater.inflate(R.layout.layout_background_picker_dialog, container, false)

        binding.findViewById<ImageView>(R.id.crossBtn).setOnClickListener {
            dismiss()
        }

        backgroundLoadingIndicator = binding.findViewById(R.id.backgroundLoadingIndicator)

        backgroundsRecycler = binding.findViewById(R.id.itemsRecycler)
        binding.findViewById<CardView>(R.id.cameraIconBgPickerDialog).setOnClickListener {
            cameraListener?.invoke()
            dismiss()
        }
        backgroundsRecycler.layoutManager = GridLayoutManager(backgroundsRecycler.context, 2, GridLayoutManager.VERTICAL, false)

        val tabsRecycler = binding.findViewById<RecyclerView>(R.id.tabsRecycler)
        tabsRecycler.layoutManager = CenterLayoutManager(tabsRecycler.context, RecyclerView.HORIZONTAL, false)

        // Receives the tapped tab index and whether to animate the scroll. If a tab fires before
        // data has loaded, backgroundsAdapter is still uninitialized and throws; the catch ignores
        // that tap.
        tabsAdapter = BackgroundPickerTabAdapter { index, smooth ->
            try {
                if (smooth) {
                    tabsRecycler.smoothScrollToPosition(index)
                } else {
                    tabsRecycler.scrollToPosition(index)
                }
                // Guards against tab positions beyond the loaded categories. The stored index is
                // what onCreateDialog restores on the next open.
                if (index < backgroundsList.size) {
                    Properties.lastOpenedBackgroundCategory = index
                    backgroundsAdapter.updateValue(backgroundsList[index])
                }
            } catch (_: Exception) {
            }
        }

        tabsRecycler.adapter = tabsAdapter

        // Spaces the tabs apart with a margin of 20.
        tabsRecycler.addItemDecoration(RecyclerViewMargin(20))

        return binding
    }

}
