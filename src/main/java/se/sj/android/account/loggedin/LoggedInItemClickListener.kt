// Written for the build: the click handling of LoggedInAdapter's rows, as LoggedInFragment sets it on the adapter.
package se.sj.android.account.loggedin

import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import com.melsanor.apputils.recyclerview.ViewHolder
import se.sj.android.account.LoyaltyPointsActivity
import se.sj.android.features.yearcard.YearCardActivity

/**
 * Maps each clickable row of LoggedInAdapter to a screen or a fragment action; clicks on any other
 * item type are ignored.
 */
internal class LoggedInItemClickListener(
    private val adapter: LoggedInAdapter,
    private val fragment: LoggedInFragment,
) : RecyclerViewItemClickListener<ViewHolder> {

    override fun onItemClicked(holder: ViewHolder) {
        // The position is read at click time because rows may have moved since they were bound.
        val position = holder.adapterPosition
        // NO_POSITION occurs while the holder is being removed or the adapter is recomputing
        // layout; such clicks are dropped.
        if (position == RecyclerView.NO_POSITION) return
        // The year card row passes its card's discount card number; the other rows need only the
        // fragment's context or methods.
        when (val item = adapter.getItem(position)) {
            is LoggedInAdapter.EventsButtonItem ->
                fragment.startActivity(LoyaltyPointsActivity.createIntent(fragment.requireContext()))
            is LoggedInAdapter.YearCardButtonItem ->
                fragment.startActivity(YearCardActivity.createIntent(fragment.requireContext(), item.yearCard.discountCardNumber))
            is LoggedInAdapter.AccountButtonItem -> fragment.startCustomerProfileActivity()
            is LoggedInAdapter.JoinSJPrioItem -> fragment.registerForLoyalty()
            else -> Unit
        }
    }
}
