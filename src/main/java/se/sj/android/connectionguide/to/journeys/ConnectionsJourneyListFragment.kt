/*
 * Shows a connection's journeys in a list with a filter action and a buy-ticket button, serving as
 * the view for a presenter. onAttach builds a Dagger component from the app component and the
 * parcelable argument and injects the presenter and analytics, and onCreate then binds the
 * presenter to the lifecycle and saved state. The presenter pushes items, the title and the
 * purchase button's state through the view methods, and each list update refreshes the filter icon
 * and its accessibility text from the presenter. The filter action opens a bottom sheet, and the
 * buy button asks the presenter to open the purchase flow, which calls back into
 * startPurchaseActivity.
 */
package se.sj.android.connectionguide.to.journeys

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuItemCompat
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.handleUp
import com.melsanor.apputils.appcompat.ui.setupMenu
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics
import se.sj.android.connectionguide.from.view.LocalTrafficZoneHelper
import se.sj.android.connectionguide.to.journeys.bottomsheet.ConnectionsJourneyListBottomSheetFragment
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListComponent
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListParameter
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListPresenter
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListView
import se.sj.android.connectionguide.to.journeys.mvp.DaggerConnectionsJourneyListComponent
import se.sj.android.connectionguide.to.journeys.view.ConnectionsJourneyAdapter
import se.sj.android.databinding.FragmentConnectionsJourneyListBinding
import se.sj.android.extensions.getDrawable
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.purchase.toLocalTrafficToPurchase2Parameter
import se.sj.android.purchase.localtraffic.selecttravellers.LocalTrafficTicketTravellerSelectionActivity
import se.sj.android.purchase2.container.PurchaseActivity
import se.sj.android.purchase2.timetable.FilterIconDrawable
import se.sj.android.ui.BaseFragment
import se.sj.android.util.DiffUtilItem

class ConnectionsJourneyListFragment : BaseFragment(), ConnectionsJourneyListView {

	@Inject internal lateinit var analytics: SJAnalytics
	@Inject internal lateinit var presenter: ConnectionsJourneyListPresenter
	/**
	 * Set in onAttach; reading it earlier throws because it is lateinit.
	 */
	lateinit var component: ConnectionsJourneyListComponent

	/**
	 * Assigned in onViewCreated, and updateFilterState reads it, so updateList must not be called
	 * before the view exists.
	 */
	private lateinit var filterIcon: FilterIconDrawable

	/**
	 * The argument is read lazily on first use, which is the component build in onAttach, and the
	 * cast fails if the argument has another type.
	 */
	private val parameter by lazy { requireParcelableArgument(ARG_PARAMETER) as ConnectionsJourneyListParameter }

	private val binding by viewBinding(FragmentConnectionsJourneyListBinding::bind)
	/**
	 * The adapter is looked up and cast on every access, so this only works after onViewCreated
	 * has set it.
	 */
	private val adapter get() = binding.recyclerView.adapter as ConnectionsJourneyAdapter

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// onAttach runs before onCreate, so the presenter is injected before bindToLifecycle uses
		// it.
		component = DaggerConnectionsJourneyListComponent.builder()
			.sjComponent(SJApplication.getSjComponent(context))
			.parameter(parameter)
			.build()
		component.inject(this)
	}

	override fun updateList(vararg items: DiffUtilItem) {
		// The vararg array is copied into a mutable list, and the filter state is refreshed with
		// every new list so the icon matches the presenter.
		adapter.setItems(items.toMutableList())
		updateFilterState()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The presenter follows this fragment's lifecycle and keeps its state in the saved-state
		// registry under this key.
		presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_connections_journey_list, container, false)
	}

	override fun updateTitle(title: String) {
		binding.collapsingToolbarLayout.title = getString(R.string.connections_journeys_title, title)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.toolbar.navigationIcon = getDrawable(R.drawable.ic_arrow_back_black_24dp)
		binding.toolbar.handleUp()
		setToolbarDrawnUnderStatusBar(binding.appBarLayout)
		// The callback returns true only for the filter item, which marks that click as handled.
		binding.toolbar.setupMenu(R.menu.connections_list) {
			if (it.itemId == R.id.action_filter) {
				showFilter()
				true
			} else {
				false
			}
		}
		// The icon must exist before updateFilterState sets its isFilterActive.
		filterIcon = FilterIconDrawable(binding.toolbar.context)
		binding.toolbar.menu.findItem(R.id.action_filter).icon = filterIcon
		updateFilterState()

		binding.recyclerView.adapter = ConnectionsJourneyAdapter(binding.recyclerView.context)
		binding.buyTicketButton.setOnClickListener { presenter.openPurchaseFlow() }
	}

	private fun updateFilterState() {
		updateFilterIndicatorView()
		updateFilterContentDescription()
	}

	private fun updateFilterIndicatorView() {
		filterIcon.isFilterActive = presenter.isFilterActive()
	}

	private fun updateFilterContentDescription() {
		// The menu item is nullable because findItem returns null when no item has that id.
		val filterItem: MenuItem? = binding.toolbar.menu.findItem(R.id.action_filter)
		val contentDescription = if (presenter.isFilterActive()) {
			getString(R.string.purchase_filterTimetable_accessibility_active)
		} else {
			getString(R.string.purchase_filterTimetable_accessibility)
		}
		filterItem?.let { MenuItemCompat.setContentDescription(it, contentDescription) }
	}

	private fun showFilter() {
		val tag = "connections_list_bottom_sheet"

		// A second tap while the sheet is open returns here, because showNow commits at once and
		// the tag is already registered.
		if (childFragmentManager.findFragmentByTag(tag) != null) {
			// Fragment already displayed.
			return
		}
		ConnectionsJourneyListBottomSheetFragment.newInstance(parameter.journeyId)
			.showNow(childFragmentManager, tag)
	}

	override fun setPurchaseButtonVisibility(visible: Boolean) {
		binding.buyTicketButton.visibility = if (visible) View.VISIBLE else View.GONE
	}

	override fun setPurchaseButtonText(isLocalTrafficZone: Boolean) {
		if (isLocalTrafficZone) binding.buyTicketButton.text =
			requireContext().getText(R.string.connections_general_purchase_zone_ticket_action)
		else binding.buyTicketButton.text =
			requireContext().getText(R.string.connections_general_purchase_ticket_action)
	}

	override fun startPurchaseActivity(parameter: PurchaseParameter?) {
		// Nothing happens if the fragment is detached or the presenter has no parameter.
		val context = context ?: return
		if (parameter == null) return
		// A local-traffic-zone destination goes to traveller selection with the original
		// parameter, and any other destination goes to PurchaseActivity with a converted
		// parameter.
		if (LocalTrafficZoneHelper.isLocalTrafficZone(parameter.endLocation?.id)) {
			context.startActivity(LocalTrafficTicketTravellerSelectionActivity.createIntent(context, parameter))
		} else {
			context.startActivity(PurchaseActivity.createIntent(context, parameter.toLocalTrafficToPurchase2Parameter()))
		}

		// The event is logged after either start, and the end location name may be null.
		analytics.logLegacyEvent("travelmode", "TM - click buy local traffic ticket", parameter.endLocation?.name)
	}

	companion object {
		private const val ARG_PARAMETER = "parameter"

		fun newInstance(parameter: ConnectionsJourneyListParameter): ConnectionsJourneyListFragment {
			// The key is the same one the lazy parameter reads back in this fragment.
			val arguments = Bundle(1).apply {
				putParcelable(ARG_PARAMETER, parameter)
			}
			return ConnectionsJourneyListFragment().apply { setArguments(arguments) }
		}
	}
}
