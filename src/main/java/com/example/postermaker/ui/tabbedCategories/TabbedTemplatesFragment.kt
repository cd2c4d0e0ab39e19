/*
 * Shows one category's templates as a two-column grid, with free template indices first in their
 * natural order and premium ones after them in shuffled order. The category reaches the fragment
 * through its arguments bundle from newInstance, and onCreate reads it back before onCreateView
 * builds the grid. Clicks travel from the adapter's lambda to the hosting activity through
 * SendDataInterface, which onAttach captures. The lifecycle runs onAttach, then onCreate, then
 * onCreateView, so both the category and the callback are in place before any cell can be tapped.
 */
package com.example.postermaker.ui.tabbedCategories

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.example.postermaker.databinding.FragmentTabbedTemplatesBinding
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.tabbedCategories.presentation.TabbedTemplatesAdapter
import com.example.postermaker.ui.templates.model.CategoryModel
import java.util.Collections

class TabbedTemplatesFragment : Fragment() {

    /**
     * Assigned in onCreateView, so reading it before that throws.
     */
    lateinit var binding: FragmentTabbedTemplatesBinding

    /**
     * Stays null until onCreate reads the arguments, and the later !! uses assume the fragment was
     * built through newInstance.
     */
    var categoryModel: CategoryModel? = null
    var mSendDataInterface: SendDataInterface? = null

    interface SendDataInterface {
        fun sendData(data: Int, modelToSend: CategoryModel)
    }

    companion object {
        @JvmStatic
        fun newInstance(categoryModel: CategoryModel): TabbedTemplatesFragment {
            val fragment = TabbedTemplatesFragment()
            val bundle = Bundle()
            // The key must match the one read in onCreate.
            bundle.putSerializable("model", categoryModel)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryModel = it.getSerializable("model") as CategoryModel
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTabbedTemplatesBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        // The adapter passes a 1-based template number, and this forwards it together with the
        // current category.
        val adapter = TabbedTemplatesAdapter {
            val model = categoryModel as CategoryModel
            mSendDataInterface!!.sendData(it, model)
        }

        // Free templates keep their order at the start; premium ones follow in random order.
        val freeTempsEndNumber =
            if (Properties.premiumLocales.contains(Properties.userCountry)) {
                3
            } else {
                (categoryModel!!.count / 2).toInt()
            }

        // Take a count of 7 in a non-premium locale: the cutoff is 7/2, truncated to 3. Free
        // indices are 0..2 and premium indices are 3..6. In a premium locale the cutoff is fixed
        // at 3.
        val freeTempsList: ArrayList<Int> = arrayListOf()
        for (i in 0 until freeTempsEndNumber) {
            freeTempsList.add(i)
        }

        val proTempsList: ArrayList<Int> = arrayListOf()
        for (i in freeTempsEndNumber until categoryModel!!.count.toInt()) {
            proTempsList.add(i)
        }
        // The shuffle runs on every onCreateView, so recreating the view reorders the premium
        // templates.
        Collections.shuffle(proTempsList)

        val templatesList: ArrayList<Int> = arrayListOf()

        templatesList.addAll(freeTempsList)
        templatesList.addAll(proTempsList)

        // itemsList is set before model because the model setter calls notifyDataSetChanged.
        adapter.apply {
            itemsList = templatesList
            model = categoryModel!!
        }
        binding.templatesRecycler.apply {
            layoutManager = GridLayoutManager(this@TabbedTemplatesFragment.context, 2)
            this.adapter = adapter
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assumes the host context is an Activity.
        val activity: Activity = context as Activity

        // If the activity does not implement SendDataInterface, the cast throws
        // ClassCastException, which is a RuntimeException. The catch swallows it and the callback
        // stays null.
        try {
            mSendDataInterface = activity as SendDataInterface
        } catch (e: RuntimeException) {
            // do nothing
        }


    }

}
