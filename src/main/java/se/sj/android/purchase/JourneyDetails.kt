/*
 * Holds one priced journey, or an empty placeholder for a date and direction, together with the
 * price informations chosen for its itineraries and per-segment option and placement state, and
 * derives totals, request parameters and flags from them. Priced instances are built from a
 * timetable journey, which seeds one SegmentDetails per segment; empty instances carry an empty
 * reason and no prices. Segment state changes in place through setOptionsPlacements, or by copying
 * through withSegmentDetails and copyWithNewPriceInformations. The placement and option accessors
 * check hasOptionsPlacements, so setOptionsPlacements must first receive a non-empty map.
 * Instances cross component boundaries as Parcelables, written and read in one fixed field order.
 */
package se.sj.android.purchase

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.IntDef
import androidx.collection.ArrayMap

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.UnifiedComparator

import io.reactivex.Observable

import java.util.Collections

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

import se.sj.android.api.objects.ConsumerOptions
import se.sj.android.api.objects.Placement
import se.sj.android.api.objects.Price
import se.sj.android.api.objects.SJAPICompartment
import se.sj.android.api.objects.SJAPIJourneyPrices
import se.sj.android.api.objects.SJAPIPriceInformation
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.parameters.OptionsParameter
import se.sj.android.api.parameters.PlacementParameter
import se.sj.android.api.parameters.TraditionalPlacementParameter
import se.sj.android.purchase.journey.book.constructTravelId
import se.sj.android.purchase2.compartment.CompartmentInformation
import se.sj.android.purchase2.timetable.TimetableFilter
import se.sj.android.repositories.OptionsPlacementsResult
import se.sj.android.util.DiffUtilItem
import se.sj.android.util.Preconditions
import se.sj.android.util.SerializationUtils

/**
 * Consists of:
 * 1. SJAPITimetableJourney
 * 2. A list of SJAPIPriceInformation:s, describing what price each itinerary costs
 *    and what tokens to use for placement booking, when to choose placements manually, etc.
 * 3. An ArrayMap from service group keys into SegmentDetails
 *
 * Clients are encouraged to use immutable JourneyDetail objects but this restriction
 * is not enforced.
 */
class JourneyDetails : Parcelable, Comparable<JourneyDetails>, DiffUtilItem {
    /**
     * One of the MatchLevel constants; empty instances always get MATCH_EXACT, priced ones take
     * the caller's value (for example from calculateMatchLevel). It is part of hasSameContents.
     */
    @JvmField
    var matchLevel: Int
    /**
     * EMPTY_REASON_NOT_APPLICABLE marks a priced instance and any other value an empty one;
     * isEmpty reads only this field.
     */
    @EmptyReason
    @JvmField
    val emptyReason: Int

    /**
     * Not set by any constructor except the copy and parcel ones, which carry it over unchanged.
     */
    var cartToken: String? = null

    //TODO: How to make sure this one is still set by the time it is being used??!
    @JvmField
    var timetableToken: String? = null
    /**
     * For priced instances this is the journey's departure date; for empty ones it is the date
     * passed in. Together with isOutbound it decides sorting and isSameItem.
     */
    @JvmField
    val date: LocalDate

    //XXX: This is our view of the inbound/outbound flag. What does consumer API say?
    @JvmField
    val isOutbound: Boolean
    /**
     * May be null only for empty instances; getTravelId, getPriceInformation and
     * calculateMatchLevel dereference it with !!, so they need a priced instance.
     */
    @JvmField
    val journey: SJAPITimetableJourney?

    @JvmField
    val expiration: Instant?

    @JvmField
    val pricingToken: String?

    @JvmField
    val selectedPrices: ImmutableList<SJAPIPriceInformation>

    //Mutable
    @JvmField
    val segmentDetails: ArrayMap<ServiceGroupElementKey, SegmentDetails>
    /**
     * Both public constructors reject null, and the parcel constructor unwraps it with !!.
     */
    @JvmField
    val timetableFilter: TimetableFilter

    /**
     * Becomes true only when setOptionsPlacements gets a non-empty map (or through copy and
     * parcel); ensureOptionsPlacements throws while it is false.
     */
    @JvmField
    var hasOptionsPlacements: Boolean = false
    /**
     * Set only through setCompartmentInformations and not written to the parcel.
     */
    var compartmentInformation: List<CompartmentInformation>? = null
        private set

