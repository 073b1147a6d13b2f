/*
 * Shows a row that lets the user swap the departure or arrival station of the selected route for
 * one taken from the alternate routes of planned disturbances. bind stores the item and shows each
 * picker only when some alternate route differs from the default route at that end. Tapping a
 * picker gathers the alternate routes of every disturbance and puts the default end first. It then
 * dedupes them by station id and opens a drop-down. A choice goes to the listener with its
 * disturbance type and refreshes the accessibility descriptions.
 */
package se.sj.android.purchase2.timetable

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.common.ui.doOnGlobalLayout
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.dp2pxSize
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPurchase2AlternativeRoutePickerBinding
import se.sj.android.extensions.asViewVisibility
import se.sj.android.presentation.Stations
import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType
import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType.ARRIVAL_DISTURBANCE
import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType.DEPARTURE_DISTURBANCE
import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType.INTERMEDIATE_DISTURBANCE
import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType.PLANNED_DISTURBANCE
import se.sj.android.purchase2.planneddisturbance.setShortDisturbanceInfo
import se.sj.android.purchase2.ui.TimetableRoute
import se.sj.android.ui.SpinnerItem
import se.sj.android.ui.showDropDown

class AlternativeRouteViewHolder(
    parent: ViewGroup,
    internal val listener: PurchaseTimetableAdapter.Listener,
) : PurchaseTimetableViewHolder(
    parent.inflate(R.layout.item_purchase2_alternative_route_picker)
) {
    private val binding = ItemPurchase2AlternativeRoutePickerBinding.bind(itemView)
    /**
     * Set by bind and read by the click handlers, so a tap before the first bind throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var item: AlternativeRouteItem

    init {
        binding.fromPickerContainer.setOnClickListener {
            // Each alternate departure is paired with the currently selected arrival and sorted by
            // departure name, so the list after the default entry stays alphabetical.
            val pickerItems = alternateRoutesOf(item)
                .asSequence()
                .sortedBy { it.fromStation.name }
                .map {
                    AlternativeRouteSpinnerItem(itemView.context, DEPARTURE_DISTURBANCE, TimetableRoute(it.fromStation, item.selectedRoute.toStation))
                }

            // Don't forget to add the default option.
            val defaultItem = AlternativeRouteSpinnerItem(itemView.context, DEPARTURE_DISTURBANCE, TimetableRoute(item.defaultRoute.fromStation, item.selectedRoute.toStation))

            // The default comes first so that distinctBy keeps it over any alternate with the same
            // departure id; for example, default A with alternates A and B yields A, B.
            val mergedPickerItems = sequenceOf(defaultItem)
                .plus(pickerItems)

            // Dedupe items by the departure station's id.
                .distinctBy { it.route.fromStation.id }
                .toList()

            // The drop-down width is the text view's width, raised to 250dp when the view is
            // narrower.
            binding.fromPickerText.showDropDown(mergedPickerItems, binding.fromPickerText.width.coerceAtLeast(itemView.context.resources.dp2pxSize(250f)), itemView.context.resources.dp2px(16f)) {
                listener.onAlternativeRouteSelected(it.route, DEPARTURE_DISTURBANCE)
                // Only the content descriptions are refreshed with the chosen route here; the
                // picker text is set in bind.
                updateAccessibility(it.route)
            }
        }
        binding.toPickerContainer.setOnClickListener {
            // Unlike the from picker, alternates are also deduped by arrival id before sorting;
            // the later distinctBy still drops an alternate whose arrival equals the default's.
            val pickerItems = alternateRoutesOf(item)
                .asSequence()
                .distinctBy { it.toStation.id }
                .sortedBy { it.toStation.name }
                .map {
                    AlternativeRouteSpinnerItem(itemView.context, ARRIVAL_DISTURBANCE, TimetableRoute(item.selectedRoute.fromStation, it.toStation))
                }

            // Don't forget to add the default option.
            val defaultItem = AlternativeRouteSpinnerItem(itemView.context, ARRIVAL_DISTURBANCE, TimetableRoute(item.selectedRoute.fromStation, item.defaultRoute.toStation))

            val mergedPickerItems = sequenceOf(defaultItem)
                .plus(pickerItems)

            // Dedupe items by the arrival station's id.
                .distinctBy { it.route.toStation.id }
                .toList()

            binding.toPickerText.showDropDown(mergedPickerItems, binding.toPickerText.width.coerceAtLeast(itemView.context.resources.dp2pxSize(250f)), itemView.context.resources.dp2px(16f)) {
                listener.onAlternativeRouteSelected(it.route, ARRIVAL_DISTURBANCE)
                updateAccessibility(it.route)
            }
        }
        binding.info.setOnClickListener {
            listener.onDisturbanceInfoClicked()
        }
    }

    /**
     * Builds both container descriptions from the route's station names, so they follow the given
     * route rather than the displayed text.
     */
    internal fun updateAccessibility(route: TimetableRoute) {
        binding.fromPickerContainer.contentDescription = Stations.formatAccessibilityFromLocation(route.fromStation.name, itemView.context)
        binding.toPickerContainer.contentDescription = Stations.formatAccessibilityToLocation(route.toStation.name, itemView.context)
    }

    fun bind(item: AlternativeRouteItem) {
        this.item = item

        // The info view is given the number of disturbances, not their contents.
        binding.info.setShortDisturbanceInfo(item.plannedDisturbances.size)
        updateAccessibility(item.selectedRoute)

        val shouldShowFromPicker = shouldShowFromPicker(item)
        // The text is only written when the picker is shown, so a hidden picker keeps whatever
        // text it had before.
        if (shouldShowFromPicker) {
            binding.fromPickerText.text = item.selectedRoute.fromStation.name
        }
        binding.fromPickerContainer.visibility = shouldShowFromPicker.asViewVisibility

        val shouldShowToPicker = shouldShowToPicker(item)
        if (shouldShowToPicker) {
            binding.toPickerText.text = item.selectedRoute.toStation.name
        }
        binding.toPickerContainer.visibility = shouldShowToPicker.asViewVisibility

        // Chooses the from container when it is visible, and otherwise the to container, whether
        // or not that one is visible.
        val layoutView = if (binding.fromPickerContainer.visibility == View.VISIBLE) {
            binding.fromPickerContainer
        } else {
            binding.toPickerContainer
        }
        layoutView.doOnGlobalLayout {
        }
    }

    /**
     * Flattens the alternate routes of all disturbances in order and keeps duplicates; with no
     * disturbances the list is empty and both pickers stay hidden.
     */
    private fun alternateRoutesOf(item: AlternativeRouteItem): MutableList<TimetableRoute> {
        val alternateRoutes = mutableListOf<TimetableRoute>()
        item.plannedDisturbances.forEach { plannedDisturbance ->
            alternateRoutes.addAll(plannedDisturbance.alternateRoutes)
        }
        return alternateRoutes
    }

    // A picker is only needed when some alternate route leaves from another station than the default one.
    private fun shouldShowFromPicker(item: AlternativeRouteItem) =
        alternateRoutesOf(item).any { it.fromStation.id != item.defaultRoute.fromStation.id }

    // A picker is only needed when some alternate route arrives at another station than the default one.
    private fun shouldShowToPicker(item: AlternativeRouteItem) =
        alternateRoutesOf(item).any { it.toStation.id != item.defaultRoute.toStation.id }

    /**
     * A drop-down entry holding the route, with a name formatted for the disturbance type and a
     * spoken description chosen by that type.
     */
    internal data class AlternativeRouteSpinnerItem(
        val route: TimetableRoute,
        override val name: String,
        override val contentDescription: String,
    ) : SpinnerItem() {
        constructor(context: Context, type: PlannedDisturbanceType, route: TimetableRoute) : this(
            route,
            route.formatForType(type),
            when (type) {
                DEPARTURE_DISTURBANCE -> Stations.formatAccessibilityFromLocation(route.fromStation.name, context)
                ARRIVAL_DISTURBANCE -> Stations.formatAccessibilityToLocation(route.toStation.name, context)
                INTERMEDIATE_DISTURBANCE -> Stations.formatAccessibilityLocations(route.fromStation, route.toStation, context)
                PLANNED_DISTURBANCE -> Stations.formatAccessibilityLocations(route.fromStation, route.toStation, context)
            },
        )
    }
}
