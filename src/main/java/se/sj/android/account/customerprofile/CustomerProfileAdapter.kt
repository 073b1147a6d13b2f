/*
 * Shows a customer profile list whose rows and values all come from a CustomerProfileAdapterState.
 * Each row key is mapped to one of three view types: editable input, read-only two-line content,
 * or a footer that is not bound to any data. The input type is used for every key except the
 * footer while the state is editing. Input rows write typed text back into the state through an
 * InputHandler, so edits live in the state rather than in the views. Unknown keys or view types
 * throw IllegalArgumentException.
 */
package se.sj.android.account.customerprofile

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.sj.android.R
import se.sj.android.account.customerprofile.CustomerProfileAdapterState.Companion.EMAIL
import se.sj.android.account.customerprofile.CustomerProfileAdapterState.Companion.EMAIL_WORK
import se.sj.android.account.customerprofile.CustomerProfileAdapterState.Companion.FIRST_NAME
import se.sj.android.account.customerprofile.CustomerProfileAdapterState.Companion.FOOTER_EMAIL
import se.sj.android.account.customerprofile.CustomerProfileAdapterState.Companion.LAST_NAME
import se.sj.android.account.customerprofile.CustomerProfileAdapterState.Companion.MOBILE
import se.sj.android.account.customerprofile.CustomerProfileAdapterState.Companion.PHONE
import se.sj.android.account.customerprofile.CustomerProfileAdapterState.Companion.USER_NAME
import se.sj.android.extensions.nullIfEmpty
import se.sj.android.purchase.InputHandler
import se.sj.android.ui.InputFieldViewHolder
import se.sj.android.ui.RecyclerViewAdapter
import se.sj.android.ui.TwoLineViewHolder
import se.sj.android.util.StringUtils

class CustomerProfileAdapter(
        context: Context,
        state: CustomerProfileAdapterState,
    ) : RecyclerViewAdapter<CustomerProfileAdapterState, RecyclerView.ViewHolder>(context, state) {

    companion object {
        private const val VIEW_TYPE_INPUT = 1
        private const val VIEW_TYPE_CONTENT = 2
        private const val VIEW_TYPE_FOOTER = 3
    }

    /**
     * Only read-only two-line rows return a view here; input and footer rows return null.
     */
    override fun getClickableView(holder: RecyclerView.ViewHolder): View? {
        return if (holder is TwoLineViewHolder) holder.itemView else null
    }

    /**
     * FOOTER_EMAIL appears only in the editing list. USER_NAME, FIRST_NAME and LAST_NAME appear
     * only in the regular list, so in practice they always get the content type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (state.getItem(position)) {
            MOBILE -> if (state.isEditing) VIEW_TYPE_INPUT else VIEW_TYPE_CONTENT
            FIRST_NAME -> if (state.isEditing) VIEW_TYPE_INPUT else VIEW_TYPE_CONTENT
            EMAIL -> if (state.isEditing) VIEW_TYPE_INPUT else VIEW_TYPE_CONTENT
            PHONE -> if (state.isEditing) VIEW_TYPE_INPUT else VIEW_TYPE_CONTENT
            USER_NAME -> if (state.isEditing) VIEW_TYPE_INPUT else VIEW_TYPE_CONTENT
            FOOTER_EMAIL -> VIEW_TYPE_FOOTER
            LAST_NAME -> if (state.isEditing) VIEW_TYPE_INPUT else VIEW_TYPE_CONTENT
            EMAIL_WORK -> if (state.isEditing) VIEW_TYPE_INPUT else VIEW_TYPE_CONTENT
            else -> throw IllegalArgumentException("Unknown item at position $position")
        }
    }

    /**
     * Each view type maps to its own layout and must agree with the constants returned by
     * getItemViewType.
     */
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_INPUT -> InputFieldViewHolder(inflater.inflate(R.layout.item_input, parent, false))
            VIEW_TYPE_CONTENT -> TwoLineViewHolder(inflater.inflate(R.layout.item_2_line, parent, false))
            VIEW_TYPE_FOOTER -> SimpleFooterViewHolder(inflater.inflate(R.layout.item_customer_profile_footer, parent, false))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * Dispatch is by holder class, not by position, so the footer holder falls through and is left
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is InputFieldViewHolder -> bindInput(holder, position)
            is TwoLineViewHolder -> bindContent(holder, position)
            else -> Unit // For footer
        }
    }

    /**
     * Plain holder for the footer layout; it holds no views because nothing is bound into the
     * footer.
     */
    private inner class SimpleFooterViewHolder(footer: View) : RecyclerView.ViewHolder(footer)

    /**
     * Fills the hint, text, content description and input type from the state for this row, then
     * attaches a handler that keeps the field and the state in sync.
     */
    private fun bindInput(holder: InputFieldViewHolder, position: Int) {
        holder.inputLayout.hint = context.getString(state.getTitle(position))
        holder.input.setText(state.getValue(context, position))
        holder.input.contentDescription = state.getValue(context, position, true)
        holder.input.inputType = state.getInputType(position)

        /**
         * The handler reads holder.adapterPosition when each callback runs instead of using the
         * captured position, because the holder can be recycled or moved after binding.
         */
        object : InputHandler() {
            override fun getValue(): CharSequence? {
                val adapterPosition = holder.adapterPosition
                // A holder that is not currently in the list has no row to read, so the handler
                // returns null.
                return if (adapterPosition == RecyclerView.NO_POSITION) null
                else state.getValue(context, adapterPosition)
            }

            override fun setValue(s: CharSequence) {
                val adapterPosition = holder.adapterPosition
                // Text is passed through nullIfEmpty before it is stored, and writes are dropped
                // while the holder has no position. The state's setValue throws for keys other
                // than MOBILE, PHONE, EMAIL and EMAIL_WORK, which are the only editable keys in
                // the editing list.
                if (adapterPosition != RecyclerView.NO_POSITION) state.setValue(adapterPosition, s.toString().nullIfEmpty())
            }
        }.setup(holder.input)
    }

    /**
     * In read-only mode the title resource goes in the first line and the formatted value goes in
     * the second line.
     */
    private fun bindContent(holder: TwoLineViewHolder, position: Int) {
        holder.primary.setText(state.getTitle(position))
        holder.secondary.text = state.getValue(context, position)
        holder.secondary.contentDescription = StringUtils.toString(state.getValue(context, position, true))
    }

}
