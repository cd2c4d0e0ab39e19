/*
 * A fragment that shows one sticker category in a three-column grid and forwards the chosen
 * sticker path to its host activity. The category model comes from the "model" argument set by
 * newInstance and is read in onCreate. The host is captured in onAttach when it implements
 * SendStickerToEditingAct. initViews uses the inflated binding, so it has to run after
 * onCreateView.
 */
package com.example.postermaker.ui.editing.presentation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.example.postermaker.databinding.FragmentStickersBinding
import com.example.postermaker.ui.editing.model.StickersModel

class StickersFragment : Fragment() {

    var stickerCategoryModel: StickersModel? = null

    private lateinit var binding: FragmentStickersBinding


    var mSendStickerToEditingAct: SendStickerToEditingAct? = null

    companion object {
        @JvmStatic
        fun newInstance(model: StickersModel): StickersFragment {
            val fragment = StickersFragment()

            val bundle = Bundle()
            bundle.putSerializable("model", model)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Any failure here, such as a null category model or a binding not yet inflated, is printed
     * instead of thrown, and the grid stays without an adapter.
     */
    fun initViews() {
        try {
            binding.stickersRecycler.apply {
                layoutManager = GridLayoutManager(context, 3)
                adapter = StickersAdapter({ full ->
                    mSendStickerToEditingAct!!.sendStickerNow(full)
                }, stickerCategoryModel!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStickersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val tempActivity = context as Activity
        try {
            // If the activity does not implement the interface, the cast exception is swallowed
            // and mSendStickerToEditingAct stays null.
            mSendStickerToEditingAct = tempActivity as SendStickerToEditingAct
        } catch (_: Exception) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            @Suppress("DEPRECATION")
            stickerCategoryModel = it.getSerializable("model") as StickersModel
        }
    }

    interface SendStickerToEditingAct {
        fun sendStickerNow(data: String)
    }
}