    /**
     * Builds an empty placeholder: the reason must not be EMPTY_REASON_NOT_APPLICABLE, prices and
     * segment map stay empty and matchLevel is MATCH_EXACT. isCompartment, isComfort and
     * selectedPricingTokens fail their checkState on such an instance.
     */
    constructor(
        @EmptyReason reason: Int,
        isOutbound: Boolean,
        date: LocalDate,
        journey: SJAPITimetableJourney?,
        timetableFilter: TimetableFilter) {
        Preconditions.checkArgument(reason != EMPTY_REASON_NOT_APPLICABLE)
        this.date = date
        emptyReason = reason
        this.isOutbound = isOutbound
        this.journey = journey ?: NULL
        this.timetableFilter = Preconditions.requireNotNull<TimetableFilter>(timetableFilter)
        matchLevel = MATCH_EXACT
        expiration = null
        pricingToken = null
        selectedPrices = ImmutableList.of()
        segmentDetails = ArrayMap()
    }

    /**
     * Builds a priced instance. The price list must be non-empty with a price in every entry,
     * pricingToken must be non-null despite its nullable type, and the date comes from the
     * journey's departure date rather than a parameter.
     */
    constructor(
        @MatchLevel matchLevel: Int,
        isOutbound: Boolean,
        journey: SJAPITimetableJourney,
        expiration: Instant?,
        priceInformations: List<SJAPIPriceInformation>,
        pricingToken: String?,
        timetableFilter: TimetableFilter,
        timetableToken: String?) {
        // The emptiness check runs first because checkPrices passes vacuously on an empty list.
        Preconditions.checkArgument(!priceInformations.isEmpty(), "Selected prices is empty")
        checkPrices(priceInformations)
        emptyReason = EMPTY_REASON_NOT_APPLICABLE
        this.matchLevel = matchLevel
        date = journey.departureDate
        this.isOutbound = isOutbound
        this.journey = journey
        this.expiration = expiration
        this.pricingToken = Preconditions.requireNotNull<String>(pricingToken)
        this.timetableFilter = Preconditions.requireNotNull<TimetableFilter>(timetableFilter)
        selectedPrices = ImmutableList.copyOf(priceInformations)
        this.timetableToken = timetableToken
        segmentDetails = ArrayMap()

        //Populate the segmentDetails from the journey
        for (itinerary in journey.itineraries) {
            for (segment in itinerary.segments) {
                // The key combines journey, itinerary and segment references, and every segment
                // starts with a fresh SegmentDetails; if two segments produced an equal key, the
                // later put replaces the earlier entry.
                segmentDetails.put(
                    ServiceGroupElementKey(
                        journey.journeyReference,
                        itinerary.itineraryReference,
                        segment.segmentReference),
                    SegmentDetails.create())
            }
        }
    }

    /**
     * Copies everything from details except expiration and prices, which are re-checked by
     * checkPrices. The segment map is the same instance as in details, so an in-place update
     * through setOptionsPlacements on one instance shows in the other.
     */
    private constructor(details: JourneyDetails, expiration: Instant?, priceInformations: List<SJAPIPriceInformation>) {
        checkPrices(priceInformations)
        matchLevel = details.matchLevel
        emptyReason = details.emptyReason
        cartToken = details.cartToken
        date = details.date
        isOutbound = details.isOutbound
        journey = details.journey
        this.expiration = expiration
        pricingToken = details.pricingToken
        selectedPrices = ImmutableList.copyOf(priceInformations)
        segmentDetails = details.segmentDetails
        hasOptionsPlacements = details.hasOptionsPlacements
        timetableFilter = details.timetableFilter
    }

