/*
 * A bottom sheet for filtering the connections journey list by transport category, using five
 * switches. In onAttach it builds a subcomponent from the parent list fragment's component and
 * injects the presenter and analytics. onCreate then ties the presenter to this view's lifecycle.
 * User changes to the switches, and the clear button, send the set of checked categories to the
 * presenter. The presenter can set switches back through setCategorySelection. When the sheet is
 * destroyed, the labels of the checked switches are logged as one analytics event.
 */
package se.sj.android.connectionguide.to.journeys.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf

import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.common.ui.dp2px
import com.google.android.material.elevation.ElevationOverlayProvider

import javax.inject.Inject

import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.connectionguide.to.TransportCategory
import se.sj.android.connectionguide.to.TransportCategory.BUS
import se.sj.android.connectionguide.to.TransportCategory.FERRY
import se.sj.android.connectionguide.to.TransportCategory.METRO
import se.sj.android.connectionguide.to.TransportCategory.TRAIN_COMMUTER
import se.sj.android.connectionguide.to.TransportCategory.TRAM
import se.sj.android.connectionguide.to.journeys.ConnectionsJourneyListFragment
import se.sj.android.databinding.BottomsheetConnectionsListFilterBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.ui.BottomSheetFragment

class ConnectionsJourneyListBottomSheetFragment :
    BottomSheetFragment(),
    ConnectionsJourneyListBottomSheetView {

    companion object {
        const val TAG = "connections_list_bottom_sheet"

        const val ARG_JOURNEY_ID = "journey_id"

        /**
         * The journey id is carried in the fragment arguments so it survives recreation. onAttach
         * reads it with !!, so an instance created any other way fails there.
         */
        fun newInstance(journeyId: String): ConnectionsJourneyListBottomSheetFragment {
            return ConnectionsJourneyListBottomSheetFragment().apply {
                arguments = bundleOf(ARG_JOURNEY_ID to journeyId)
            }
        }
    }

    @Inject
    internal lateinit var presenter: ConnectionsJourneyListBottomSheetPresenter

    @Inject
    internal lateinit var analytics: SJAnalytics

    private val binding: BottomsheetConnectionsListFilterBinding by viewBinding(BottomsheetConnectionsListFilterBinding::bind)

    /**
     * Only these five categories have switches. Because mapOf keeps insertion order, the presenter
     * receives the selected categories in this order.
     */
    private val categorySwitchMap: Map<TransportCategory, SwitchCompat> by lazy {
        mapOf(
            TRAIN_COMMUTER to binding.commuterTrainSwitch,
            METRO to binding.metroSwitch,
            TRAM to binding.tramSwitch,
            BUS to binding.busSwitch,
            FERRY to binding.ferrySwitch
        )
    }

    /**
     * The same switches as a list, used to attach listeners, to clear them and to build the
     * analytics label.
     */
    private val switches: List<SwitchCompat> by lazy {
        listOf(
            binding.commuterTrainSwitch,
            binding.metroSwitch,
            binding.tramSwitch,
            binding.busSwitch,
            binding.ferrySwitch,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (parentFragment as? ConnectionsJourneyListFragment)
            ?.component
            ?.bottomSheetBuilder()
            ?.journeyId(arguments!!.getString(ARG_JOURNEY_ID)!!)
            ?.connectionsJourneyListBottomSheetFragment(this)
            ?.build()
            ?.inject(this)
    }

    override fun setCategorySelection(category: TransportCategory, isChecked: Boolean) {
        // Categories that have no switch are ignored. Changing a switch here fires its listener,
        // which reports the new selection back to the presenter.
        categorySwitchMap[category]?.isChecked = isChecked
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after the injection in onAttach, so the presenter is already set here.
        presenter.bindToLifecycle(
            this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE"
        )
    }

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?): View {
        val view = inflater?.inflate(R.layout.bottomsheet_connections_list_filter, container, false)!!
        val elevationOverlayProvider = ElevationOverlayProvider(requireContext())
        // Uses the theme's surface colour with the overlay for a 16dp elevation, which is applied
        // only when the theme enables elevation overlays.
        view.setBackgroundColor(
            elevationOverlayProvider.compositeOverlayWithThemeSurfaceColorIfNeeded(
                requireContext().resources.dp2px(
                    16f
                )
            )
        )
        return view
    }

    // Suppresses the per-switch callbacks while all filters are being cleared at once
    private var isClearing = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        switches.forEach {
            it.setOnCheckedChangeListener { _, _ ->
                if (!isClearing) {
                    onCategoriesChanged()
                }
            }
        }

        binding.clearFilter.setOnClickListener {
            // The flag makes unchecking all five switches result in one presenter call instead of
            // up to five. Switches that are already off fire no listener.
            isClearing = true
            switches.forEach { it.isChecked = false }
            onCategoriesChanged()
            isClearing = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // If "Tåg" and "Buss" are checked, the fold gives " Tåg | Buss |" and trimEnd leaves " Tåg
        // | Buss", keeping the leading space. With nothing checked, an empty string is logged.
        analytics.logLegacyEvent(
            "travelmode",
            "TM - click filter",
            switches
                .filter { it.isChecked }
                .fold("") { acc, r -> "$acc ${r.text} |" } // e.g. " Tåg | Buss |"
                .trimEnd('|', ' ')
        )
    }

    private fun onCategoriesChanged() {
        // The checked categories are passed as varargs, so after clearing the presenter is called
        // with zero categories.
        presenter.selectedCategoriesChanged(*categorySwitchMap.filterValues { it.isChecked }.keys.toTypedArray())
    }
}
