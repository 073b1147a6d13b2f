/*
 * Finds, for each selected outbound date, a journey that matches a template outbound journey. When
 * there is a template return, it also finds a return journey the same number of days later. Each
 * found journey is priced, the template's placements and options are copied onto it, and the list
 * goes back to the caller as an activity result. onCreate reads the argument and injects
 * dependencies, and onStart then builds one Single per date and direction and zips them. startFlow
 * caches finished journeys in the result map, and the matching helpers change each JourneyDetails'
 * segmentDetails in place.
 */
package se.sj.android.purchase.journey.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.collection.ArrayMap
import androidx.core.util.Pair

import com.melsanor.apputils.common.collect.ImmutableMap

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlin.math.abs

import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.SJAPISearchData
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.parameters.BasicObjectParameter
import se.sj.android.api.parameters.TimetableSearchDataParameter
import se.sj.android.api.parameters.TraditionalPlacementParameter
import se.sj.android.api.services.TravelsApiService
import se.sj.android.databinding.FragmentFindMatchingRepeatJourneysBinding
import se.sj.android.extensions.observeOnMain
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.SegmentDetails
import se.sj.android.purchase.journey.timetable.TimetableModel
import se.sj.android.repositories.PurchaseRepository
import se.sj.android.ui.BaseFragment
import se.sj.android.util.Preconditions

class FindMatchingRepeatJourneysFragment : BaseFragment() {

    @Inject lateinit var timetableModel: TimetableModel
    @Inject lateinit var travelsApiService: TravelsApiService
    @Inject lateinit var purchaseRepository: PurchaseRepository
    @Inject lateinit var preferences: Preferences

    private lateinit var parameter : MatchRepeatJourneysParameter

    /**
     * Caches finished journeys keyed by date and direction, filled in doOnSuccess on the main
     * thread. Because the zip subscription is disposed on stop, a later onStart rebuilds every
     * flow, and keys already present return at once instead of searching again.
     */
    private val result = ArrayMap<Pair<LocalDate, Boolean>, JourneyDetails>() // [date, isOutbound] -> details

    private val binding : FragmentFindMatchingRepeatJourneysBinding by viewBinding(FindMatchingRepeatJourneysFragmentBindingClosure2)

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        // Set once here, and every other method reads it, so nothing that uses parameter may run
        // before onCreate.
        parameter = requireParcelableArgument(ARG_MATCH_REPEAT_JOURNEYS_PARAMETER)

