package com.example.postermaker.ui.draft.model

import com.example.postermaker.ui.stickerView.CGSize
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.templates.model.ImageLabelModel

class DraftModel {

    var image: String = ""
    var id: Int? = null
    var size: CGSize = CGSize.zero
    /**
     * Drafts opened for editing must have this set, because DraftsFragment unwraps it with !!.
     */
    var category: CategoryTemplatedModel? = null
    var stickers: MutableList<ImageLabelModel> = mutableListOf()
}
