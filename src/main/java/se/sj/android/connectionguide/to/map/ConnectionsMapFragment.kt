/*
 * Shows a trip on a map with a button for buying a ticket. onAttach reads the
 * ConnectionsMapParameter from the arguments and injects dependencies, and onCreate adds a
 * location helper child fragment once. onViewCreated builds a ConnectionsMapHandler from the saved
 * trip or the parameter's trip, and the start, stop and location callbacks are forwarded to that
 * handler. Tapping the button loads purchase parameters from ConnectionsTravelDetailsModel and
 * opens either the local traffic traveller selection or the purchase flow.
 */
package se.sj.android.connectionguide.to.map

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.melsanor.apputils.appcompat.ui.findView
import com.google.android.gms.maps.SupportMapFragment

import javax.inject.Inject

import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.connectionguide.ConnectionDirection
import se.sj.android.connectionguide.from.view.LocalTrafficZoneHelper
import se.sj.android.connectionguide.to.LocationHelperFragment
import se.sj.android.connectionguide.to.details.ConnectionsTravelDetailsModel
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.purchase.localtraffic.selecttravellers.LocalTrafficTicketTravellerSelectionActivity
import se.sj.android.purchase.toLocalTrafficFromPurchase2Parameter
import se.sj.android.purchase.toLocalTrafficToPurchase2Parameter
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.purchase2.container.PurchaseActivity
import se.sj.android.ui.BaseFragment

class ConnectionsMapFragment : BaseFragment(), ConnectionsMapHandler.Callback, LocationHelperFragment.Callback {

    /**
     * Stays null until onViewCreated, which is why the lifecycle and location callbacks use safe
     * calls.
     */
    private var mapHandler: ConnectionsMapHandler? = null

    @Inject internal lateinit var analytics: SJAnalytics
    @Inject internal lateinit var connectionsTravelDetailsModel: ConnectionsTravelDetailsModel

    /**
     * Assigned in onAttach only when arguments exist; if they are missing, reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var parameter: ConnectionsMapParameter
    private val buyTicketButton: TextView by findView(R.id.button_buy_ticket)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.run {
            parameter = requireParcelableArgument("se.sj.android.extra.PARAMETER")
        }

        // Runs after the parameter is read because the builder binds it for injection. The
        // application context is bound here, not the activity.
        DaggerConnectionsMapComponent.builder()
                .parameter(parameter)
                .context(context.applicationContext)
                .sjComponent(sjComponent)
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after recreation the fragment manager restores the child helper,
        // and adding it again would give two of them.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                    .add(LocationHelperFragment(), "fragment_location")
                    .commitNow()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_connections_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast needs fragment_map in fragment_connections_map to be a SupportMapFragment.
        val fragmentMap = childFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment
        // A trip saved in onSaveInstanceState takes priority over the parameter's trip, so the
        // handler's state survives recreation.
        val mapTrip = savedInstanceState?.getParcelable<MapTrip>(KEY_TRIP) ?: parameter.mapTrip
        mapHandler = ConnectionsMapHandler(fragmentMap, mapTrip, this, true)

        // The button is made visible and clickable only for a local traffic zone that has a
        // departure station id; otherwise its visibility and clicks are left as the layout sets
        // them.
        if (parameter.isLocalTrafficZone && parameter.fromStationSjApiId != null) {
            with(buyTicketButton) {
                visibility = View.VISIBLE
                setOnClickListener { onBuyTicketButtonClicked() }
            }
        }

        // The label is set in both cases, even when the button stays hidden.
        buyTicketButton.text = getString(if (parameter.isLocalTrafficZone) R.string.connections_general_purchase_zone_ticket_action
                                         else R.string.connections_general_purchase_ticket_action)
        analytics.logLegacyEvent("travelmode", "TM - click map")
    }

    override fun onStart() {
        super.onStart()
        mapHandler?.start()
    }

    override fun onStop() {
        super.onStop()
        mapHandler?.stop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves null if the handler was never created, and the restore in onViewCreated then falls
        // back to parameter.mapTrip.
        outState.putParcelable(KEY_TRIP, mapHandler?.mapTrip)
    }

    override fun onMapClicked() {

    }

    private fun startPurchaseActivity(parameter: PurchaseJourneyParameter) {
        requireContext().startActivity(PurchaseActivity.createIntent(requireContext(), parameter))
    }

    private fun startLocalTrafficPurchaseActivity(parameter: PurchaseParameter) {
        requireContext().startActivity(LocalTrafficTicketTravellerSelectionActivity.createIntent(requireContext(), parameter))
    }

    private fun logBuyTicket(label: String?) {
        analytics.logLegacyEvent("travelmode", "TM - click buy local traffic ticket", label)
    }

    private fun onBuyTicketButtonClicked() {
        // The purchase parameter arrives asynchronously and may hold a null value, in which case
        // nothing happens; errors go to ErrorUtils.onRxError.
        connectionsTravelDetailsModel.observePurchaseParameter(parameter.orderId, parameter.journeyId, parameter.direction)
                .subscribe({
                    it.value?.run {
                        // Branch order matters: a local traffic zone destination goes to traveller
                        // selection whatever the direction, and only otherwise does the direction
                        // choose the conversion. Example: direction TO with a non-zone end
                        // location logs the end location name and opens the purchase flow with
                        // toLocalTrafficToPurchase2Parameter.
                        when {
                            LocalTrafficZoneHelper.isLocalTrafficZone(endLocation?.id) -> {  // When selected destination station is Local Traffic Zone
                                logBuyTicket(endLocation?.name)
                                startLocalTrafficPurchaseActivity(this)
                            }

                            parameter.direction == ConnectionDirection.TO -> {  // When searching for or selecting arrival address
                                logBuyTicket(endLocation?.name)
                                startPurchaseActivity(toLocalTrafficToPurchase2Parameter())
                            }

                            else -> {  // When searching for or selecting departure address
                                // On the departure side, the log label is the start location's
                                // name instead of the end location's.
                                logBuyTicket(startLocation?.name)
                                startPurchaseActivity(toLocalTrafficFromPurchase2Parameter())
                            }
                        }
                    }
                }, ErrorUtils::onRxError)
                .disposeOnStop()
    }

    override fun onLocationChanged(location: Location) {
        mapHandler?.onLocationChanged(location)
    }

    override fun fullMode(): Boolean = true

    companion object {

        const val TAG = "fragment_connections_map"

        /**
         * Bundle key for the handler's current trip, which is written in onSaveInstanceState and
         * read back in onViewCreated.
         */
        const val KEY_TRIP = "KEY_TRIP"

        /**
         * The argument key must match the one read in onAttach, or the parameter is never
         * assigned.
         */
        fun newInstance(parameter: ConnectionsMapParameter): ConnectionsMapFragment {
            return ConnectionsMapFragment().also { f ->
                f.arguments = Bundle(1).also { b ->
                    b.putParcelable("se.sj.android.extra.PARAMETER", parameter)
                }
            }
        }
    }
}
