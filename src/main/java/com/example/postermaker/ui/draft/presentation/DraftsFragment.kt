/*
 * Screen listing saved drafts in a two-column grid, fed by a DraftViewModel built over the app
 * database. onCreateView inflates the binding and then calls initViews, which observes getAll()
 * for the view's lifetime, refreshes the adapter and toggles the empty-state text. Tapping a draft
 * opens a dialog whose result either copies the draft into a new TemplateViewModel and starts
 * editing, or deletes the draft.
 */
package com.example.postermaker.ui.draft.presentation

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.example.postermaker.R
import com.example.postermaker.data.room.AppDatabase
import com.example.postermaker.databinding.FragmentDraftsBinding
import com.example.postermaker.extensions.startEditing
import com.example.postermaker.ui.draft.vm.DraftViewModel
import com.example.postermaker.ui.draft.vm.DraftViewModelFactory
import com.example.postermaker.ui.homeScreen.MainFragment
import com.example.postermaker.ui.templates.model.TemplateViewModel

class DraftsFragment : Fragment() {

    private lateinit var binding: FragmentDraftsBinding
    private lateinit var draftAdapter: DraftsAdapter
    var mSendCallback: MainFragment.SendCallback? = null

    private fun initViews() {
        // Returns without wiring anything if the fragment is detached; binding must already be
        // inflated, which onCreateView does first.
        val context = context ?: return

        val draftsViewModel : DraftViewModel =
            ViewModelProvider(
                this,
                DraftViewModelFactory(
                    AppDatabase.getInstance(context)
                )
            ).get(DraftViewModel::class.java)

        draftAdapter = DraftsAdapter { draft ->
            showActions(context){
                when(it){
                    0 ->{
                        // Copies the stored draft into a fresh TemplateViewModel; the non-null
                        // assertion requires the draft to have a category.
                        val vm = TemplateViewModel()
                        vm.draftId = draft.id
                        vm.category = draft.category!!
                        vm.size = draft.size
                        vm.views.addAll(draft.stickers)
                        context.startEditing(vm)
                    }
                    1 ->{
                        draftsViewModel.deleteDraft(draft)
                    }
                }
            }
        }

        binding.recycler
            .apply {
                layoutManager = GridLayoutManager(this.context,2)
                adapter = draftAdapter
            }

        // Each emission replaces the whole grid, and with an empty list the grid is cleared and
        // the empty-state text shown.
        draftsViewModel.getAll().observe(viewLifecycleOwner){
            draftAdapter.setAdapterData(it.toMutableList())

            if(it.isEmpty()){
                binding.noDraftsFoundText.visibility = View.VISIBLE
            }else{
                binding.noDraftsFoundText.visibility = View.GONE
            }

        }
    }

    // Reports 0 for edit and 1 for delete to the listener
    private fun showActions(context: Context, sel: (Int)->Unit) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_draft_action_dialog, null, false)
        builder.setView(view)

        val ad = builder.create()

        // Each action dismisses the dialog before reporting, so it is gone before editing starts
        // or the delete is requested.
        view.findViewById<TextView>(R.id.editBtn).setOnClickListener {
            ad.dismiss()
            sel(0)
        }

        view.findViewById<TextView>(R.id.deleteBtn).setOnClickListener {
            ad.dismiss()
            sel(1)
        }

        view.findViewById<TextView>(R.id.cancelBtn).setOnClickListener { ad.dismiss() }

        try {
            // A transparent window background leaves only the inflated layout's own drawing
            // visible.
            if (ad.window != null) {
                ad.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            ad.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the SendCallback cast is guarded; if the activity does not implement it,
        // mSendCallback stays null.
        val activity = context as Activity
        try {
            mSendCallback = activity as MainFragment.SendCallback
        } catch (e: RuntimeException) {

        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentDraftsBinding.inflate(inflater,container,false)

        initViews()

        return binding.root
    }

    companion object {

        @JvmStatic
        fun newInstance(): DraftsFragment {
            return DraftsFragment()
        }
    }
}
