/*
 * Shows the departures for a route subscription as a checkable list and hands the train numbers
 * the user unchecks back to the hosting activity on back press. onAttach reads the parcelable
 * parameter and injects the presenter, which onCreate then binds to the lifecycle. The presenter
 * calls onStationsUpdated, onDeparturesUpdated and onFailedToLoadDepartures, which switch between
 * the list, empty, progress and error views. The excluded set lives in the adapter, seeded from
 * saved state or the parameter, and is saved again in onSaveInstanceState. formatDateRanges joins
 * consecutive weekdays into ranges for each row's remark.
 */
package se.sj.android.traffic.subscriptions.departures

import android.animation.LayoutTransition
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.collection.ArraySet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.setCheckedWithoutAnimation
import com.melsanor.apputils.common.collect.ImmutableEnumSet
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import com.melsanor.apputils.recyclerview.DividerDecoration
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.TextStyle
import java.time.temporal.ChronoField
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.Station
import se.sj.android.databinding.FragmentRouteSubscriptionDeparturesBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.sjComponent
import se.sj.android.ui.BaseFragment
import se.sj.android.util.PresentationUtils

class RouteSubscriptionDeparturesFragment :
    BaseFragment(),
    RouteSubscriptionDeparturesView {
    companion object {
        private const val ARG_PARAMETER = "parameter"

        private const val STATE_EXCLUDED_TRAINS = "excluded_trains"

        /**
         * The parameter is stored under ARG_PARAMETER, and onAttach requires it, so instances must
         * be created through this factory.
         */
        fun newInstance(parameter: RouteSubscriptionDeparturesParameter): RouteSubscriptionDeparturesFragment =
            RouteSubscriptionDeparturesFragment().apply {
                arguments = Bundle(1).apply {
                    putParcelable(ARG_PARAMETER, parameter)
                }
            }
    }

    @Inject
    lateinit var presenter: RouteSubscriptionDeparturesPresenter

    private lateinit var parameter: RouteSubscriptionDeparturesParameter

    private val binding by viewBinding(FragmentRouteSubscriptionDeparturesBinding::bind)

    private var adapter: Adapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must be read before building the component, because the parameter is passed into the
        // Dagger builder.
        parameter = requireParcelableArgument(ARG_PARAMETER)
        DaggerRouteSubscriptionDeparturesComponent.builder()
            .sjComponent(context.sjComponent)
            .parameter(parameter)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on the injection done in onAttach, which runs before onCreate.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_route_subscription_departures, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            actionRetry.setOnClickListener(::retry)
            commonInitToolbar(toolbar, appbar, true)
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context)
                // Exclusions from saved state win over those in the parameter, so toggles survive
                // recreation. The leading semicolon keeps the parenthesised expression a separate
                // statement.
                ;(savedInstanceState?.getStringArrayList(STATE_EXCLUDED_TRAINS) ?: parameter.excludedTrainNumbers).toList()
                    .let { excludedTrains ->
                        this@RouteSubscriptionDeparturesFragment.adapter = Adapter(context, parameter.weekdays, excludedTrains).also {
                            this@with.adapter = it
                            // The adapter doubles as the DividerDelegate that decides each row's
                            // dividers.
                            addItemDecoration(DividerDecoration(requireContext(), it))
                        }
                    }
            }
            with(emptyState) {
                // The plural form is chosen by the number of subscribed weekdays. The two time
                // arguments come from fromTime and toTime.
                text = resources.getQuantityString(
                    R.plurals.traffic_noRouteSubscriptionDeparturesEmptyState_text,
                    parameter.weekdays.size,
                    PresentationUtils.formatTime(parameter.fromTime),
                    PresentationUtils.formatTime(parameter.toTime),
                )
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        (view as ViewGroup).layoutTransition = LayoutTransition()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Bundles store ArrayList, so the set is copied into one. onViewCreated reads it back
        // under the same key.
        outState.putStringArrayList(STATE_EXCLUDED_TRAINS, ArrayList(adapter?.excludedTrains ?: emptySet()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.actionRetry.setOnClickListener(null)
        // After this, the safe calls on adapter in the presenter callbacks do nothing until a new
        // view is created.
        adapter = null
    }

    override fun onStationsUpdated(fromStation: Station, toStation: Station) {
        binding.toolbar.title = PresentationUtils.formatJourneyLocations(fromStation.name(), toStation.name(), 25)
    }

    override fun onDeparturesUpdated(departures: List<RouteSubscriptionDeparture>) {
        adapter?.setItems(departures)
        with(binding) {
            // The empty state shows only for an empty list. Progress and error are hidden either
            // way.
            emptyState.visibility = if (departures.isNotEmpty()) GONE else VISIBLE
            progressState.visibility = GONE
            errorState.visibility = GONE
        }
    }

    override fun onFailedToLoadDepartures(error: Throwable) {
        // Clears the rows so the error view is not shown next to stale departures.
        adapter?.setItems(emptyList())
        with(binding) {
            progressState.visibility = GONE
            emptyState.visibility = GONE
            errorState.visibility = VISIBLE
            // If no presentable error is found, the text becomes null.
            errorText.text = ErrorUtils.getPresentableError(context, error)?.getMessage(requireContext())
        }
    }

    /**
     * When super does not consume back, the result carries the excluded train numbers and the
     * activity finishes. Back is always reported as handled. adapter!! assumes the view still
     * exists.
     */
    override fun onBackPressed(): Boolean {
        if (!super.onBackPressed()) {
            activity?.apply {
                setResult(
                    RESULT_OK,
                    Intent().putStringArrayListExtra("se.sj.android.intent.extra.EXTRA_TRAIN_NUMBERS", ArrayList(adapter!!.excludedTrains))
                )
            }
            activity?.finish()
        }
        return true
    }

    /**
     * Shows progress before asking the presenter again. Either update callback hides it
     * afterwards.
     */
    private fun retry(view: View) {
        with(binding) {
            progressState.visibility = VISIBLE
            emptyState.visibility = GONE
            errorState.visibility = GONE
        }
        presenter.retry()
    }

    /**
     * Each !! makes construction fail at once if the row layout lacks one of these ids.
     */
    private class DepartureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val included: CheckBox = itemView.findViewById(R.id.included)!!
        val departureTime: TextView = itemView.findViewById(R.id.departure_time)!!
        val arrivalStation: TextView = itemView.findViewById(R.id.arrival_station)!!
        val trainNumber: TextView = itemView.findViewById(R.id.train_number)!!
        val remarks: TextView = itemView.findViewById(R.id.remarks)!!
        val serviceName: TextView = itemView.findViewById(R.id.service_name)!!
    }

    private class Adapter(
        context: Context,
        private val selectedWeekdays: ImmutableEnumSet<DayOfWeek>,
        excludedTrains: Collection<String>,
    ) : DiffUtilComparableAdapter<DepartureViewHolder, RouteSubscriptionDeparture>(context), DividerDecoration.DividerDelegate {
        /**
         * ArraySet copies the given numbers into a mutable set and merges duplicates.
         */
        val excludedTrains: MutableSet<String> = ArraySet(excludedTrains)

        /**
         * Formats short weekday names, such as "Mon" in an English locale.
         */
        private val dayOfWeekFormatter = DateTimeFormatterBuilder().appendText(ChronoField.DAY_OF_WEEK, TextStyle.SHORT).toFormatter()

        init {
            setItemClickListener(
                object : RecyclerViewItemClickListener<DepartureViewHolder> {
                    override fun onItemClicked(holder: DepartureViewHolder) {
                        // Toggles membership: remove returns false when the number was absent, and
                        // it is then added. For example, an included train "123" becomes excluded
                        // and its box is unchecked. The checkbox is updated in place without
                        // rebinding the row.
                        getItem(holder.adapterPosition).also { departure ->
                            if (!this@Adapter.excludedTrains.remove(departure.trainNumber))
                                this@Adapter.excludedTrains.add(departure.trainNumber)
                            holder.included.isChecked = departure.trainNumber !in this@Adapter.excludedTrains
                        }
                    }
                },
            )
        }

        override fun createNewViewHolder(parent: ViewGroup, viewType: Int): DepartureViewHolder =
            DepartureViewHolder(inflater.inflate(R.layout.item_route_subscription_departure, parent, false))

        override fun onBindViewHolder(holder: DepartureViewHolder, position: Int) {
            val departure = getItem(position)
            // Setting without animation keeps recycled rows from animating their checkbox on bind.
            holder.included.setCheckedWithoutAnimation(departure.trainNumber !in excludedTrains)
            holder.departureTime.text = PresentationUtils.formatTime(departure.departureTime)
            holder.arrivalStation.text = departure.arrivalStationName
            holder.trainNumber.text = departure.trainNumber
            // A remark appears only when the departure's weekdays differ from the subscribed set.
            // For example, Mon–Fri against a daily subscription gives "Mon-Fri".
            holder.remarks.text =
                if (departure.weekdays != selectedWeekdays) holder.itemView.context.getString(
                    R.string.traffic_routeSubscriptionDifferentWeekdays_text,
                    departure.weekdays.formatDateRanges(dayOfWeekFormatter),
                ) else null
            holder.serviceName.text = departure.service
        }

        /**
         * Every row gets all dividers.
         */
        override fun getDividerFlags(vh: RecyclerView.ViewHolder): Int = DividerDecoration.DIVIDER_ALL
    }
}

