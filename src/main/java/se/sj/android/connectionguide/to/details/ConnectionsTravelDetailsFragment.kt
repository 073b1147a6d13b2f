/*
 * Shows one connection trip as a list of details with a map preview and, for local traffic zones,
 * a buy-ticket row. onAttach reads the parcelable parameter from the arguments and injects
 * dependencies with it, so the parameter must be present before onViewCreated builds the adapter
 * and map handler. The map handler's MapTrip is saved across recreation and handed on when the
 * preview is tapped to open a full map fragment. Tapping the buy row subscribes to the model's
 * purchase parameter and routes either to local traffic traveller selection or to the general
 * purchase flow.
 */
package se.sj.android.connectionguide.to.details

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import com.google.android.gms.maps.SupportMapFragment
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.connectionguide.ConnectionDirection
import se.sj.android.connectionguide.from.view.LocalTrafficZoneHelper
import se.sj.android.connectionguide.to.LocationHelperFragment
import se.sj.android.connectionguide.to.map.ConnectionsMapFragment
import se.sj.android.connectionguide.to.map.ConnectionsMapHandler
import se.sj.android.connectionguide.to.map.ConnectionsMapParameter
import se.sj.android.connectionguide.to.map.MapTrip
import se.sj.android.databinding.FragmentConnectionsTravelDetailsBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.purchase.ButtonViewHolder
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.purchase.toLocalTrafficFromPurchase2Parameter
import se.sj.android.purchase.toLocalTrafficToPurchase2Parameter
import se.sj.android.purchase.localtraffic.selecttravellers.LocalTrafficTicketTravellerSelectionActivity
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.purchase2.container.PurchaseActivity
import se.sj.android.transition.utils.TransitionHelper
import se.sj.android.ui.BaseFragment

