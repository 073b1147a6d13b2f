/*
 * Drives the rows of the route subscription details screen. Each tracked property's setter
 * compares the new value with the old one. When they differ, it rebuilds the whole row list
 * through createItems and hands it to the DiffUtil base adapter, which works out which rows
 * changed. View holders push user input back into those properties through callbacks wired in
 * createNewViewHolder, so a tap goes into a setter and then into a fresh item list. createState
 * and restoreState carry the editable values across a saved-state round trip.
 */
package se.sj.android.traffic.subscriptions.details

import android.content.Context
import android.os.Parcelable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.collect.ImmutableEnumSet
import com.melsanor.apputils.common.collect.toImmutableEnumSet
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import com.melsanor.apputils.recyclerview.DividerDecoration
import java.time.DayOfWeek
import java.time.LocalTime
import java.util.EnumSet
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import se.sj.android.R
import se.sj.android.api.objects.Station
import se.sj.android.collect.ImmutableArraySet
import se.sj.android.collect.ImmutableArraySetOfStringParceler
import se.sj.android.traffic.subscriptions.details.RouteSubscriptionDetailsPresenter.TimeSelectionType
import se.sj.android.traffic.subscriptions.details.RouteSubscriptionDetailsPresenter.TimeSelectionType.END
import se.sj.android.traffic.subscriptions.details.RouteSubscriptionDetailsPresenter.TimeSelectionType.START
import se.sj.android.traffic.subscriptions.details.RouteSubscriptionItemViewType.CreateButton
import se.sj.android.traffic.subscriptions.details.RouteSubscriptionItemViewType.DeleteButton
import se.sj.android.traffic.subscriptions.details.RouteSubscriptionItemViewType.EndTimeSelection
import se.sj.android.traffic.subscriptions.details.RouteSubscriptionItemViewType.ExcludedTrains
import se.sj.android.traffic.subscriptions.details.RouteSubscriptionItemViewType.Header
import se.sj.android.traffic.subscriptions.details.RouteSubscriptionItemViewType.NotificationInfo
import se.sj.android.traffic.subscriptions.details.RouteSubscriptionItemViewType.NotificationSetting
import se.sj.android.traffic.subscriptions.details.RouteSubscriptionItemViewType.ShowDepartures
import se.sj.android.traffic.subscriptions.details.RouteSubscriptionItemViewType.StartTimeSelection
import se.sj.android.traffic.subscriptions.details.RouteSubscriptionItemViewType.WeekdaySelection
import se.sj.android.util.ImmutableEnumSetOfDayOfWeek
import se.sj.android.util.SjParceler

/**
 * subscriptionExists is fixed for the adapter's lifetime. It is passed to the create button row,
 * and it decides whether a delete row is appended at the end.
 */
