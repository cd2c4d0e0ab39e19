/*
 * Grid adapter that shows each draft's thumbnail from the Drafts folder under
 * Properties.storagePath and passes the tapped draft to the callback given at construction.
 */
package com.example.postermaker.ui.draft.presentation

import android.graphics.Color
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.postermaker.R
import com.example.postermaker.databinding.LayoutDraftItemBinding
import com.example.postermaker.extensions.circleProgressDrawable
import com.example.postermaker.helpers.Properties
import com.example.postermaker.ui.draft.model.DraftModel
import java.io.File

class DraftsAdapter(private val itemListener: (DraftModel)-> Unit) : BaseQuickAdapter<DraftModel, BaseViewHolder>(R.layout.layout_draft_item) {

    override fun convert(holder: BaseViewHolder, item: DraftModel) {

        // bind returns null when the item view has no data-binding layout, and then nothing is
        // drawn or wired.
        DataBindingUtil.bind<LayoutDraftItemBinding>(holder.itemView)?.let {

            try{
                val file = File(Properties.storagePath,"Drafts/${item.image}")
                Glide.with(holder.itemView).load(file).placeholder(holder.itemView.context.circleProgressDrawable(Color.BLACK)).into(it.thumbImage)

            }catch (e:Exception){}

            it.executePendingBindings()


            it.root.setOnClickListener { itemListener(item) }
        }
    }


    /**
     * Callers must pass a list separate from the adapter's own data, since clear runs first; the
     * fragment passes a fresh toMutableList() copy on every update.
     */
    fun setAdapterData(list: MutableList<DraftModel>){
        data.clear()
        setNewInstance(list)
    }
}
