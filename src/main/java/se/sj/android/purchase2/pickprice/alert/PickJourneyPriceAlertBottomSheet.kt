// Stand-in written from its users (the purchase2/pickprice/alert adapter/screens that name it): a screen of purchase2/pickprice/alert (the source file is missing).
package se.sj.android.purchase2.pickprice.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.sj.android.databinding.BottomsheetPickPriceAlertBinding
import se.sj.android.databinding.ItemPickPriceAlertItemBinding
import se.sj.android.presentation.formatAsSJLocalTime
import se.sj.android.purchase2.ui.TimetablePrice
import se.sj.android.traffic.models.TimetableStationLookupResult

/**
 * Warns, before a price is picked, that trains of the journey have traffic alerts: each train with
 * its departure and arrival and whether it is cancelled. The user goes on with the price, dismisses
 * the sheet or opens a train's traffic information.
 */
class PickJourneyPriceAlertBottomSheet : BottomSheetDialogFragment() {

    /**
     * The host implements these callbacks. Continue passes back the price the sheet was opened
     * with, dismiss passes nothing, and traffic info passes the tapped train.
     */
    interface Listener {
        fun onContinuePickJourneyPrice(timetablePrice: TimetablePrice.Available?)
        fun onCancelPickJourneyPrice()
        fun onShowTrafficInfo(item: TimetableStationLookupResult)
    }

    /**
     * Looked up on each call, so it follows the current host: the parent fragment if there is one,
     * otherwise the activity. A host that does not implement Listener makes the cast fail when a
     * button is tapped.
     */
    private val listener: Listener
        get() = (parentFragment ?: activity) as Listener

    /**
     * Only the root view is kept here; onViewCreated binds the same view again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BottomsheetPickPriceAlertBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = BottomsheetPickPriceAlertBinding.bind(view)
        val args = requireArguments()
        // A missing results list gives an empty list. The price may come back null, and it is then
        // handed to the listener as null.
        val results = args.getParcelableArrayList<TimetableStationLookupResult>(ARG_RESULTS).orEmpty()
        val price = args.getParcelable<TimetablePrice.Available>(ARG_PRICE)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = AlertAdapter(results)
        binding.actionContinue.setOnClickListener { listener.onContinuePickJourneyPrice(price) }
        binding.actionDismiss.setOnClickListener { listener.onCancelPickJourneyPrice() }
    }

    /**
     * Inner, so that each row's click can reach the enclosing fragment's listener.
     */
    private inner class AlertAdapter(
        private val items: List<TimetableStationLookupResult>,
    ) : RecyclerView.Adapter<AlertViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            AlertViewHolder(ItemPickPriceAlertItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
            val item = items[position]
            val lookup = item.lookup
            // The title joins the departure and arrival station names with an en dash, and the
            // subtitle does the same with the two local times.
            holder.binding.title.text = "${lookup.departureStationName} – ${lookup.arrivalStationName}"
            holder.binding.subtitle.text =
                "${lookup.departureDateTime.formatAsSJLocalTime()} – ${lookup.arrivalDateTime.formatAsSJLocalTime()}"
            // The cancelled label shows when either end of the train is cancelled.
            holder.binding.cancelled.visibility =
                if (item.departureCancelled || item.arrivalCancelled) View.VISIBLE else View.GONE
            holder.binding.trafficInfo.setOnClickListener { listener.onShowTrafficInfo(item) }
        }
    }

    private class AlertViewHolder(val binding: ItemPickPriceAlertItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val ARG_RESULTS = "results"
        private const val ARG_PRICE = "price"

        /**
         * The list is copied into an ArrayList because putParcelableArrayList takes one. Both
         * values are read back in onViewCreated under the same keys.
         */
        fun newInstance(result: List<TimetableStationLookupResult>, timetablePrice: TimetablePrice.Available) =
            PickJourneyPriceAlertBottomSheet().apply {
                // The capacity matches the two entries put below.
                arguments = Bundle(2).apply {
                    putParcelableArrayList(ARG_RESULTS, ArrayList(result))
                    putParcelable(ARG_PRICE, timetablePrice)
                }
            }
    }
}
