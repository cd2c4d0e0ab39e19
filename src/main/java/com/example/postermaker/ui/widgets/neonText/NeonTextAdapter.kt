/*
 * Shows a fixed list of 32 text style previews loaded from asset images and reports the tapped one
 * to the listener as a one-based number. Row n binds textStyles/text(n+1).png, and a click passes
 * adapterPosition+1, so the number reported matches the image file index.
 */
package com.example.postermaker.ui.widgets.neonText

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.postermaker.R
import com.example.postermaker.extensions.getImageFromAssets

class NeonTextAdapter(private val listener: (Int)-> Unit): RecyclerView.Adapter<NeonTextAdapter.MyViewHolder>() {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_neon_text_item, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Fixed at 32, so the list expects text1.png through text32.png to exist.
     */
    override fun getItemCount(): Int =32


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
       holder.imgTextStyle.getImageFromAssets("textStyles/text${position+1}.png")

    }


   inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val imgTextStyle: AppCompatImageView = itemView.findViewById(R.id.imgTextStyle)

        init {
            itemView.setOnClickListener {
                listener.invoke(adapterPosition+1)
            }
        }
    }



}
