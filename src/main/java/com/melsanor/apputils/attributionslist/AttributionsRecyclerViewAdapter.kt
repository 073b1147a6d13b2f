/*
 * Shows attributions in a RecyclerView, inflating each item from layoutRes and binding it through
 * AttributionsViewHolder. The list is passed in directly or parsed from an XML resource by
 * AttributionsParser. With includeBonApputils set, Attribution.BONAPPUTILS takes position 0 and
 * the given entries shift down by one. Every setter calls notifyDataSetChanged.
 */
package com.melsanor.apputils.attributionslist

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.XmlRes
import com.melsanor.apputils.appcompat.util.launchCustomTabsIntent
import com.melsanor.apputils.recyclerview.BaseRecyclerViewAdapter
import java.util.Collections

class AttributionsRecyclerViewAdapter @JvmOverloads constructor(context: Context,
                                           attributions: Collection<Attribution> = emptyList(),
                                           private val urlClickListener: (AttributionsViewHolder, Attribution) -> Unit = defaultUrlClickHandler)
    : BaseRecyclerViewAdapter<AttributionsViewHolder>(context) {

    companion object {
        /**
         * Opens the url in a Custom Tab, using the clicked item's context.
         */
        val defaultUrlClickHandler: (AttributionsViewHolder, Attribution) -> Unit = { holder, attribution ->
            launchCustomTabsIntent(holder.itemView.context, attribution.url)
        }
    }

    /**
     * Parses the resource during construction, so a malformed file throws here.
     */
    constructor(context: Context,
                @XmlRes resource: Int,
                urlClickListener: (AttributionsViewHolder, Attribution) -> Unit = defaultUrlClickHandler)
            : this(context, AttributionsParser.parse(context, resource), urlClickListener)

    /**
     * Copied and wrapped, so later changes to the caller's collection do not reach the adapter.
     */
    var attributions: List<Attribution> = Collections.unmodifiableList(attributions.toList())
        set(value) {
            field = Collections.unmodifiableList(value.toList())
            notifyDataSetChanged()
        }

    var includeBonApputils: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    @get:LayoutRes
    @set:LayoutRes
    var layoutRes: Int = R.layout.bon_attribution
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Using the layout id as the view type puts holders inflated from an old layout in a different
     * type once layoutRes changes, so they are not reused.
     */
    override fun getItemViewType(position: Int) = layoutRes

    override fun getItemCount() = attributions.size + if (includeBonApputils) 1 else 0

    /**
     * Example: three attributions with includeBonApputils true gives four items, and position 2
     * maps to attributions[1].
     */
    fun getAttribution(position: Int): Attribution {
        if (includeBonApputils && position == 0)
            return Attribution.BONAPPUTILS
        return attributions[position - if (includeBonApputils) 1 else 0]
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int) =
            AttributionsViewHolder(
                    itemView = inflater.inflate(layoutRes, parent, false),
                    urlClickListener = urlClickListener)

    override fun onBindViewHolder(holder: AttributionsViewHolder, position: Int) =
            holder.bind(getAttribution(position))

}
