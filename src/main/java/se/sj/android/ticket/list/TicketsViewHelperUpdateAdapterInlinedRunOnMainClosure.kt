/*
 * Rebuilds the adapter's items from the helper; when animated is false, setItems gets null as its
 * second argument instead of its default.
 */
package se.sj.android.ticket.list

import se.sj.android.ticket.TicketsAdapter

class TicketsViewHelperUpdateAdapterInlinedRunOnMainClosure(
    private val animated: Boolean,
    private val adapter: TicketsAdapter,
    private val helper: TicketsViewHelper<*>
) : Runnable {
    override fun run() {
        if (animated) {
            adapter.setItems(helper.createAdapterItems())
        } else {
            adapter.setItems(helper.createAdapterItems(), null)
        }
    }
}
