/*
 * Hosts one background category as a two-column grid and forwards the picked bitmap to the host
 * activity. newInstance stores the category in arguments under "model", and onCreate reads it
 * back. onAttach casts the activity to SendBackgroundToBackgroundChoosingActivity, and
 * onCreateView inflates the binding and builds the adapter. If the activity does not implement the
 * interface, the cast fails silently, the callback stays null and selections go nowhere.
 */
package com.example.postermaker.ui.coverMaker.presentation

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.example.postermaker.data.GradientsModel
import com.example.postermaker.databinding.FragmentBackgroundChoosingBinding
import com.example.postermaker.ui.background.model.BackgroundCatModel

class BackgroundChoosingFragment : Fragment() {

    lateinit var binding: FragmentBackgroundChoosingBinding

    var mSendStickerToEditingAct: SendBackgroundToBackgroundChoosingActivity? = null
    var stickerCategoryModel: BackgroundCatModel? = null



    /**
     * Implemented by the host activity to receive the selected background bitmap.
     */
    interface SendBackgroundToBackgroundChoosingActivity {
        fun sendBackgroundNow(data: Bitmap)
    }

    /**
     * Gradients are loaded through GradientsModel.fromJson on every view creation and given to the
     * adapter whatever the category. Any failure is printed and leaves the grid without an
     * adapter.
     */
    private fun initViews() {
        try {
            val gradients = GradientsModel.fromJson()
            binding.backgroundsRecycler.apply {
                layoutManager = GridLayoutManager(context, 2)
                // With no category in the arguments, no adapter is set and the grid stays empty.
                stickerCategoryModel?.let {
                    val adapter = BackgroundChoosingAdapter(it) { bitmap ->
                        mSendStickerToEditingAct?.sendBackgroundNow(bitmap)
                    }
                    adapter.gradientsModel = gradients
                    this.adapter = adapter
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mSendStickerToEditingAct = (context as Activity) as SendBackgroundToBackgroundChoosingActivity
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key "model" must match the one used in newInstance.
            stickerCategoryModel = it.getSerializable("model") as BackgroundCatModel
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBackgroundChoosingBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    companion object {
        /*
     * creates an instance of this fragment and passes the category model
     * to it as an argument bundle
     * */
        @JvmStatic
        fun newInstance(model: BackgroundCatModel)
                : BackgroundChoosingFragment {
            return BackgroundChoosingFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("model", model)
                }
            }
        }
    }
}
