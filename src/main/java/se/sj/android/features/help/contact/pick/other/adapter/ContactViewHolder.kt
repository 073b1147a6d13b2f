/*
 * Looks up a row's icon and text views once at construction, then fills them from a ContactItem on
 * each bind.
 */
package se.sj.android.features.help.contact.pick.other.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melsanor.apputils.recyclerview.ViewHolder
import se.sj.android.features.help.R

class ContactViewHolder(itemView: View) : ViewHolder(itemView) {
    /**
     * The !! makes construction fail at once if the inflated layout lacks image1 or text1.
     */
    private val icon: ImageView = itemView.findViewById<ImageView>(R.id.image1)!!
    private val text: TextView = itemView.findViewById<TextView>(R.id.text1)!!

    fun bind(item: ContactItem) {
        icon.setImageResource(item.icon)
        text.text = item.text
    }
}
