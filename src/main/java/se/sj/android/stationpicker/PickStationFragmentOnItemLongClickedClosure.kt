/*
 * A one-row list adapter for a long-press menu. Its single entry reads either remove-favourite or
 * add-favourite, depending on the isFavourite flag fixed at construction.
 */
package se.sj.android.stationpicker

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R

class PickStationFragmentOnItemLongClickedClosure internal constructor(
    private val isFavourite: Boolean,
) : BaseAdapter() {

    override fun getCount(): Int = 1

    /**
     * The single row carries no data object, so getItem returns null and getItemId returns 0.
     */
    override fun getItem(i: Int): Any? = null

    override fun getItemId(i: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused when one is supplied; otherwise item_1_line is
        // inflated. That layout must contain a title view.
        val view = convertView ?: parent.inflate(R.layout.item_1_line)
        view.findViewById<TextView>(R.id.title)!!.text = view.context.getString(
            if (isFavourite) R.string.traffic_removeFavourite_action else R.string.traffic_addFavorite_action
        )
        return view
    }
}