/**
 * Walks the days in iteration order and joins runs whose ordinals increase by one. Mon, Tue, Wed,
 * Fri gives "Mon-Wed, Fri". Sunday followed by Monday is not joined, and empty input returns an
 * empty builder.
 */
internal fun Iterable<DayOfWeek>.formatDateRanges(formatter: DateTimeFormatter): CharSequence {
    val dateRanges = StringBuilder()
    var lastDayOfWeek: DayOfWeek? = null
    var connected = false

    for (dayOfWeek in this) {
        // On the first day lastDayOfWeek is null, so the comparison fails and a new entry starts.
        if (lastDayOfWeek?.ordinal == dayOfWeek.ordinal - 1) {
            connected = true
        } else {
            if (connected) {
                // A run has just ended, so its last day closes it before the separator and the new
                // day are added.
                dateRanges.append('-').append(formatter.format(lastDayOfWeek))
            }

            if (dateRanges.isNotEmpty()) {
                dateRanges.append(", ")
            }

            dateRanges.append(formatter.format(dayOfWeek))
            connected = false
        }

        lastDayOfWeek = dayOfWeek
    }

    // Closes a run that is still open when the loop ends, such as "Mon-Wed" for Mon, Tue, Wed.
    if (connected && lastDayOfWeek != null) {
        dateRanges.append('-').append(formatter.format(lastDayOfWeek))
    }

    return dateRanges
}
