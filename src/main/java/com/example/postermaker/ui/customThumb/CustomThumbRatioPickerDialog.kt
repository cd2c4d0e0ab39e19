/*
 * Lets the user pick a preset cover size from a three-column grid in an AlertDialog and then opens
 * the thumbnail editor for it. presentPicker fills the grid from DataSource. Tapping an item
 * dismisses the dialog and passes that CoverModel to onSizeChoose. A model with fixed dimensions
 * is sent to CustomThumbnailEditingActivity, while one with a zero dimension is routed to
 * presentCustomSizePicker.
 */
package com.example.postermaker.ui.customThumb

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.R
import com.example.postermaker.data.DataSource
import com.example.postermaker.ui.coverMaker.models.CoverModel
import com.example.postermaker.ui.customThumb.presentation.CustomRatioPickerAdapter
import com.example.postermaker.ui.utils.recyclerview.RecyclerAllSidesMargin
import java.io.Serializable

class CustomThumbRatioPickerDialog {


   companion object {
      /**
       * The class has no fields, so this shared instance carries no state between calls.
       */
      val shared = CustomThumbRatioPickerDialog()
   }

   fun onSizeChoose(context: Context, model: CoverModel) {
      // A zero in either dimension means the size is not fixed, so a model with width 0 never
      // opens the editor.
      if (model.width == 0 || model.height == 0) {
         presentCustomSizePicker(context)
         return
      }

      context.startActivity(
         Intent(context, CustomThumbnailEditingActivity::class.java)
            .putExtra("model", model as Serializable)
      )
   }


   private fun presentCustomSizePicker(context: Context) {

      val widthWithHeightDefaultRatio = mutableListOf(
         1, 0.5, 0.6, 3, 1.5, 0.75,
         4, 1.33, 1.25, 1.777, 1.99, 2.6
      )
   }

   fun presentPicker(context: Context) {
      val builder = AlertDialog.Builder(context)
      val inflater = LayoutInflater.from(context)
      val view = inflater.inflate(R.layout.layout_dialog_custom_thumb_picker, null, false)
      builder.setView(view)
      val dialog = builder.create()
      view.findViewById<RecyclerView>(R.id.recycler).apply {
         layoutManager = GridLayoutManager(context, 3)
         adapter = CustomRatioPickerAdapter(DataSource.buildCustomThumbDataSource()) {
            // The dialog is dismissed first so that it does not stay on screen behind the new
            // activity.
            dialog.dismiss()
            onSizeChoose(context, model = it)
         }
         addItemDecoration(RecyclerAllSidesMargin(0, 0, 15, 0))
      }
      // Both buttons only close the dialog; a size is chosen solely by tapping a grid item.
      view.findViewById<TextView>(R.id.continueBtn).setOnClickListener {
         dialog.dismiss()
      }
      view.findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
         dialog.dismiss()
      }
      dialog.setCancelable(true)
      try {
         // A transparent window background lets the inflated layout's own background and shape
         // show.
         dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
         dialog.show()
      } catch (e: Exception) {
         // Any failure while showing is printed, and the dialog simply does not appear.
         e.printStackTrace()
      }
   }
}
