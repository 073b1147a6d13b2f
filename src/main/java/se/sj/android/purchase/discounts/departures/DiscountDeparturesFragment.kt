/*
 * Shows the discount departures between two stations for a chosen date and acts as the view side
 * of a presenter pair. onAttach reads the DiscountInfoParameter from the arguments, builds the
 * injection component from it and injects the presenter, which onCreate then binds to the
 * lifecycle. User actions (change date, pick either station, swap stations, retry) go to the
 * presenter, either directly or after a picker result comes back through onActivityResult. The
 * presenter answers through the DiscountDeparturesView callbacks, which update the labels, the
 * progress indicator, the empty or error state and the adapter. The fromStation and toStation
 * fields are mutable view references that a swap exchanges.
 */
package se.sj.android.purchase.discounts.departures

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.StandardCurve
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.recyclerview.DividerDecoration

import javax.inject.Inject

import org.threeten.bp.LocalDate

import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.objects.Station
import se.sj.android.databinding.FragmentDiscountDeparturesBinding
import se.sj.android.extensions.isToday
import se.sj.android.purchase2.container.asJavaTimeLocalDate
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.models.SimpleKeyValue
import se.sj.android.purchase.discounts.PurchaseDiscountActivity
import se.sj.android.purchase.discounts.departures.mvp.DiscountDeparture
import se.sj.android.purchase.discounts.departures.mvp.DiscountDeparturesPresenter
import se.sj.android.purchase.discounts.departures.mvp.DiscountDeparturesView
import se.sj.android.purchase.discounts.info.DiscountInfoParameter
import se.sj.android.stationpicker.PickStationActivity
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.DatePickerBottomSheetFragment
import se.sj.android.util.DateUtils
import se.sj.android.util.PresentationUtils