public class RouteSubscriptionDetailsAdapter(
    context: Context,
    private val subscriptionExists: Boolean,
) : DiffUtilComparableAdapter<RouteSubscriptionDetailsViewHolder, RouteSubscriptionDetailsAdapterItem>(context),
    DividerDecoration.DividerDelegate {

    public var fromStation: Station? = null
        set(value) {
            if (field != value) {
                field = value
                update()
            }
        }

    public var toStation: Station? = null
        set(value) {
            if (field != value) {
                field = value
                update()
            }
        }

    public var excludedTrains = ImmutableArraySet.of<String>()
        set(value) {
            if (field != value) {
                field = value
                update()
            }
        }

    /**
     * This property has no custom setter, so assigning it never rebuilds the list. createItems
     * picks up the new value only when some other property change triggers update.
     */
    public var notificationsEnabled: Boolean = true

    public var selectedWeekdays = ImmutableEnumSet.of<DayOfWeek>()
        set(value) {
            if (field != value) {
                field = value
                update()
            }
        }
    /**
     * Defaults to the current hour with the minutes zeroed. The seconds and nanoseconds of now are
     * kept, so at 14:37:22 this is 14:00:22.
     */
    public var startTime = LocalTime.now().withMinute(0)
        set(value) {
            if (field != value) {
                field = value
                update()
            }
        }
    /**
     * One hour after the default start. LocalTime wraps at midnight, so at 23:15 the start is
     * 23:00 and this is 00:00.
     */
    public var endTime = LocalTime.now().withMinute(0).plusHours(1)
        set(value) {
            if (field != value) {
                field = value
                update()
            }
        }

    /**
     * Called by every tracked setter. It replaces all items at once and leaves the base adapter to
     * diff the old list against the new one.
     */
    private fun update() {
        setItems(createItems())
    }

    /**
     * Rows come in a fixed order: start time, end time, weekday header, weekday picker,
     * notification switch, notification info, departures, excluded trains, create button, and a
     * delete button only for an existing subscription. Because the order never varies, the row
     * count changes only at the end of the list.
     */
    private fun createItems(): List<RouteSubscriptionDetailsAdapterItem> {
        val list = mutableListOf<RouteSubscriptionDetailsAdapterItem>()
        list += TimeSelectionItem(startTime, START)
        list += TimeSelectionItem(endTime, END)
        list += HeaderItem(R.string.traffic_routeSubscriptionWeekdays_label)
        list += WeekdaySelectionItem(selectedWeekdays)
        list += NotificationSettingItem(notificationsEnabled)
        list += NotificationInfoItem
        list += ShowDeparturesItem
        list += ExcludedTrainsItem(excludedTrains)

        list += CreateButtonItem(subscriptionExists)

        if (subscriptionExists) {
            list += DeleteButtonItem
        }
        return list
    }

    /**
     * Routes a picked time to the matching property. The setter then rebuilds the rows only if the
     * time actually changed.
     */
    public fun setTimeSelection(selectedTime: LocalTime, timeSelectionType: TimeSelectionType) {
        when (timeSelectionType) {
            START -> startTime = selectedTime
            END -> endTime = selectedTime
        }
    }

    /**
     * This is the weekday holder's callback. It copies the current immutable set into a mutable
     * EnumSet, adds or removes the day, and assigns an immutable copy back so the setter can
     * compare and rebuild. For example, with MONDAY and FRIDAY selected, unchecking FRIDAY leaves
     * {MONDAY}.
     */
    private fun setWeekdaySelected(weekday: DayOfWeek, selected: Boolean) {
        val selectedDaysSet: MutableSet<DayOfWeek> = EnumSet.noneOf(DayOfWeek::class.java)
        selectedDaysSet += selectedWeekdays

        when (selected) {
            true -> selectedDaysSet += weekday
            false -> selectedDaysSet -= weekday
        }
        selectedWeekdays = selectedDaysSet.toImmutableEnumSet()
    }

    /**
     * Only the old item's type is checked. Any changed time or weekday row yields PAYLOAD_REBIND,
     * while every other row falls back to the base class.
     */
    override fun getChangePayload(oldItem: RouteSubscriptionDetailsAdapterItem, newItem: RouteSubscriptionDetailsAdapterItem): Any? {
        return when {
            oldItem is TimeSelectionItem -> PAYLOAD_REBIND
            oldItem is WeekdaySelectionItem -> PAYLOAD_REBIND
            else -> super.getChangePayload(oldItem, newItem)
        }
    }

    /**
     * The returned int must be one that RouteSubscriptionItemViewType.fromViewType can map back to
     * an enum value in createNewViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemViewType.viewType
    }

    override fun onBindViewHolder(holder: RouteSubscriptionDetailsViewHolder, position: Int) {
        // Each cast holds only because createNewViewHolder builds the holder class that matches
        // the item's view type. A mismatch would throw ClassCastException.
        when (val item = getItem(position)) {
            is WeekdaySelectionItem -> {
                val viewHolder = holder as WeekdaySelectionViewHolder
                viewHolder.bind(item)
            }

            is NotificationSettingItem -> {
                val viewHolder = holder as NotificationSettingViewHolder
                viewHolder.bind(item)
            }

            is HeaderItem -> {
                val viewHolder = holder as HeaderViewHolder
                viewHolder.bind(item)
            }

            is TimeSelectionItem -> {
                // Start and end rows share one item class but use different holder classes, so the
                // selection type chooses the cast.
                when (item.selectionType) {
                    START -> {
                        val viewHolder = holder as StartTimeSelectionViewHolder
                        viewHolder.bindTimeSelection(item)
                    }

                    END -> {
                        val viewHolder = holder as EndTimeSelectionViewHolder
                        viewHolder.bindTimeSelection(item)
                    }
                }
            }

            is ExcludedTrainsItem -> {
                val viewHolder = holder as ExcludedTrainsViewHolder
                viewHolder.bind(item)
            }

            is CreateButtonItem -> {
                val viewHolder = holder as CreateButtonViewHolder
                viewHolder.bind(item)
            }

            is ShowDeparturesItem, // Doesn't have a binding
            NotificationInfoItem, // Doesn't have a binding
            DeleteButtonItem,
            -> {
                // Intentionally empty
            }

            else -> throw IllegalArgumentException("Unknown item $item")
        }
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RouteSubscriptionDetailsViewHolder {
        // The when covers every enum value. Only the weekday and notification holders get
        // callbacks, and these feed user changes straight back into this adapter's properties.
        return when (RouteSubscriptionItemViewType.fromViewType(viewType)) {
            WeekdaySelection -> WeekdaySelectionViewHolder(parent, ::setWeekdaySelected)
            NotificationSetting -> NotificationSettingViewHolder(parent) { _, checked -> notificationsEnabled = checked }
            Header -> HeaderViewHolder(parent)
            StartTimeSelection -> StartTimeSelectionViewHolder(parent)
            EndTimeSelection -> EndTimeSelectionViewHolder(parent)
            ShowDepartures -> ShowDeparturesViewHolder(parent)
            ExcludedTrains -> ExcludedTrainsViewHolder(parent)
            CreateButton -> CreateButtonViewHolder(parent)
            DeleteButton -> DeleteButtonViewHolder(parent)
            NotificationInfo -> NotificationInfoViewHolder(parent)
        }
    }

    /**
     * Snapshots the editable values. The stations and subscriptionExists are not part of the
     * snapshot.
     */
    public fun createState(): Parcelable {
        return SavedState(
            excludedTrains,
            notificationsEnabled,
            selectedWeekdays,
            startTime,
            endTime,
        )
    }

    /**
     * A null state leaves everything untouched. Each assignment goes through its setter, so each
     * changed value can trigger its own rebuild. The restored notificationsEnabled appears in the
     * rows only once some later setter call triggers a rebuild.
     */
    public fun restoreState(state: SavedState?) {
        if (state == null) return
        excludedTrains = state.excludedTrains
        notificationsEnabled = state.notificationsEnabled
        selectedWeekdays = state.selectedWeekDays
        startTime = state.startTime
        endTime = state.endTime
    }

    /**
     * Each non-Boolean field is written by the parceler named in its WriteWith annotation rather
     * than by the Parcelize default.
     */
    @Parcelize
    data class SavedState(
        public val excludedTrains: @WriteWith<ImmutableArraySetOfStringParceler> ImmutableArraySet<String>,
        public val notificationsEnabled: Boolean,
        public val selectedWeekDays: @WriteWith<ImmutableEnumSetOfDayOfWeek> ImmutableEnumSet<DayOfWeek>,
        public val startTime: @WriteWith<SjParceler> LocalTime,
        public val endTime: @WriteWith<SjParceler> LocalTime,
    ) : Parcelable

    /**
     * Every holder gets DIVIDER_NONE, so no dividers are drawn between rows in this list.
     */
    override fun getDividerFlags(vh: RecyclerView.ViewHolder): Int {
        return DividerDecoration.DIVIDER_NONE
    }
}
