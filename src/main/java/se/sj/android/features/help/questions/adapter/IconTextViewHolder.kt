/*
 * Binds an IconTextItem's drawable resource and text into a row's image and text views.
 */
package se.sj.android.features.help.questions.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import se.sj.android.features.help.R

class IconTextViewHolder(itemView: View) : ItemViewHolder(itemView) {
    /**
     * The non-null assertions make construction throw if the row layout lacks image1 or text1.
     */
    private val icon: ImageView = itemView.findViewById<ImageView>(R.id.image1)!!
    private val text: TextView = itemView.findViewById<TextView>(R.id.text1)!!

    fun bind(item: IconTextItem) {
        icon.setImageResource(item.icon)
        text.text = item.text
    }
}