class DiscountDeparturesFragment : BaseFragment(), DiscountDeparturesView {
    companion object {
        /**
         * Argument key under which newInstance stores the parameter and onAttach reads it back.
         */
        private const val ARG_PARAMETER = "parameter"
        /**
         * Request codes that onActivityResult uses to tell the date picker result from the two
         * station picker results.
         */
        private const val REQUEST_CHANGE_DATE = 1
        private const val REQUEST_PICK_FROM_LOCATION = 2
        private const val REQUEST_PICK_TO_STATION = 3

        fun newInstance(parameter: DiscountInfoParameter): DiscountDeparturesFragment {
            val fragment = DiscountDeparturesFragment()
            // The Bundle is sized for its single entry, the parcelable parameter.
            val args = Bundle(1)
            args.putParcelable(ARG_PARAMETER, parameter)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The binding is resolved from the fragment's view, so it is only usable between onViewCreated
     * and onDestroyView.
     */
    private val binding by viewBinding(FragmentDiscountDeparturesBinding::bind)
    @Inject lateinit var presenter: DiscountDeparturesPresenter
    @Inject lateinit var analytics: SJAnalytics

    /**
     * Set in onAttach before injection, because the component builder needs it.
     */
    private lateinit var parameter: DiscountInfoParameter
    /**
     * Nullable because onDestroyView clears it, so presenter callbacks that arrive without a view
     * use ?. and skip the list update.
     */
    private var adapter: DiscountDeparturesAdapter? = null
    /**
     * Counts swaps so each swap turns the reverse button a further half turn.
     */
    private var reverseCount: Int = 0
    /**
     * These are vars rather than vals because reverseStations exchanges which TextView each field
     * points to.
     */
    private lateinit var fromStation: TextView
    private lateinit var toStation: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parameter = requireParcelableArgument(ARG_PARAMETER)
        // activity!! holds because onAttach runs with the fragment attached to its host activity.
        val builder = PurchaseDiscountActivity.purchaseDiscountComponent(activity!!)
            .discountDeparturesComponentBuilder()
        builder.parameter(parameter)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved-state key lets the presenter store and restore its state through the registry
        // across recreation.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun prepareForNewSearch() {
        // Only the progress, empty-state and retry views are animated, so the list and header
        // change without a transition.
        TransitionManager.beginDelayedTransition(binding.rootContainer, AutoTransition()
            .addTarget(binding.progress)
            .addTarget(binding.emptyStateText)
            .addTarget(binding.actionRetry))

        // Clearing the list with an empty immutable list leaves only the spinner visible until
        // results arrive.
        adapter?.setDepartures(ImmutableList.of())
        binding.progress.show()
        binding.actionRetry.visibility = View.GONE
        binding.emptyStateText.visibility = View.GONE
    }

    override fun onCreateView(layoutInflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_discount_departures, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fromStation = binding.stationFrom
        toStation = binding.stationTo
        binding.calendar.setOnClickListener(this::changeDate)
        binding.actionReverse.setOnClickListener(this::reverseStations)
        binding.actionRetry.setOnClickListener(this::retry)

        // The adapter is recreated for each new view and released in onDestroyView.
        adapter = DiscountDeparturesAdapter(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.addItemDecoration(
            DividerDecoration(binding.recyclerView.context, DividerDecoration.ViewHolderDividerDelegate())
                .setInsetStart(16f, 1)
        )
        // The initial station labels come from the parameter, and the calendar starts on the
        // upper-case Today label until onDateChanged reports a date.
        val fromStationName = parameter.selectDiscountParameter.fromStation.name
        val toStationName = parameter.selectDiscountParameter.toStation.name
        fromStation.text = fromStationName
        toStation.text = toStationName
        binding.calendar.text = context?.getString(R.string.general_today_label_upper_case)
        fromStation.setOnClickListener {
            pickFromStation()
        }
        toStation.setOnClickListener {
            pickToStation()
        }
    }

    private fun pickFromStation() {
        startActivityForResult(
            PickStationActivity.createPurchasePickerIntent(
                requireContext(),
                R.string.purchase_pickStartLocationHint_label,
                presenter.selectedToStation.id,
                parameter.availableLocations.map { it.id }.toCollection(LinkedHashSet()),
                true,
                parameter.selectDiscountParameter.theme
            ),
            REQUEST_PICK_FROM_LOCATION
        )
    }

    private fun pickToStation() {
        startActivityForResult(
            PickStationActivity.createPurchasePickerIntent(
                requireContext(),
                R.string.purchase_pickEndLocationHint_label,
                presenter.selectedToStation.id,
                parameter.availableLocations.map { it.id }.toCollection(LinkedHashSet()),
                false,
                parameter.selectDiscountParameter.theme
            ),
            REQUEST_PICK_TO_STATION
        )
    }

    /**
     * Writes to whichever view fromStation points to now, which after a swap is the view sitting
     * in the from position.
     */
    override fun onFromStationChanged(station: SimpleKeyValue) {
        this.fromStation.text = station.name
    }

    override fun onToStationChanged(station: SimpleKeyValue) {
        this.toStation.text = station.name
    }

    override fun onDateChanged(date: LocalDate) {
        // Shows the Today label when the date is the current day, and otherwise a formatted date.
        val dateText = if (date.asJavaTimeLocalDate().isToday) context?.getString(R.string.general_today_label_upper_case) else PresentationUtils.formatDate(date.asJavaTimeLocalDate())
        binding.calendar.text = dateText
        // The content description adds the button label so screen readers announce the calendar as
        // a button.
        binding.calendar.contentDescription =
            "$dateText, ${binding.calendar.context.getString(R.string.general_button_label)}"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the adapter with the view, so later presenter callbacks do not update a
        // detached list.
        adapter = null
    }

    // region User Interactions

    private fun reverseStations(v: View) {
        // The angle alternates between two values: the first swap gives 1*180 % 360 = 180, the
        // second gives 2*180 % 360 = 0, and so on, so the arrow flips back and forth.
        v.animate()
            .rotation(((++reverseCount * 180) % 360).toFloat())
            .setDuration(300)
            .setInterpolator(StandardCurve)
        TransitionManager.beginDelayedTransition(binding.rootContainer, ChangeBounds()
            .addTarget(fromStation)
            .addTarget(toStation))

        // Swap the views' IDs and layout params so the two stations trade places
        val fromId = fromStation.id
        val toId = toStation.id
        val fromParams = fromStation.layoutParams as ConstraintLayout.LayoutParams
        val toParams = toStation.layoutParams as ConstraintLayout.LayoutParams

        // Calling the ConstraintLayout's child-removed and child-added hooks by hand makes it drop
        // both children and register them again under their new IDs and layout params.
        binding.rootContainer.onViewRemoved(fromStation)
        binding.rootContainer.onViewRemoved(toStation)

        // The field references are exchanged first, so each view can then take over the ID and
        // params of the slot it moves into.
        val tmpStation = fromStation
        fromStation = toStation
        toStation = tmpStation

        fromStation.id = fromId
        fromStation.layoutParams = fromParams

        toStation.id = toId
        toStation.layoutParams = toParams

        // The views are re-added only after both IDs and params are set, so the layout never sees
        // two children with the same ID.
        binding.rootContainer.onViewAdded(fromStation)
        binding.rootContainer.onViewAdded(toStation)

        // The presenter is told last, after the on-screen swap has been set up.
        presenter.reverse()
    }

    private fun retry(v: View) {
        presenter.retry()
    }

    private fun changeDate(v: View) {
        // Number of days ahead that the date picker allows, taken from the presenter.
        val days = presenter.trafficInfoFutureDays
        // Without a context, for example when detached, the click does nothing.
        val context = context ?: return
        DatePickerBottomSheetFragment.Builder(context)
            .setEarliestSelectableDate(java.time.LocalDate.now(DateUtils.getSJZoneId()))
            .setLatestSelectableDate(java.time.LocalDate.now(DateUtils.getSJZoneId()).plusDays(days.toLong()))
            .setSelectedDate(presenter.selectedDate.asJavaTimeLocalDate())
            .setTargetFragment(this, REQUEST_CHANGE_DATE)
            .build()
            .showNowAllowingStateLoss(fragmentManager, "fragment_date_picker")
    }

    // endregion

    // region Manipulate View

    override fun onJourneysLoaded(departures: List<DiscountDeparture>) {
        // Uses the same transition targets as prepareForNewSearch, so the spinner hides with an
        // animation.
        TransitionManager.beginDelayedTransition(binding.rootContainer, AutoTransition()
            .addTarget(binding.progress)
            .addTarget(binding.emptyStateText)
            .addTarget(binding.actionRetry))
        binding.progress.hide()
        adapter?.setDepartures(departures)
        // The empty-state text appears only when the result list is empty; otherwise the list
        // alone is shown.
        if (departures.isEmpty()) {
            binding.emptyStateText.setText(R.string.purchase_noDiscountDeparturesEmptyState_text)
            binding.emptyStateText.visibility = View.VISIBLE
        }
    }

    override fun onJourneysFailedToLoad(error: Throwable) {
        TransitionManager.beginDelayedTransition(binding.rootContainer, AutoTransition()
            .addTarget(binding.progress)
            .addTarget(binding.emptyStateText)
            .addTarget(binding.actionRetry))
        binding.progress.hide()
        // On failure, the error text and retry button are shown together; the retry button calls
        // presenter.retry.
        binding.emptyStateText.visibility = View.VISIBLE
        binding.emptyStateText.setText(R.string.purchase_failedToLoadDiscountDeparturesEmptyState_text)
        binding.actionRetry.visibility = View.VISIBLE
    }

    // endregion

    // region Activity

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The date picker reports success with its own RESULT_OK constant, while the station
            // pickers use Activity.RESULT_OK.
            REQUEST_CHANGE_DATE -> if (resultCode == DatePickerBottomSheetFragment.RESULT_OK) {
                val dateString = data?.getStringExtra("se.sj.android.intent.extra.DATE")
                // The date comes back as a string extra and is parsed with the ISO local-date
                // format.
                presenter.selectedDate = LocalDate.parse(dateString)
            }
            REQUEST_PICK_FROM_LOCATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A result without a station extra is ignored by the ?.let; otherwise the
                    // Station is turned into a SimpleKeyValue for the presenter.
                    data?.getParcelableExtra<Station>("se.sj.android.intent.extra.STATION")?.let {
                        presenter.selectedFromStation = SimpleKeyValue.copyOf(it.asBasicObject())
                    }
                }
            }
            REQUEST_PICK_TO_STATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.getParcelableExtra<Station>("se.sj.android.intent.extra.STATION")?.let {
                        // Sets the destination, mirroring the from-station branch above.
                        presenter.selectedToStation = SimpleKeyValue.copyOf(it.asBasicObject())
                    }
                }
            }
        }
    }

    // endregion
}
