/*
 * Shows a bottom sheet of sticker categories as tabs in a pager, filled from a list that a view
 * model publishes. onCreateDialog registers the list observer and sizes the sheet once it is
 * shown, while onCreateView inflates the layout and builds the adapter and pager. The observer
 * changes the tabs only after those views exist, which it checks with isInitialized. Each page's
 * StickersFragment is initialised when that page is selected. selectedCategory picks the tab to
 * open, and cameraListener runs when the import button is tapped, just before the sheet closes.
 */
package com.example.postermaker.ui.editing

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.example.postermaker.R
import com.example.postermaker.extensions.update
import com.example.postermaker.ui.editing.presentation.StickersFragment
import com.example.postermaker.ui.editing.presentation.StickersTabsAdapter
import com.example.postermaker.ui.editing.vm.StickersViewModel
import com.example.postermaker.ui.utils.SizeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout

class StickersDialogFragment : BottomSheetDialogFragment() {

    private lateinit var tabAdapter: StickersTabsAdapter
    private lateinit var stickersViewPager: ViewPager

    lateinit var backgroundLoadingIndicator: LinearLayout

    var cameraListener: (() -> Unit)? = null

    var selectedCategory = ""

    private fun getBottomSheetDialogDefaultHeight(): Int {
        // Multiplying before dividing keeps integer precision, so a 2000 px screen gives 1600 px.
        return SizeUtils.screenHeight * 80 / 100
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.BOTTOM)

        // The observer is bound to the dialog fragment's lifecycle rather than the view's, so if a
        // list arrives before onCreateView has built the adapter, that whole update is skipped.
        ViewModelProvider(this).get(StickersViewModel::class.java).stickers.observe(this) { list ->
            if (::tabAdapter.isInitialized) {
                tabAdapter.categories.update(list)
                // A new StickersFragment is made for every category on every emission, replacing
                // the previous set.
                tabAdapter.fragments.update(list.map { StickersFragment.newInstance(it) }.toMutableList())
                tabAdapter.notifyDataSetChanged()
                if (::stickersViewPager.isInitialized) {
                    // Last category matching the selected name, first tab otherwise
                    var targetIndex = 0
                    for (index in list.indices) {
                        if (list[index].name == selectedCategory) {
                            targetIndex = index
                        }
                    }
                    // Example: with categories [A, B, C] and selectedCategory "B", targetIndex is
                    // 1 and the pager jumps straight there. With no match, the pager goes to 1 and
                    // then back to 0, so a page change occurs and tab 0's initViews runs through
                    // onPageSelected.
                    if (targetIndex == 0) {
                        // With a single tab already shown no page change can fire, so it is
                        // initialised directly.
                        if (list.size == 1 && stickersViewPager.currentItem == 0) {
                            (tabAdapter.getItem(0) as? StickersFragment)?.initViews()
                        }
                        stickersViewPager.currentItem = 1
                    }
                    // This also runs after the detour above, and it is the final position shown.
                    stickersViewPager.currentItem = targetIndex
                }

                if (::backgroundLoadingIndicator.isInitialized) {
                    // The loading indicator is hidden only once a list has actually been applied
                    // to the tabs.
                    backgroundLoadingIndicator.visibility = View.GONE
                }
            }
        }

        dialog.setOnShowListener {
            // The cast assumes Material's sheet container is a FrameLayout; any other type would
            // throw here.
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            //slide up the popup with maximum height.
            bottomSheet.setBackgroundResource(android.R.color.transparent)
            val bottomSheetBehaviour: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
            val layoutParams: ViewGroup.LayoutParams = bottomSheet.layoutParams
            // A fixed height plus STATE_EXPANDED makes the sheet open fully at 80% of the screen
            // rather than at a peek height.
            layoutParams.height = getBottomSheetDialogDefaultHeight()
            bottomSheet.layoutParams = layoutParams
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_add_sticker_dialog, container, false)
        backgroundLoadingIndicator = view.findViewById(R.id.backgroundLoadingIndicator)
        // Initialize views and other setup
        val tabLayout = view.findViewById<TabLayout>(R.id.stickersTabLayout)
        stickersViewPager = view.findViewById<ViewPager>(R.id.stickersViewPager)

        // childFragmentManager makes this dialog fragment the owner of the tab fragments.
        tabAdapter = StickersTabsAdapter(childFragmentManager)
        stickersViewPager.adapter = tabAdapter
        tabLayout.setupWithViewPager(stickersViewPager)

        stickersViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // This runs on every selection, including return visits, so initViews may be called
            // more than once per fragment.
            override fun onPageSelected(position: Int) {
                (tabAdapter.getItem(position) as? StickersFragment)?.initViews()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        view.findViewById<AppCompatTextView>(R.id.importBtnStickers).setOnClickListener {
            // Hand over to the camera listener, then close the sheet
            cameraListener?.invoke()
            dismiss()
        }

        return view
    }

}