    /**
     * Used by withSegmentDetails: keeps all fields of details and swaps in the given segment map;
     * the price list is immutable, so sharing it is fine.
     */
    private constructor(details: JourneyDetails, segmentDetails: ArrayMap<ServiceGroupElementKey, SegmentDetails>) {
        matchLevel = details.matchLevel
        emptyReason = details.emptyReason
        cartToken = details.cartToken
        date = details.date
        isOutbound = details.isOutbound
        journey = details.journey
        expiration = details.expiration
        pricingToken = details.pricingToken
        selectedPrices = details.selectedPrices
        this.segmentDetails = segmentDetails
        hasOptionsPlacements = details.hasOptionsPlacements
        timetableFilter = details.timetableFilter
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later field.
     */
    internal constructor(parcel: Parcel) {
        matchLevel = parcel.readInt()
        emptyReason = parcel.readInt()
        // The serializer works with java.time types, so the date is converted through its epoch
        // day, which keeps the same calendar day.
        date = LocalDate.ofEpochDay(SerializationUtils.get().readLocalDate(parcel).toEpochDay())
        isOutbound = parcel.readByte().toInt() != 0
        journey = parcel.readParcelable(javaClass.classLoader)
        // Rebuilt from epoch seconds plus nanoseconds; a null instant stays null.
        expiration = SerializationUtils.get().readInstant(parcel)?.let { Instant.ofEpochSecond(it.epochSecond, it.nano.toLong()) }
        pricingToken = parcel.readString()
        // A null list or map from the serializer throws here through !!.
        selectedPrices = SerializationUtils.get().createImmutableList<SJAPIPriceInformation>(parcel)!!
        segmentDetails = SerializationUtils.get().createArrayMap<ServiceGroupElementKey, SegmentDetails>(parcel)!!
        hasOptionsPlacements = parcel.readInt() != 0
        timetableFilter = parcel.readParcelable(javaClass.classLoader)!!
        cartToken = parcel.readString()
        timetableToken = parcel.readString()
        // Re-validates prices after reading; empty instances pass because their list is empty.
        checkPrices(selectedPrices)
    }

    override fun compareTo(other: JourneyDetails): Int {
        return COMPARATOR.compare(this, other)
    }

    /**
     * Adds the price of every selected price information, skipping those without one. With a null
     * builder, the first price's edit() starts it: prices 100 and 50 give a builder holding 150.
     * If the builder is null and no information has a price, requireNotNull fails.
     */
    fun addBasePrice(builder: Price.Builder?): Price.Builder {
        var builder = builder
        Preconditions.requireNotNull(selectedPrices)
        for (priceInformation in selectedPrices) {
            val price = priceInformation.price ?: continue
            if (builder == null) {
                builder = price.edit()
            } else {
                builder.add(price)
            }
        }
        return Preconditions.requireNotNull(builder)
    }

    val selectedPricingTokens: List<String>
        get() {
            Preconditions.checkState(!selectedPrices.isEmpty())
            // Maps each price information to its token in list order and collects them
            // synchronously with blockingGet; priceTokenOrFail decides what happens when a token
            // is missing.
            return Observable.fromIterable(selectedPrices).map { it.priceTokenOrFail() }.toList().blockingGet()
        }

    /**
     * Collects transportId of each valid segment, itinerary by itinerary in order, and combines
     * them with the departure date through constructTravelId; needs a non-null journey.
     */
    fun getTravelId(): String {
        val serviceIds: MutableList<String?> = ArrayList()
        for (itinerary in journey!!.itineraries) {
            for (segment in itinerary.segments) {
                if (segment.isValid()) {
                    serviceIds.add(segment.transportId)
                }
            }
        }
        return constructTravelId(journey.departureDate, serviceIds)
    }

    /**
     * Decided by the first selected price only: a price that is not a seat counts as a
     * compartment.
     */
    fun isCompartment(): Boolean {
        Preconditions.checkState(!selectedPrices.isEmpty())
        return !selectedPrices[0].isSeat
    }

    val isComfort: Boolean
        get() {
            // Like isCompartment, only the first selected price is consulted.
            Preconditions.checkState(!selectedPrices.isEmpty())
            return selectedPrices[0].isComfortClass
        }

    fun hasPointsPrice(): Boolean {
        // Builds the full total, placement and segment extras included, just to read its points
        // flag.
        return with(calculateTotalPrice()) { isPointsPrice }
    }

    fun calculateTotalPrice(): Price {
        return addTotalPrice(null).build()
    }

    /**
     * Total = base prices + placement surcharge + each segment's addedPrice. Because a non-null
     * builder is handed to addBasePrice, it adds into that builder rather than starting a new one;
     * base 150, placement 40 and one segment extra 20 give 210.
     */
    fun addTotalPrice(priceBuilder: Price.Builder?): Price.Builder {
        var priceBuilder = priceBuilder
        if (priceBuilder == null) {
            priceBuilder = Price.Builder()
        }
        addBasePrice(priceBuilder)
        priceBuilder!!.add(addedPlacementPrice)
        for (details in segmentDetails.values) {
            priceBuilder.add(details.addedPrice())
        }
        return priceBuilder
    }

    fun getPickedVariant(segmentKey: ServiceGroupElementKey, consumerIndex: Int, optionsCode: String?): String? {
        // The segment key must exist (!! throws otherwise); the result is null when the consumer
        // has no picks or has not picked that option code.
        val optionCodeToVariant = segmentDetails[segmentKey]!!.selectedOptions()[consumerIndex]
        return optionCodeToVariant?.get(optionsCode)
    }

    /**
     * For each service group segment and consumer an OptionsParameter is created, with
     * optionVariants set to each picked optionVariant.
     */
    val optionsParameters: List<OptionsParameter>
        get() {
            // One parameter per segment and consumer that has an entry in selectedOptions,
            // carrying that consumer's picked variants in map order.
            val optionsParameters: MutableList<OptionsParameter> = ArrayList()
            for ((segmentKey, value) in segmentDetails) {
                for ((consumerIndex, codeToVariant) in value.selectedOptions().entries) {
                    val parameter: OptionsParameter = OptionsParameter(segmentKey, consumerIndex)
                    parameter.optionVariants.addAll(codeToVariant.values)
                    optionsParameters.add(parameter)
                }
            }
            return optionsParameters
        }

    fun hasPickedOptions(segmentKey: ServiceGroupElementKey): Boolean {
        // Throws a NullPointerException for a key the segment map does not contain, as does
        // hasPickedPlacements.
        return segmentDetails[segmentKey]!!.hasPickedOptions()
    }

    fun hasPickedPlacements(segmentKey: ServiceGroupElementKey): Boolean {
        return segmentDetails[segmentKey]!!.hasPickedPlacement()
    }

    /**
     * False for an empty segment map, so empty instances never report a picked placement.
     */
    fun hasPickedAnyPlacement(): Boolean {
        for (details in segmentDetails.values) {
            if (details.hasPickedPlacement()) {
                return true
            }
        }
        return false
    }

    /**
     * Zero until some segment has a picked placement. From then on, the placement price of every
     * price information whose reservation is not required is added, not only the one for the
     * picked segment: a required itinerary plus an optional one priced 40 give 40.
     */
    val addedPlacementPrice: Price
        get() {
            if (!hasPickedAnyPlacement()) {
                return Price.ZERO
            }
            var price: Price = Price.ZERO
            for (priceInformation in selectedPrices) {
                val journeyPrice = priceInformation.requireJourneyPrice()
                if (journeyPrice.placementReservationType.required) {
                    // Required placements are not added on top
                    continue
                }
                val placementPrice = journeyPrice.placementPrice
                if (placementPrice != null) {
                    price = placementPrice.plus(price)
                }
            }
            return price
        }

    val availableVoucherPrices: Price
        get() {
            // Sums available voucher prices, skipping informations without a journey price; with
            // none, the result is what an untouched builder builds.
            val priceBuilder: Price.Builder = Price.Builder()
            for (priceInformation in selectedPrices) {
                val journeyPrice = priceInformation.journeyPrice
                if (journeyPrice != null) {
                    priceBuilder.add(journeyPrice.availableVoucherPrices)
                }
            }
            return priceBuilder.build()
        }

    fun hasSeenOptionsAndPlacements(segmentKey: ServiceGroupElementKey): Boolean {
        // Throws a NullPointerException for an unknown key, like the other per-segment lookups.
        return segmentDetails[segmentKey]!!.hasSeenOptionsAndPlacements()
    }

    /**
     * True when some consumer has an option with more than one variant, that is, a real choice; an
     * option with a single variant does not count.
     */
    fun hasOptionsVariantsAvailable(segmentKey: ServiceGroupElementKey): Boolean {
        ensureOptionsPlacements()
        val availableOptions = segmentDetails[segmentKey]!!.availableOptions()
        for (consumerOptions in availableOptions.values) {
            for (option in consumerOptions) {
                if (option.variants.size > 1) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns the first price information that applies to the itinerary reference and throws
     * IllegalArgumentException when none does.
     */
    fun getSelectedPriceInformationForItinerary(itineraryReference: String): SJAPIPriceInformation {
        Preconditions.requireNotNull(selectedPrices)
        for (priceInformation in selectedPrices) {
            if (priceInformation.appliesToItinerary(itineraryReference)) {
                return priceInformation
            }
        }
        throw IllegalArgumentException("There is no price information for the specified reference: $itineraryReference")
    }

    /**
     * Needs options and placements loaded; the placement itself may be null for a segment.
     */
    fun getPlacement(segmentKey: ServiceGroupElementKey): Placement? {
        ensureOptionsPlacements()
        return segmentDetails[segmentKey]!!.placement()
    }

    /**
     * Null when the consumer index has no options for the segment.
     */
    fun getConsumerOptions(segmentKey: ServiceGroupElementKey, consumerIndex: Int): ImmutableList<ConsumerOptions.Option>? {
        ensureOptionsPlacements()
        return segmentDetails[segmentKey]!!.availableOptions()[consumerIndex]
    }

    private fun ensureOptionsPlacements() {
        Preconditions.checkState(hasOptionsPlacements, "OptionPlacements has not been loaded")
    }

    /**
     * Mutates this instance and returns it for chaining. Each result is matched against segment
     * keys with matches(); only the first matching segment is replaced with its details updated
     * from the result, and results matching no segment are ignored. An empty map sets
     * hasOptionsPlacements to false.
     */
    fun setOptionsPlacements(optionsPlacements: Map<ServiceGroupElementKey, OptionsPlacementsResult>): JourneyDetails {
        hasOptionsPlacements = !optionsPlacements.isEmpty()
        for ((optionPlacementKey, optionsPlacementResult) in optionsPlacements) {
            for ((segmentKey, details) in segmentDetails) {
                if (optionPlacementKey.matches(segmentKey)) {
                    // Writes by index instead of put, and the loop breaks right after, so the map
                    // is not restructured while it is being iterated.
                    segmentDetails.setValueAt(segmentDetails.indexOfKey(segmentKey), details.toBuilder().update(optionsPlacementResult).build())
                    break
                }
            }
        }
        return this
    }

    /**
     * Builds one or more placement parameters per segment that has a placement, returning them in
     * segment map order.
     */
    fun getPlacements(): ImmutableList<PlacementParameter> {
        val result = ImmutableList.builder<PlacementParameter>()
        for (entry in segmentDetails.entries) {
            val serviceGroupKey = entry.key
            val placement = entry.value.placement()
                ?: continue
            // The placement's own service group key can point at a different segment, whose
            // details provide compartment parameters and property.
            val compartmentSegmentDetails = segmentDetails[placement.serviceGroupKey]
            val consumerIndices: ArrayList<Int> = ArrayList()
            // Consumer indices are gathered from all selected prices, not only the one for this
            // segment, so an index can appear more than once; every journeyPrice must be present.
            for (priceInformation in selectedPrices) {
                val journeyPrice = priceInformation.journeyPrice
                for (consumerPrice in journeyPrice!!.consumerPrices) {
                    consumerIndices.add(consumerPrice.consumerIndex)
                }
            }
            var parameters: List<PlacementParameter>? = null
            if (compartmentSegmentDetails != null) {
                parameters = compartmentSegmentDetails.getPlacementParameters(placement, consumerIndices)
            }
            // Without compartment parameters, a traditional placement is used only when the
            // itinerary's reservation type is not none and either some placement was picked or the
            // price asks for automatic placement; otherwise the segment is skipped.
            if (parameters == null) {
                val selectedPriceInformation = getSelectedPriceInformationForItinerary(serviceGroupKey.itemId)
                val shouldHavePlacement = !selectedPriceInformation.requireJourneyPrice().placementReservationType.none
                if (shouldHavePlacement && (hasPickedAnyPlacement() || selectedPriceInformation.shouldPickPlacementAutomatically)) {
                    // fall back to a traditional placement
                    parameters = Collections.singletonList(TraditionalPlacementParameter.create(placement))
                } else {
                    // placement is either not needed or can be skipped
                    continue
                }
            }
            // When the compartment segment has a compartment property, its id is stamped onto
            // every parameter for this segment.
            val compartmentProperty = compartmentSegmentDetails?.compartmentProperty()
            if (compartmentProperty != null) {
                for (parameter in parameters!!) {
                    result.add(parameter.withCompartmentPropertyId(compartmentProperty.id))
                }
            } else {
                result.addAll(parameters!!)
            }
        }
        return result.build()
    }

    val flexibility: String
        get() {
            // FULL wins at once, otherwise any FLEX gives FLEX, otherwise FIX: [FIX, FLEX] gives
            // FLEX, [FLEX, FULL] gives FULL and an empty list gives FIX.
            var result = "FIX"
            for (priceInformation in selectedPrices) {
                when (priceInformation.salesCategory.flexibility) {
                    "FULL" -> return "FULL"
                    "FLEX" -> result = "FLEX"
                    else -> {
                    } // Do nothing, safe to ignore
                }
            }
            return result
        }

    /**
     * A grouped-service itinerary counts as two rows; any other counts one row per consumer
     * description. One grouped itinerary plus one with three consumers gives 5.
     */
    fun estimatedOrderRowCount(): Int {
        var result = 0
        for (priceInformation in selectedPrices) {
            for (itineraryDescription in priceInformation.requireJourneyPrice().itineraryDescriptions) {
                if (itineraryDescription.groupedService) {
                    result += 2
                } else {
                    result += itineraryDescription.consumerDescriptions.size
                }
            }
        }
        return result
    }

    /**
     * Binary retention lets lint check the int values passed where these annotations are used.
     */
    @Retention(AnnotationRetention.BINARY)
    @IntDef(EMPTY_REASON_NOT_APPLICABLE, EMPTY_REASON_SOLD_OUT, EMPTY_REASON_NO_MATCH)
    annotation class EmptyReason

    @Retention(AnnotationRetention.BINARY)
    @IntDef(MATCH_EXACT, MATCH_DIFFERENT_DEPARTURE, MATCH_DIFFERENT_CLASS)
    annotation class MatchLevel

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the parcel constructor; threeten date and instant are converted
     * to java.time for the serializer.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(matchLevel)
        out.writeInt(emptyReason)
        SerializationUtils.get().writeLocalDate(out, java.time.LocalDate.ofEpochDay(date.toEpochDay()))
        out.writeByte((if (isOutbound) 1 else 0).toByte())
        out.writeParcelable(journey, flags)
        SerializationUtils.get().writeInstant(out, expiration?.let { java.time.Instant.ofEpochSecond(it.epochSecond, it.nano.toLong()) })
        out.writeString(pricingToken)
        SerializationUtils.get().writeCollection(out, selectedPrices)
        SerializationUtils.get().writeMap(out, segmentDetails)
        out.writeInt(if (hasOptionsPlacements) 1 else 0)
        out.writeParcelable(timetableFilter, flags)
        out.writeString(cartToken)
        out.writeString(timetableToken)
    }

    /**
     * Identity for list diffing is date plus direction only, so a different journey on the same
     * day and direction counts as the same item and hasSameContents decides whether it changed.
     */
    override fun isSameItem(other: DiffUtilItem): Boolean {
        if (other !is JourneyDetails) return false
        val that = other
        return date == that.date && isOutbound == that.isOutbound
    }

    /**
     * Tokens, expiration and the options flag are not compared, so changes limited to them do not
     * count as content changes.
     */
    override fun hasSameContents(other: DiffUtilItem): Boolean {
        if (other !is JourneyDetails) return false
        val that = other
        return matchLevel == that.matchLevel && journey == that.journey &&
            selectedPrices == that.selectedPrices &&
            segmentDetails == that.segmentDetails
    }

    /**
     * Uses the first price information that applies to the segment's itinerary: null if placement
     * is impossible, the placement price (which may itself be null) if placement is optional, and
     * ZERO if it is required, since that cost is already in the base price. requireJourneyPrice
     * runs before the match test, so earlier entries need a journey price as well.
     */
    fun getPlacementPrice(segmentKey: ServiceGroupElementKey): Price? {
        for (priceInformation in selectedPrices) {
            val price = priceInformation.requireJourneyPrice()
            if (priceInformation.appliesToItinerary(segmentKey.itemId)) {
                return if (!price.isPlacementPossible(segmentKey)) {
                    null
                } else if (!price.placementReservationType.required) {
                    price.placementPrice
                } else {
                    Price.ZERO
                }
            }
        }
        return null
    }

    /**
     * False when no price information applies to the itinerary or placement is not possible for
     * the segment.
     */
    fun isPlacementRequired(segmentKey: ServiceGroupElementKey): Boolean {
        for (priceInformation in selectedPrices) {
            if (priceInformation.appliesToItinerary(segmentKey.itemId)) {
                val price = priceInformation.requireJourneyPrice()
                return price.isPlacementPossible(segmentKey) && price.placementReservationType.required
            }
        }
        return false
    }

    fun isNightTrain(): Boolean {
        for (priceInformation in selectedPrices) {
            // Any bed sales category among the selected prices makes this a night train.
            if (priceInformation.salesCategory.isBed) {
                return true
            }
        }
        return false
    }

    fun getSelectedPrices(): ImmutableList<SJAPIPriceInformation> {
        return selectedPrices
    }

    /**
     * Maps each old price information to its counterpart in the new prices, keeping order. If any
     * has no counterpart or no price, the whole result becomes an empty SOLD_OUT instance with the
     * same date, direction, journey and filter; otherwise a copy with new expiration and prices
     * that shares this segment map.
     */
    fun copyWithNewPriceInformations(expiration: Instant?, sjapiJourneyPrices: List<SJAPIJourneyPrices>?): JourneyDetails {
        val informations: MutableList<SJAPIPriceInformation> = ArrayList(selectedPrices.size)
        for (oldInformation in selectedPrices) {
            val newInformation = getPriceInformation(sjapiJourneyPrices, oldInformation)
            Preconditions.checkState(newInformation == null || oldInformation.salesCategory.equals(oldInformation.salesCategory))
            if (newInformation == null || !newInformation.hasPrice) {
                // The same price could not be found, or it doesn't have a price, so return empty details instead
                return JourneyDetails(EMPTY_REASON_SOLD_OUT, isOutbound, date, journey, timetableFilter)
            }
            informations.add(newInformation)
        }
        return JourneyDetails(this, expiration, informations)
    }

    /**
     * The key must already exist; the map is copied so this instance stays unchanged and only the
     * returned one holds the new details.
     */
    fun withSegmentDetails(segmentKey: ServiceGroupElementKey, newSegmentDetails: SegmentDetails): JourneyDetails {
        Preconditions.checkArgument(segmentDetails.containsKey(segmentKey))
        val newSegmentDetailsMap = ArrayMap<ServiceGroupElementKey, SegmentDetails>(segmentDetails)
        newSegmentDetailsMap[segmentKey] = newSegmentDetails
        return JourneyDetails(this, newSegmentDetailsMap)
    }

    /**
     * Searches the journey price lists in order and returns the first hit. Seat prices are looked
     * up by sales category; bed prices go through the compartment placement's service group key to
     * the segment, its chosen compartment type and the matching compartment prices. Other
     * transport types give no match, and a null list throws at !!.
     */
    private fun getPriceInformation(
        sjapiJourneyPrices: List<SJAPIJourneyPrices>?,
        information: SJAPIPriceInformation): SJAPIPriceInformation? {
        for (journeyPrices in sjapiJourneyPrices!!) {
            val priceInformation: SJAPIPriceInformation?
            when (information.salesCategory.transport) {
                "SEAT" -> priceInformation = journeyPrices.transport.seat.getPriceInformation(information.salesCategory)
                "BED" -> {
                    val sjapiCompartmentPlacementProperties =
                        Preconditions.requireNotNull(information.compartmentPlacementProperties)
                    val serviceGroupKey: ServiceGroupElementKey = sjapiCompartmentPlacementProperties.serviceGroupKey
                    val segmentDetails = segmentDetails[serviceGroupKey]
                    val segment = journey!!.getSegment(serviceGroupKey)
                    val journeyPartCompartmentPrices =
                        journeyPrices.transport.compartment.getJourneyPartForSegment(segment)
                    // Needs segment details for the key, a chosen compartment type and an entry
                    // for that type, or the !! and requireNotNull calls throw.
                    priceInformation =
                        journeyPartCompartmentPrices[Preconditions.requireNotNull(segmentDetails!!.compartmentType())]!![information.salesCategory]
                }
                else -> priceInformation = null
            }
            if (priceInformation != null) {
                return priceInformation
            }
        }
        return null
    }

    /**
     * False when the compartment has no cheapest price information; otherwise compares the
     * segment's chosen type with the compartment's, where TextUtils.equals treats two nulls as
     * equal.
     */
    fun isCompartmentSelected(compartment: SJAPICompartment): Boolean {
        return compartment.cheapestPriceInformation?.run {
            val serviceGroupKey = Preconditions.requireNotNull(this.compartmentPlacementProperties).serviceGroupKey
            TextUtils.equals(segmentDetails[serviceGroupKey]!!.compartmentType(), compartment.compartmentType)
        } == true
    }

    fun isEmpty(): Boolean {
        return emptyReason != EMPTY_REASON_NOT_APPLICABLE
    }

    /**
     * Mutates this instance in place and returns it for chaining.
     */
    fun setCompartmentInformations(compartmentInformationList: List<CompartmentInformation>): JourneyDetails {
        this.compartmentInformation = compartmentInformationList
        return this
    }

    companion object {
        private val NULL: Nothing? = null

        /**
         * Journey that matches search criteria in every aspect.
         */
        const val MATCH_EXACT = 1

        /**
         * Journey matches service/price type/other features criteria but the departure time differs to some extent
         * and might be not suitable for passenger.
         */
        const val MATCH_DIFFERENT_DEPARTURE = 2

        /**
         * Journey has at least one quality different from requested e.g.: compartment instead of regular sit.
         */
        const val MATCH_DIFFERENT_CLASS = 3

        /**
         * Journey is not empty, so no empty reason applies.
         */
        const val EMPTY_REASON_NOT_APPLICABLE = 1

        /**
         * No tickets for requested type of journey are available.
         */
        const val EMPTY_REASON_SOLD_OUT = 2

        /**
         * Server response did not include any journey that matches listed criteria.
         */
        const val EMPTY_REASON_NO_MATCH = 3
        /**
         * The first comparator puts earlier dates first; the second negates Boolean.compare so
         * outbound sorts before inbound: compare(true, false) is 1, negated to -1.
         */
        private val COMPARATOR: Comparator<JourneyDetails> =
            UnifiedComparator<JourneyDetails>(
                Comparator<JourneyDetails> { one, another -> one.date.compareTo(another.date) },
                Comparator<JourneyDetails> { one, another -> -java.lang.Boolean.compare(one.isOutbound, another.isOutbound) })
        /**
         * 10 * 60 * 1000 = 600000 milliseconds, ten minutes, the departure shift
         * calculateMatchLevel tolerates.
         */
        const val MATCH_DIFFERENT_DEPARTURE_TIME_LIMIT_MILLIS = 10 * 60 * 1000

        @JvmField
        val CREATOR: Parcelable.Creator<JourneyDetails> = object : Parcelable.Creator<JourneyDetails> {
            override fun createFromParcel(input: Parcel): JourneyDetails {
                return JourneyDetails(input)
            }

            override fun newArray(size: Int): Array<JourneyDetails?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Every information must have a price; an empty list passes.
         */
        private fun checkPrices(priceInformations: List<SJAPIPriceInformation>) {
            for (priceInformation in priceInformations) {
                Preconditions.checkArgument(priceInformation.hasPrice, "Price information has no price")
            }
        }

        /**
         * A departure shift over ten minutes in either direction gives MATCH_DIFFERENT_DEPARTURE
         * without checking class; 08:00 against 08:12 is 720000 ms, above 600000. Otherwise any
         * old and new pair differing in comfort class gives MATCH_DIFFERENT_CLASS, else
         * MATCH_EXACT. jd must hold a journey.
         */
        @JvmStatic
        fun calculateMatchLevel(
            newJourney: SJAPITimetableJourney,
            jd: JourneyDetails,
            pis: List<SJAPIPriceInformation>): Int {
            return if (Math.abs(
                    jd.journey!!.departureTime.until(newJourney.departureTime, ChronoUnit.MILLIS)) >
                MATCH_DIFFERENT_DEPARTURE_TIME_LIMIT_MILLIS) {
                MATCH_DIFFERENT_DEPARTURE
            } else {
                for (oldPrice in jd.selectedPrices) {
                    for (newPrice in pis) {
                        if (newPrice.isComfortClass != oldPrice.isComfortClass) {
                            return MATCH_DIFFERENT_CLASS
                        }
                    }
                }

                // All compared fields has same quality
                MATCH_EXACT
            }
        }
    }
}