        // Fills the four @Inject fields, which onStart and the matching helpers need.
        DaggerFindMatchingRepeatJourneysComponent.builder()
                .sjComponent(SJApplication.getSjComponent(requireContext()))
                .build()
                .inject(this)
    }

    /**
     * Only inflates the layout; the binding delegate resolves the toolbar and app bar from this
     * view in onViewCreated.
     */
    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {
        return inflater.inflate(R.layout.fragment_find_matching_repeat_journeys, container, false)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbar
        val appBar = binding.appBar

        commonInitToolbar(toolbar, appBar)
    }

    override fun onStart() {
        super.onStart()

        val templateReturnJourneyDetails = parameter.templateReturnJourneyDetails()
        // -1 marks a one-way trip; otherwise it is the absolute day gap between the templates. For
        // example, a template outbound on the 3rd and return on the 5th gives 2, so each return is
        // searched two days after its outbound date. A same-day return gives 0, which still counts
        // as a return because the checks below use >= 0.
        val numDaysBetweenOutboundAndReturn =
                if (templateReturnJourneyDetails == null) -1
                else abs(
                        ChronoUnit.DAYS.between(
                                parameter.templateOutboundJourneyDetails().journey!!.departureDate,
                                templateReturnJourneyDetails.journey!!.departureDate
                        ).toInt()
                )
        val numDays = parameter.selectedOutboundDates().size
        // Only a capacity hint: for example, three dates with a return give 6 flows.
        val numOutboundAndMaybeReturn = numDays * if (numDaysBetweenOutboundAndReturn >= 0) 2 else 1
        val distinctResults = ArrayList<Single<JourneyDetails>>(numOutboundAndMaybeReturn)

        // Flows are added as outbound, then return, for each date in selectedOutboundDates order,
        // and zip keeps this order.
        parameter.selectedOutboundDates().forEach { outboundDate ->
            // Outbound
            distinctResults.add(startFlow(outboundDate, true))
            // If return journey: add "similar" return, else: nothing
            if (numDaysBetweenOutboundAndReturn >= 0) {
                val returnDate = outboundDate.plusDays(numDaysBetweenOutboundAndReturn.toLong())
                distinctResults.add(startFlow(returnDate, false))
            }
        }
        // If any single flow fails, the whole zip fails and goes to the error branch, while a flow
        // that merely finds no match still succeeds through its fallback.
        Single.zip(distinctResults, FindMatchingRepeatJourneysFragmentOnStartClosure)
                .map(FindMatchingRepeatJourneysFragmentOnStartClosure2)
                .observeOnMain()
                .subscribe(
                        { items ->
                            val intent = Intent().putParcelableArrayListExtra("se.sj.android.intent.extra.EXTRA_MATCHED_REPEAT_JOURNEYS", items)
                            // The caller reads the matched journeys from this extra key.
                            finishWithResult(Activity.RESULT_OK, intent)
                        },
                        { error ->
                            ErrorUtils.onRxError(error)
                            // The error is passed to ErrorUtils first, then the fragment finishes
                            // with it, so no partial list is returned.
                            finishWithError(error)
                        }
                )
                .disposeOnStop()
    }

    /**
     * Chain: search data, then timetable, then candidate journeys, then the first candidate that
     * prices and matches, then options and placements, then template matching. concatMap
     * subscribes to candidates one at a time and firstElement disposes once one emits, so
     * candidates after the first match are never priced.
     */
    private fun startFlow(date: LocalDate, isOutbound: Boolean): Single<JourneyDetails> {
        val key = Pair(date, isOutbound)

        // Cache hit: no network request is made for this date and direction.
        val previous = result[key]
        if (previous != null) return Single.just(previous)

        val searchData = createSearchData(date, isOutbound) // <-- Search data

        val template = getTemplateJourney(isOutbound) // <-- Details about template

        // The return template is resolved before the chain starts.
        return timetableModel.createSearchData(searchData)
                .compose(FindMatchingRepeatJourneysFragmentStartFlowClosure)
                // Fetch timetable from search data
                .flatMapMaybe { searchData ->
                    timetableModel.getTimetable(searchData.timetableToken, template.timetableFilter)
                            .compose(FindMatchingRepeatJourneysFragmentStartFlowClosure2x1)
                            .observeOn(Schedulers.computation())
                            .flattenAsObservable(FindMatchingRepeatJourneysFragmentStartFlowClosure2x2(template))
                            // Search for matching journeys in timetable
                            .concatMap(
                                    FindMatchingRepeatJourneysFragmentStartFlowClosure2x3(
                                            this@FindMatchingRepeatJourneysFragment,
                                            template,
                                            searchData
                                    )
                            )
                            .firstElement()
                }
                // Fetch consumer options and placements
                .flatMapSingleElement { journeyDetails ->
                    purchaseRepository.fetchAllOptionsPlacements(journeyDetails)
                            .map(FindMatchingRepeatJourneysFragmentStartFlowClosure3x1(journeyDetails))
                }
                // Match consumer options and placements against the template
                .observeOn(Schedulers.computation())
                .map(matchOptionsAndPlacement(template))
                // Fallback: Without price (with marker) is returned instead of nothing if no matching journey is found
                .switchIfEmpty(
                        Maybe.fromCallable {
                            // An empty Maybe here would make toSingle fail, so a JourneyDetails
                            // carrying the date, direction and template filter, with null in the
                            // fourth position, is emitted instead.
                            JourneyDetails(
                                    3,
                                    isOutbound,
                                    date,
                                    null,
                                    template.timetableFilter
                            )
                        }
                )
                .observeOnMain()
                .toSingle()
                .doOnSuccess { result[key] = it }
    }

    private fun createSearchData(date : LocalDate, isOutbound : Boolean) : TimetableSearchDataParameter {

        // For return legs, departure and arrival are swapped.
        val from = if (isOutbound) parameter.departureLocation() else parameter.arrivalLocation()
        val to = if (isOutbound) parameter.arrivalLocation() else parameter.departureLocation()
        // Each traveller is converted relative to the searched date, so the same traveller can
        // yield different consumer parameters on different dates.
        val travellers = parameter.travellers().map { it.asConsumerParameter(date) }

        return TimetableSearchDataParameter(
                null,
                travellers,
                date,
                BasicObjectParameter.copyOf(from),
                BasicObjectParameter.copyOf(to),
                null,
                parameter.promotionCode(),
                null
        )
    }

    /**
     * A return template is only requested when onStart found one, because the day gap is -1
     * whenever templateReturnJourneyDetails is null.
     */
    private fun getTemplateJourney(isOutbound: Boolean): JourneyDetails {
        return Preconditions.requireNotNull(
                if (isOutbound) parameter.templateOutboundJourneyDetails() else parameter.templateReturnJourneyDetails()
        )
    }

    /**
     * Internal so the concatMap closure can call it for each candidate. searchData must hold a
     * pricing token under the key from getPricingTokenKey.
     */
    internal fun matchJourneyDetails(
            templateJourney: JourneyDetails,
            searchData: SJAPISearchData,
            journey: SJAPITimetableJourney)
            : Maybe<JourneyDetails> {

        val pricingTokenKey = getPricingTokenKey()
        val pricingToken = searchData.pricingTokens[pricingTokenKey]!!
        val priceToken = pricingToken.token
        return travelsApiService.getJourneyPrices(
                priceToken,
                Preconditions.requireNotNull(journey.journeyToken)
        )
                .compose(FindMatchingRepeatJourneysFragmentMatchJourneyDetailsClosure)
                .flatMapMaybe(
                        FindMatchingRepeatJourneysFragmentMatchJourneyDetailsClosure2(
                                templateJourney,
                                journey,
                                priceToken,
                                searchData
                        )
                )
                .onErrorComplete() // Ignore failing flows
    }

    /**
     * Each template segment is located in the template journey, then its counterpart in the new
     * journey; segments without a counterpart are skipped. Placement is matched before options,
     * and the same instance is returned after being changed.
     */
    private fun matchOptionsAndPlacement(template: JourneyDetails) = Function<JourneyDetails, JourneyDetails> { journeyDetails ->
            template.segmentDetails.forEach { (templateServiceGroupElementKey, templateSegmentDetails) ->
                template.journey!!
                        .getSegment(templateServiceGroupElementKey!!)
                        .let { journeyDetails.journey!!.getMatchingSegment(it) }
                        ?.also {
                            if (templateSegmentDetails.hasPickedPlacement()) matchPlacement(journeyDetails, it, templateSegmentDetails)
                            if (templateSegmentDetails.hasPickedOptions()) matchOptions(journeyDetails, it, templateSegmentDetails)
                        }
            }
            journeyDetails
        }

    private fun matchPlacement(
            journeyDetails: JourneyDetails,
            key: ServiceGroupElementKey,
            templateSegmentDetails: SegmentDetails) {
        // When both are set, a traditional placement takes precedence over a seatmap state.
        if (templateSegmentDetails.traditionalPlacement() != null) {
            matchTraditionalPlacement(journeyDetails, key, templateSegmentDetails)
        } else if (templateSegmentDetails.seatmapState() != null) {
            matchSeatmapPlacement(journeyDetails, key, templateSegmentDetails)
        }
    }

    private fun matchTraditionalPlacement(
            journeyDetails: JourneyDetails,
            key: ServiceGroupElementKey,
            templateSegmentDetails: SegmentDetails) {
        // Skipped when the new journey offers no placement for this segment.
        journeyDetails.getPlacement(key)?.also {
            setTraditionalPlacement(
                    journeyDetails,
                    key,
                    templateSegmentDetails.traditionalPlacementOrFail().createMatching(it)
            )
        }
    }

    private fun setTraditionalPlacement(journeyDetails: JourneyDetails, key: ServiceGroupElementKey, parameter: TraditionalPlacementParameter?) {
        // A null match leaves the segment as it is.
        parameter ?: return
        // Stores the matched placement and marks the segment as having seen options and
        // placements.
        journeyDetails.segmentDetails[key] = journeyDetails.segmentDetails[key]
                ?.toBuilder()
                ?.traditionalPlacement(parameter)
                ?.hasSeenOptionsAndPlacements(true)
                ?.build()
    }

    private fun matchSeatmapPlacement(
            journeyDetails: JourneyDetails,
            key: ServiceGroupElementKey,
            templateSegmentDetails: SegmentDetails) {
        // Unlike the traditional case, the placement is passed to asTraditional even when null,
        // and a null result is dropped by setTraditionalPlacement.
        journeyDetails.getPlacement(key).also {
            setTraditionalPlacement(
                    journeyDetails,
                    key,
                    templateSegmentDetails.seatmapStateOrFail().asTraditional(it)
            )
        }
    }

    private fun matchOptions(
            journeyDetails: JourneyDetails,
            key: ServiceGroupElementKey,
            templateSegmentDetails: SegmentDetails) {

        // The segment must already exist in the new journey under this key.
        val segmentDetails = journeyDetails.segmentDetails[key]!!
        val detailsBuilder = segmentDetails.toBuilder()
        val selectedOptions = ImmutableMap.Builder<Int, ImmutableMap<String, String>>(templateSegmentDetails.selectedOptions().size)
        templateSegmentDetails.selectedOptions().forEach { (index, optionMap) ->
                    val options = journeyDetails.getConsumerOptions(key, index) ?: return@forEach
                    val selectedMap = ArrayMap<String, String>(optionMap.size)
                    // A group's variant is copied only if the new options contain that group and
                    // that variant code. In that case the variant's price is added to the segment.
                    // For example, if the template picks variant X in group A and variant Y in
                    // group B, but only A offers X, then only A is kept and only X's price is
                    // added.
                    optionMap.forEach { (groupId, variantCode) ->
                        options.firstOrNull { option ->
                            option.component.id == groupId
                        }
                            ?.getVariant(variantCode)
                            ?.let { variant ->
                                detailsBuilder.addPrice(variant.price)
                                selectedMap[groupId] = variantCode
                            }
                    }
                    // Indices where nothing matched are left out, so an empty selection never
                    // reaches the map.
                    if (selectedMap.isNotEmpty()) {
                    selectedOptions.put(
                            index,
                            ImmutableMap.copyOf(selectedMap)
                            )
                        }
                }
        val copyOfSelectedOptions = selectedOptions.build()

        // This equals hasSeen OR selection non-empty. For example, a segment not seen before with
        // no matched options stays unseen, while a single matched option marks it seen.
        journeyDetails.segmentDetails[key] = detailsBuilder
                .selectedOptions(copyOfSelectedOptions)
                .hasSeenOptionsAndPlacements(!(!segmentDetails.hasSeenOptionsAndPlacements() && copyOfSelectedOptions.isEmpty()))
                .build()
    }

    /**
     * A company contract key takes priority. Otherwise the outbound template's total price decides
     * between points and standard pricing, and that choice is used for return legs too.
     */
    private fun getPricingTokenKey(): String {
        return parameter.companyContractKey() ?: if (parameter.templateOutboundJourneyDetails().calculateTotalPrice().isPointsPrice) {
            "POINTS"
        } else {
            "STANDARD"
        }
    }

    companion object {
        private const val ARG_MATCH_REPEAT_JOURNEYS_PARAMETER = "match_repeat_journeys_parameter"

        /**
         * Stores the parameter in the arguments so onCreate can read it back, including after the
         * fragment is recreated.
         */
        @JvmStatic fun newInstance(parameter: MatchRepeatJourneysParameter): FindMatchingRepeatJourneysFragment {
            val args = Bundle().also {
                it.putParcelable(ARG_MATCH_REPEAT_JOURNEYS_PARAMETER, parameter)
            }

            return FindMatchingRepeatJourneysFragment().also {
                it.arguments = args
            }
        }
    }
}