class ConnectionsTravelDetailsFragment :
    BaseFragment(),
    RecyclerViewItemClickListener<RecyclerView.ViewHolder>,
    ConnectionsMapHandler.Callback,
    LocationHelperFragment.Callback {

    @Inject
    internal lateinit var connectionsTravelDetailsModel: ConnectionsTravelDetailsModel
    @Inject
    internal lateinit var transitionHelper: TransitionHelper
    @Inject
    internal lateinit var analytics: SJAnalytics

    private val binding by viewBinding(FragmentConnectionsTravelDetailsBinding::bind)
    /**
     * Assigned in onAttach from the arguments written by newInstance; injection, the adapter and
     * every click handler read it afterwards.
     */
    private lateinit var parameter: ConnectionsTravelDetailsParameter
    private lateinit var adapter: TravelDetailsAdapter
    /**
     * Null until onViewCreated runs, which is why the lifecycle and callback methods reach it
     * through safe calls.
     */
    private var mapHandler: ConnectionsMapHandler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_connections_travel_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonInitToolbar(binding.toolbar, binding.appbar)

        adapter = TravelDetailsAdapter(view.context, parameter)
        adapter.setItemClickListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(TravelDetailsSegmentDecoration(view.context))

        adapter.trip = parameter.trip
        // The buy row appears only for a local traffic zone trip whose origin has an id; otherwise
        // the adapter gets no ButtonViewHolder to click.
        adapter.showBuyButton = parameter.isLocalTrafficZone && parameter.trip.origin?.id != null

        val mapFragment = childFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment
        // A MapTrip restored from saved state wins over one rebuilt from the parameter, so the
        // handler's state survives recreation.
        val mapTrip = savedInstanceState?.getParcelable<MapTrip>(KEY_TRIP) ?: MapTrip.fromTrip(parameter.trip)
        mapHandler = ConnectionsMapHandler(mapFragment, mapTrip, this, false)

        analytics.logLegacyEvent("travelmode", "TM - click travel details")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing location helper, so adding it
        // again would leave two; commitNow attaches it at once rather than later.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(LocationHelperFragment(), "fragment_location").commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        // The map handler runs only while the fragment is started and is stopped in onStop.
        mapHandler?.start()
    }

    override fun onStop() {
        super.onStop()
        mapHandler?.stop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stores null when onViewCreated never created a handler; onViewCreated then falls back to
        // building the trip from the parameter.
        outState.putParcelable(KEY_TRIP, mapHandler?.mapTrip)
    }

    override fun onItemClicked(holder: RecyclerView.ViewHolder) {
        // Only the buy button row reacts to clicks; taps on other rows are ignored.
        if (holder is ButtonViewHolder) {
            onBuyTicketButtonClicked()
        }
    }

    override fun onMapClicked() {
        openMapFragment()
    }

    override fun onLocationChanged(location: Location) {
        mapHandler?.onLocationChanged(location)
    }

    override fun fullMode(): Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null) {
            parameter = requireParcelableArgument(EXTRA_PARAMETER)
        }

        // The component is built with the parameter, so this must follow the argument read above.
        DaggerConnectionsTravelDetailsComponent
            .builder()
            .parameter(parameter)
            .context(context.applicationContext)
            .sjComponent(this.sjComponent)
            .build()
            .inject(this)
    }

    private fun openMapFragment() {
        // The tag lookup keeps repeated map taps from stacking a second map fragment on top of the
        // first.
        val fragment = fragmentManager?.findFragmentByTag("fragment_connections_map")
        // Local copy lets the null check smart-cast the mutable property.
        val mapHandler = mapHandler
        if (fragment == null && mapHandler != null) {
            // Station ids serve as the names; a missing origin or destination gives an empty
            // string.
            val startStationName = parameter.trip.origin?.id ?: ""
            val endStationName = parameter.trip.destination?.id ?: ""
            val connectionsMapParameter =
                ConnectionsMapParameter(
                    parameter.journeyId,
                    parameter.orderId,
                    startStationName,
                    endStationName,
                    mapHandler.mapTrip,
                    parameter.direction,
                    parameter.isLocalTrafficZone
                )
            val fm = fragmentManager
            if (fm != null) {
                // Replaces the shared container and adds to the back stack, so back returns to
                // these details.
                fm.beginTransaction().replace(
                    R.id.fragment_container,
                    ConnectionsMapFragment.newInstance(connectionsMapParameter),
                    "fragment_connections_map"
                ).addToBackStack(null).commit()
            }
        }
    }

    private fun onBuyTicketButtonClicked() {
        // The subscription is disposed when the fragment stops, so a result arriving after onStop
        // starts no activity.
        disposeOnStop(
            connectionsTravelDetailsModel
                .observePurchaseParameter(parameter.orderId, parameter.journeyId, parameter.direction)
                .subscribe(
                    { optional ->
                        val purchaseParameter = optional.value
                        // An empty optional does nothing, so the button then has no effect.
                        if (purchaseParameter != null) {
                            // A destination inside a local traffic zone takes precedence over
                            // direction. For example, direction FROM with a destination outside
                            // any zone falls to the last branch, logs the start location name and
                            // uses the FROM conversion.
                            if (LocalTrafficZoneHelper.isLocalTrafficZone(purchaseParameter.endLocation?.id)) {
                                logBuyTicket(purchaseParameter.endLocation?.name)
                                startLocalTrafficPurchaseActivity(purchaseParameter)
                            } else if (parameter.direction == ConnectionDirection.TO) {
                                logBuyTicket(purchaseParameter.endLocation?.name)
                                startPurchaseActivity(purchaseParameter.toLocalTrafficToPurchase2Parameter())
                            } else {
                                logBuyTicket(purchaseParameter.startLocation?.name)
                                startPurchaseActivity(purchaseParameter.toLocalTrafficFromPurchase2Parameter())
                            }
                        }
                    },
                    ErrorUtils::onRxError
                )
        )
    }

    private fun logBuyTicket(name: String?) {
        analytics.logLegacyEvent("travelmode", "TM - click buy local traffic ticket", name)
    }

    private fun startPurchaseActivity(parameter: PurchaseJourneyParameter) {
        requireContext().startActivity(PurchaseActivity.createIntent(requireContext(), parameter))
    }

    private fun startLocalTrafficPurchaseActivity(parameter: PurchaseParameter) {
        requireContext().startActivity(
            LocalTrafficTicketTravellerSelectionActivity.createIntent(requireContext(), parameter)
        )
    }

    companion object {
        const val TAG = "fragment_travel_details"
        const val KEY_TRIP = "KEY_TRIP"

        private const val EXTRA_PARAMETER = "se.sj.android.extra.PARAMETER"

        fun newInstance(parameter: ConnectionsTravelDetailsParameter): ConnectionsTravelDetailsFragment =
            ConnectionsTravelDetailsFragment().apply {
                // Sized for the single parameter entry.
                arguments = Bundle(1).apply {
                    putParcelable(EXTRA_PARAMETER, parameter)
                }
            }
    }
}
