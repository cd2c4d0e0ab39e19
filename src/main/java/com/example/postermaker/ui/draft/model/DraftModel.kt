/*
 * Room entity for one saved draft, stored as a row of draft_template, whose size, category and
 * sticker list are written and read through DraftConverters.
 */
package com.example.postermaker.ui.draft.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.example.postermaker.ui.stickerView.CGSize
import com.example.postermaker.ui.templates.model.CategoryTemplatedModel
import com.example.postermaker.ui.templates.model.ImageLabelModel

@Entity(tableName = "draft_template")
@TypeConverters(DraftConverters::class)
class DraftModel {

    var image: String = ""
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
    /**
     * The SQL default applies only when an insert omits the column; objects built in Kotlin start
     * from CGSize.zero instead.
     */
    @ColumnInfo(defaultValue = "{\"width\":1920,\"height\":1080}")
    var size: CGSize = CGSize.zero
    var category: CategoryTemplatedModel? = null
    var stickers: MutableList<ImageLabelModel> = mutableListOf()
}
