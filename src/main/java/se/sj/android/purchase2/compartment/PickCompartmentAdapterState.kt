/*
 * Holds the selection state behind a compartment-picking list and turns it into a flat sequence of
 * DiffUtilItem rows. The public constructor seeds three maps keyed by each journey part's
 * compartment route: the selected compartment type, a price token per compartment type, and a
 * chosen compartment property per type. The property, banner and information setters and the
 * on...Selected callbacks change that state and call dispatchUpdates, which leads back to addItems
 * and rebuildItems. setCompartmentProperties may run only once, and it also fills in default
 * properties. Parceling keeps the properties, the three maps and the banners.
 */
package se.sj.android.purchase2.compartment

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapterState
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.CompartmentProperties
import se.sj.android.api.objects.SJAPICompartment
import se.sj.android.api.objects.SJAPICompartmentJourneyPart
import se.sj.android.api.objects.SJAPICompartmentRoute
import se.sj.android.api.objects.SJAPICompartmentsPrices
import se.sj.android.api.objects.SJAPIPriceInformation
import se.sj.android.api.objects.SJAPISalesCategoriesValidity
import se.sj.android.purchase.SegmentDetails
import se.sj.android.informationbanner.CompartmentBanner
import se.sj.android.util.DiffUtilItem
import se.sj.android.util.SerializationUtils

class PickCompartmentAdapterState : DiffUtilComparableAdapterState<DiffUtilItem>, Parcelable {

    /**
     * Banners shown under a journey part whose selected compartment type they match. The list
     * stays empty until setCompartmentBanners is called.
     */
    private var banners: List<CompartmentBanner> = emptyList()
    /**
     * Null or empty hides the compartment selector row. Null also hides the information row, while
     * an empty list still adds that row with no information.
     */
    private var compartmentInformations: List<CompartmentInformation>? = null

    var compartmentProperties: CompartmentProperties? = null
    /**
     * Maps a route to its selected compartment type. A route with no entry has no selection, and
     * getSelectedCompartment throws for it.
     */
    val selectedCompartments: ArrayMap<SJAPICompartmentRoute, String>
    /**
     * Maps a route to a map of compartment type to price token, so each compartment keeps its own
     * chosen price even while another compartment is selected.
     */
    private val selectedPriceTokens: ArrayMap<SJAPICompartmentRoute, MutableMap<String, String?>>
    /**
     * Maps a route to a map of compartment type to chosen property. Null values mean nothing is
     * picked yet, and findFirstUnselectedProprty searches for them.
     */
    private val selectedCompartmentProperties: ArrayMap<SJAPICompartmentRoute, MutableMap<String, BasicObject?>>

    /**
     * Set only by the public constructor. setCompartmentBanners, setCompartmentInfos and the
     * on...Selected callbacks read it, so they need an instance built that way.
     */
    private lateinit var context: Context
    var compartments: SJAPICompartmentsPrices? = null
    var salesCategoriesValidities: List<SJAPISalesCategoriesValidity>? = null
    /**
     * When true, every journey part leaves out its FLEXIBILITY_FULL price row.
     */
    private var hideFullFlexPrice = false

    /**
     * True only if every journey part has a price token stored for its selected compartment type,
     * and false at the first part without one. It needs compartments to be set and a selected
     * compartment for every part.
     */
    val isPricesSelected: Boolean
        get() {
            compartments!!.journeyParts.forEach { journeyPart ->
                if (getSelectedPriceInformation(journeyPart, getSelectedCompartment(journeyPart)) == null) {
                    return false
                }
            }
            return true
        }

    override val adapterCount: Int
        get() = items.size

    constructor(
        compartments: SJAPICompartmentsPrices,
        selectedPrice: SJAPIPriceInformation?,
        previouslySelectedCompartment: SegmentDetails?,
        hideFullFlexPrice: Boolean,
        salesCategoriesValidities: List<SJAPISalesCategoriesValidity>?,
        context: Context
    ) {
        this.context = context
        this.compartments = compartments
        this.salesCategoriesValidities = salesCategoriesValidities

        selectedCompartments = ArrayMap(compartments.journeyParts.size)
        selectedPriceTokens = ArrayMap(compartments.journeyParts.size)
        selectedCompartmentProperties = ArrayMap()
        this.hideFullFlexPrice = hideFullFlexPrice

        // Every journey part must offer a cheapest available price token, otherwise construction
        // fails with an AssertionError.
        compartments.journeyParts.forEach { journeyPart ->
            if (journeyPart.cheapestAvailablePriceToken == null) {
                throw AssertionError("No compartments available")
            }

            // select the first matching compartment
            for (compartment in journeyPart.compartments) {
                // With a previous segment, the first compartment of the same type is selected and
                // there is no fallback, so a type missing from this part leaves the route
                // unselected. Without a previous segment, the first compartment holding the part's
                // cheapest token is selected.
                if (shouldSelectCompartment(journeyPart, compartment, previouslySelectedCompartment)) {
                    selectedCompartments.put(journeyPart.compartmentRoute, compartment.compartmentType)
                    break
                }
            }

            // select the first shown prices
            val selectedCompartmentPrices = ArrayMap<String, String?>(journeyPart.compartments.size * 3)
            val selectedCompartmentPropertyForJourneyPart = ArrayMap<String, BasicObject?>(journeyPart.compartments.size)
            // Every compartment gets an entry in both maps. The price is the previous token if the
            // compartment holds it, else its cheapest. The property is the previous one, but only
            // for the previously chosen type.
            journeyPart.compartments.forEach { compartment ->
                selectedCompartmentPrices.put(compartment.compartmentType, selectPriceInformation(compartment, selectedPrice))
                selectedCompartmentPropertyForJourneyPart.put(compartment.compartmentType, selectCompartmentProperty(compartment, previouslySelectedCompartment))
            }
            selectedPriceTokens.put(journeyPart.compartmentRoute, selectedCompartmentPrices)

            // select no specific seat, specific seat options or select value
            selectedCompartmentProperties.put(journeyPart.compartmentRoute, selectedCompartmentPropertyForJourneyPart)
        }
    }

    override fun addItems(
        context: Context,
        output: ArrayList<DiffUtilItem>
    ) {
        rebuildItems(output)
    }

    /**
     * Returns the previous segment's property only when its compartment type equals this
     * compartment's type. Otherwise it returns null, which setCompartmentPropertyDefaultValues may
     * later fill in.
     */
    private fun selectCompartmentProperty(compartment: SJAPICompartment, previouslySelectedCompartment: SegmentDetails?): BasicObject? {
        return when (previouslySelectedCompartment != null && isCompartmentSelected(compartment, previouslySelectedCompartment)) {
            true -> previouslySelectedCompartment?.compartmentProperty()
            false -> null
        }
    }

    /**
     * Keeps the previous price token when this compartment contains it, otherwise falls back to
     * this compartment's cheapest token. For example, a previous token that exists only in another
     * compartment type yields this compartment's cheapest token.
     */
    private fun selectPriceInformation(compartment: SJAPICompartment, previousPriceInformation: SJAPIPriceInformation?): String? {
        if (previousPriceInformation == null || !compartment.contains(previousPriceInformation.priceTokenOrFail())) {
            return compartment.cheapestPriceToken
        }

        return previousPriceInformation.priceTokenOrFail()
    }

    private fun shouldSelectCompartment(journeyPart: SJAPICompartmentJourneyPart, compartment: SJAPICompartment, previouslySelectedCompartment: SegmentDetails?): Boolean {
        return when (null != previouslySelectedCompartment) {
            true -> isCompartmentSelected(compartment, previouslySelectedCompartment)
            else -> compartment.contains(journeyPart.cheapestAvailablePriceToken!!)
        }
    }

    /**
     * Compares compartment types only; routes and prices play no part.
     */
    private fun isCompartmentSelected(compartment: SJAPICompartment, selectedSegmentDetails: SegmentDetails?): Boolean {
        return selectedSegmentDetails?.compartmentType() == compartment.compartmentType
    }

    /**
     * A second call throws. Defaults are filled in before the update, so the first rebuilt rows
     * already show them.
     */
    fun setCompartmentProperties(context: Context, compartmentProperties: CompartmentProperties) {
        if (this.compartmentProperties != null) {
            throw AssertionError("Compartment properties is already set")
        }

        this.compartmentProperties = compartmentProperties
        setCompartmentPropertyDefaultValues()

        dispatchUpdates(context, false)
    }

    /**
     * Drops entries whose id is COMPARTMENT_PROPERTY_ID_SELECT. It throws if compartmentProperties
     * has not been set yet.
     */
    fun getCompartmentProperties(key: String) = compartmentProperties!![key].filterNot { it.id == COMPARTMENT_PROPERTY_ID_SELECT }

    fun setCompartmentBanners(banners: List<CompartmentBanner>) {
        this.banners = banners
        dispatchUpdates(context, false)
    }

    fun setCompartmentInfos(infos: List<CompartmentInformation>) {
        compartmentInformations = infos
        dispatchUpdates(context, false)
    }

    /**
     * For each compartment that has no property yet, stores the first acceptable property listed
     * under its cheapest price's property key. Selections from the constructor or from the user
     * are left untouched.
     */
    private fun setCompartmentPropertyDefaultValues() {
        if (compartmentProperties == null) {
            throw NullPointerException("compartmentProperties == null")
        }

        // With this value, the blacklist below holds the MIXED, MALE and FEMALE ids.
        val travellerGenderPreference = "UNKNOWN"

        val compartmentPropertiesBlackList = getCompartmentPropertiesBlacklist(travellerGenderPreference)

        // Destructuring takes the journey part's compartment list, which shadows the compartments
        // field here, and its route.
        compartments!!.journeyParts.forEach { (compartments, _, compartmentRoute) ->
            val selectedPrices = selectedCompartmentProperties[compartmentRoute]

            compartments.forEach { compartment ->
                // Do not override already selected compartment properties
                if (selectedPrices?.get(compartment.compartmentType) != null) {
                    return@forEach
                }

                // A price token is required in order to set compartment property
                val cheapestPrice = compartment.cheapestPriceInformation ?: return@forEach

                val (_, _, _, placementProperties) = cheapestPrice
                // The cheapest price's placement properties supply the key into
                // compartmentProperties. requireNotNull throws if a priced compartment lacks them.
                val (_, propertyKey) = requireNotNull(placementProperties)
                val validPropertiesList = getCompartmentProperties(propertyKey)

                var firstValid: BasicObject? = null

                // Walks the list in order. A gender match takes that entry and stops. A
                // blacklisted id abandons this compartment altogether, even after a valid entry
                // was found. Otherwise the first entry is kept. Example: [WHOLE_COMPARTMENT,
                // MIXED] records WHOLE_COMPARTMENT first, then MIXED returns and leaves no
                // default.
                for (compartmentProperty in validPropertiesList) {
                    when {
                        COMPARTMENT_PROPERTY_ID_MALE == compartmentProperty.id && travellerGenderPreference == "MALE" -> {
                            firstValid = compartmentProperty
                            break
                        }
                        COMPARTMENT_PROPERTY_ID_FEMALE == compartmentProperty.id && travellerGenderPreference == "FEMALE" -> {
                            firstValid = compartmentProperty
                            break
                        }
                        compartmentPropertiesBlackList.contains(compartmentProperty.id) -> {
                            // If the compartment property has a property id that is in the blacklist
                            return@forEach
                        }
                        else -> {
                            // Setting first valid property (not blacklisted)
                            if (firstValid == null) {
                                firstValid = compartmentProperty
                            }
                        }
                    }
                }

                // selectedPrices holds the per-type property map despite its name, so a route
                // missing from it gets no default.
                if (firstValid != null && selectedPrices != null) {
                    selectedPrices[compartment.compartmentType] = firstValid
                }
            }
        }
    }

    /**
     * MIXED is always excluded. A MALE or FEMALE preference excludes the opposite id, and any
     * other value excludes both.
     */
    private fun getCompartmentPropertiesBlacklist(travellerGenderPreference: String): Set<String> {
        val compartmentPropertiesBlacklist: MutableSet<String> = ArraySet(3)
        compartmentPropertiesBlacklist.add(COMPARTMENT_PROPERTY_ID_MIXED)

        if (travellerGenderPreference == "MALE") {
            compartmentPropertiesBlacklist.add(COMPARTMENT_PROPERTY_ID_FEMALE)
        } else if (travellerGenderPreference == "FEMALE") {
            compartmentPropertiesBlacklist.add(COMPARTMENT_PROPERTY_ID_MALE)
        } else {
            compartmentPropertiesBlacklist.add(COMPARTMENT_PROPERTY_ID_MALE)
            compartmentPropertiesBlacklist.add(COMPARTMENT_PROPERTY_ID_FEMALE)
        }

        return compartmentPropertiesBlacklist
    }

    /**
     * Per journey part it adds a header, an optional selector, matching banners, optional
     * information, an optional property selector, a space, two or three price rows and a space,
     * then ends with Done and a space. Example: two parts, no information, no banners, properties
     * unset and full flex shown give 7 rows each plus 2, so 16.
     */
    private fun rebuildItems(items: ArrayList<DiffUtilItem>) {
        compartments?.journeyParts?.forEach { journeyPart ->
            val selectedCompartment = this@PickCompartmentAdapterState.getSelectedCompartment(journeyPart)

            items.add(JourneyPartHeaderItem(journeyPart, selectedCompartment))

            // show properties
            if (!compartmentInformations.isNullOrEmpty()) {
                items.add(CompartmentSelectorItem(journeyPart, selectedCompartment, compartmentInformations))
            }

            // banners
            val selectedCompartementType = selectedCompartments[journeyPart.compartmentRoute]
            // Banners appear only when the part has a selected type. A banner whose
            // compartmentTypes is null matches every type, because the test is != false.
            if (selectedCompartementType != null) {
                banners
                    .filter { banner -> banner.compartmentTypes?.contains(selectedCompartementType) != false }
                    .sortedWith(PickCompartmentAdapterStateRebuildItemsLambdaLambdaInlinedSortedByDescendingClosure10x7x1<CompartmentBanner>())
                    .forEach { banner ->
                        items.add(BannerItem(banner))
                    }
            }

            // info
            compartmentInformations?.let { informations ->
                val info = informations.firstOrNull { it.identifier == selectedCompartementType }
                // Added whenever the information list is non-null, with null information when no
                // entry's identifier matches the selected type.
                items.add(CompartmentInformationItem(journeyPart, selectedCompartment, info))
            }

            if (shouldShowCompartmentPropertySelector(journeyPart)) {
                items.add(CompartmentPropertySelectorItem(journeyPart, selectedCompartment, getSelectedCompartmentProperty(journeyPart, selectedCompartment)))
            }

            items.add(SpaceItem())

            // Price rows are identified by route and flexibility, so the same route and
            // flexibility count as the same item across rebuilds.
            items.add(CompartmentPrice(journeyPart, FLEXIBILITY_FIX))
            items.add(CompartmentPrice(journeyPart, FLEXIBILITY_FLEX))
            if (!hideFullFlexPrice) {
                items.add(CompartmentPrice(journeyPart, FLEXIBILITY_FULL))
            }
            items.add(SpaceItem())
        }

        items.add(DoneItem())
        items.add(SpaceItem())
    }

    /**
     * Always shows the selector while compartment properties are still unloaded, because there is
     * not yet anything to compare against.
     */
    private fun shouldShowCompartmentPropertySelector(journeyPart: SJAPICompartmentJourneyPart): Boolean {
        if (compartmentProperties == null) {
            return true
        }

        /*
        The selector is hidden only when the whole compartment is the single available
        property and a property has already been selected.
         */
        val selectedCompartment = getSelectedCompartment(journeyPart)
        // Without cheapest price information there is no property key, so the selector is hidden.
        val cheapestPrice = selectedCompartment.cheapestPriceInformation ?: return false
        val (_, _, _, placementProperties) = cheapestPrice
        val (_, propertyKey) = requireNotNull(placementProperties)
        val compartmentPropertyList = getCompartmentProperties(propertyKey)
        // Shown when more than one property exists, when the only one is not WHOLE_COMPARTMENT, or
        // when nothing is selected yet. A single WHOLE_COMPARTMENT entry that is already selected
        // hides it. The filtered list must not be empty, because index 0 is read.
        val showCompartmentPropertySelector = compartmentPropertyList.size > 1 || (COMPARTMENT_PROPERTY_ID_WHOLE_COMPARTMENT != compartmentPropertyList[0].id
                || getSelectedCompartmentProperty(journeyPart, selectedCompartment) == null)
        return showCompartmentPropertySelector
    }

    /**
     * Identity comes from CompartmentItem. The contents also compare the information list, so new
     * information rebinds the row.
     */
    data class CompartmentSelectorItem(
        override val journeyPart: SJAPICompartmentJourneyPart,
        override val compartment: SJAPICompartment,
        val compartmentInformations: List<CompartmentInformation>?
    ) : CompartmentItem(journeyPart, compartment) {
        override fun hasSameContents(other: DiffUtilItem): Boolean {
            return super.hasSameContents(other) &&
                    other is CompartmentSelectorItem &&
                    other.compartmentInformations == compartmentInformations
        }
    }

    /**
     * Two banners count as the same item when their title and details match.
     */
    data class BannerItem(val banner: CompartmentBanner) : DiffUtilItem {

        override fun isSameItem(other: DiffUtilItem): Boolean {
            return when (other is BannerItem) {
                true -> other.banner.title == banner.title && other.banner.details == banner.details
                else -> false
            }
        }
    }

    /**
     * Returns the stored price token, not a price object. It is null when the route, the
     * compartment or the entry for its type is missing.
     */
    fun getSelectedPriceInformation(journeyPart: SJAPICompartmentJourneyPart, compartment: SJAPICompartment?): String? {
        return selectedPriceTokens.get(journeyPart.compartmentRoute)?.let { compartment?.compartmentType?.let { t -> it[t] } }
    }

    /**
     * Null when the journey part, the compartment or the stored entry is null, so callers cannot
     * tell "unselected" from "unknown route".
     */
    fun getSelectedCompartmentProperty(journeyPart: SJAPICompartmentJourneyPart?, compartment: SJAPICompartment?): BasicObject? {
        return if (journeyPart != null) selectedCompartmentProperties[journeyPart.compartmentRoute]?.let { compartment?.compartmentType?.let { t -> it[t] } } else null
    }

    /**
     * Throws when the route has no selected type or journeyPart.get returns null, because the null
     * result is cast to a non-null type.
     */
    fun getSelectedCompartment(journeyPart: SJAPICompartmentJourneyPart): SJAPICompartment {
        return selectedCompartments[journeyPart.compartmentRoute]
            ?.let { journeyPart.get(it) } as SJAPICompartment
    }

    /**
     * ArrayMap.put returns the previous value, so re-selecting the same type returns false without
     * an update. The write still happens.
     */
    fun onCompartmentSelected(route: SJAPICompartmentRoute, compartmentType: String): Boolean {
        val old = selectedCompartments.put(route, compartmentType)

        if (old == compartmentType) {
            return false
        }

        dispatchUpdates(context, false)

        return true
    }

    fun onPriceSelected(route: SJAPICompartmentRoute, compartmentType: String, priceToken: String): Boolean {
        // If the route has no price map, the put is skipped and old is null, so an update is still
        // dispatched and true returned.
        val old = selectedPriceTokens[route]?.put(compartmentType, priceToken)

        if (old == priceToken) {
            return false
        }

        dispatchUpdates(context, false)

        return true
    }

    fun onCompartmentPropertySelected(route: SJAPICompartmentRoute, compartmentType: String, compartmentProperty: BasicObject): Boolean {
        val old = selectedCompartmentProperties[route]?.put(compartmentType, compartmentProperty)

        // A null previous value always counts as a change, so the first property chosen for a type
        // always dispatches.
        if (old != null && old == compartmentProperty) {
            return false
        }

        dispatchUpdates(context, false)

        return true
    }

    /**
     * Find the first unselected compartment-property
     */
    fun findFirstUnselectedProprty(): Int {
        // Scans the last built item list, so the returned index is an adapter position. It returns
        // -1 when no property selector exists or every one has a selection.
        repeat(items.size) {
            val proprtyPositionItem = items[it]
            if (proprtyPositionItem is CompartmentPropertySelectorItem) {
                val selectedCompartment = getSelectedCompartment(proprtyPositionItem.journeyPart)
                if (getSelectedCompartmentProperty(proprtyPositionItem.journeyPart, selectedCompartment) == null) {
                    return it
                }
            }
        }
        return -1
    }

    /**
     * Reads in the order writeToParcel writes: properties, the three maps, then banners.
     * compartments, the information list and hideFullFlexPrice keep their initial values, and
     * context stays uninitialised.
     */
    private constructor(parcel: Parcel) {
        compartmentProperties = parcel.readParcelable(CompartmentProperties::class.java.classLoader)

        selectedCompartments = SerializationUtils.get().createArrayMap(parcel)!!
        selectedPriceTokens = SerializationUtils.get().createArrayMap(parcel)!!
        selectedCompartmentProperties = SerializationUtils.get().createArrayMap(parcel)!!

        banners = ArrayList<CompartmentBanner>().apply {
            @Suppress("UNCHECKED_CAST")
            parcel.readList(this, CompartmentBanner::class.java.classLoader)
        }
    }

    /**
     * The write order must match the parcel constructor's read order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(compartmentProperties, flags)

        SerializationUtils.get().writeMap(dest, selectedCompartments)
        SerializationUtils.get().writeMap(dest, selectedPriceTokens)
        SerializationUtils.get().writeMap(dest, selectedCompartmentProperties)

        dest.writeList(banners)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Base for rows tied to one journey part. Identity needs the same concrete class and route, so
     * a route's header, selector and information rows stay distinct. The contents match when the
     * compartment types match, and subclasses add fields to this check.
     */
    open class CompartmentItem(
        open val journeyPart: SJAPICompartmentJourneyPart,
        open val compartment: SJAPICompartment
    ) : DiffUtilItem {
        override fun isSameItem(other: DiffUtilItem): Boolean {
            return other is CompartmentItem &&
                    javaClass == other.javaClass &&
                    other.journeyPart.compartmentRoute == journeyPart.compartmentRoute
        }

        override fun hasSameContents(other: DiffUtilItem): Boolean {
            return other is CompartmentItem &&
                    compartment.compartmentType == other.compartment.compartmentType
        }
    }

    /**
     * Relies only on the base comparison, so it rebinds when the selected compartment type
     * changes.
     */
    data class JourneyPartHeaderItem(
        override val journeyPart: SJAPICompartmentJourneyPart,
        override val compartment: SJAPICompartment
    ) : CompartmentItem(journeyPart, compartment)

    /**
     * The contents also differ when the chosen property changes, so a new pick rebinds the row.
     */
    data class CompartmentPropertySelectorItem(
        override val journeyPart: SJAPICompartmentJourneyPart,
        override val compartment: SJAPICompartment,
        val selectedCompartmentProperty: BasicObject?
    ) : PickCompartmentAdapterState.CompartmentItem(journeyPart, compartment) {

        override fun hasSameContents(other: DiffUtilItem): Boolean {
            return super.hasSameContents(other) &&
                    other is CompartmentPropertySelectorItem &&
                    selectedCompartmentProperty == other.selectedCompartmentProperty
        }
    }

    /**
     * The contents also compare the matched information, which changes with the selected type.
     */
    data class CompartmentInformationItem(
        override val journeyPart: SJAPICompartmentJourneyPart,
        override val compartment: SJAPICompartment,
        val compartmentInformation: CompartmentInformation?
    ) : PickCompartmentAdapterState.CompartmentItem(journeyPart, compartment) {

        override fun hasSameContents(other: DiffUtilItem): Boolean {
            return super.hasSameContents(other) &&
                    other is CompartmentInformationItem &&
                    other.compartmentInformation == compartmentInformation
        }
    }

    /**
     * flexibility takes one of the FLEXIBILITY_* constants and, with the route, identifies the
     * row.
     */
    class CompartmentPrice(val journeyPart: SJAPICompartmentJourneyPart, @Flexibility val flexibility: Int) : DiffUtilItem {
        override fun isSameItem(other: DiffUtilItem): Boolean {
            return when (other is CompartmentPrice) {
                true -> other.journeyPart.compartmentRoute == journeyPart.compartmentRoute && other.flexibility == flexibility
                else -> false
            }
        }
    }

    /**
     * Any two spaces count as the same item, so position alone decides how DiffUtil pairs them.
     */
    class SpaceItem : DiffUtilItem {
        override fun isSameItem(other: DiffUtilItem): Boolean {
            return other is SpaceItem
        }
    }

    /**
     * Only one DoneItem is built, at the end of the list.
     */
    class DoneItem : DiffUtilItem {
        override fun isSameItem(other: DiffUtilItem): Boolean {
            return other is DoneItem
        }
    }

    companion object {
        /**
         * Values for CompartmentPrice.flexibility, each one a separate price row per journey part.
         */
        const val FLEXIBILITY_FIX = 1
        const val FLEXIBILITY_FLEX = 2
        const val FLEXIBILITY_FULL = 3

        // Compartment property uses strings as identifiers
        private const val COMPARTMENT_PROPERTY_ID_SELECT = "X"
        private const val COMPARTMENT_PROPERTY_ID_MALE = "H"
        private const val COMPARTMENT_PROPERTY_ID_FEMALE = "D"
        private const val COMPARTMENT_PROPERTY_ID_MIXED = "M"
        /**
         * The only id that can hide the property selector, in
         * shouldShowCompartmentPropertySelector.
         */
        private const val COMPARTMENT_PROPERTY_ID_WHOLE_COMPARTMENT = "G"

        /**
         * Source-only IntDef, so lint can check the flexibility argument of CompartmentPrice.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(FLEXIBILITY_FIX, FLEXIBILITY_FLEX, FLEXIBILITY_FULL)
        annotation class Flexibility

        @JvmField
        val CREATOR: Parcelable.Creator<PickCompartmentAdapterState> =
            object : Parcelable.Creator<PickCompartmentAdapterState> {
                override fun createFromParcel(source: Parcel): PickCompartmentAdapterState {
                    return PickCompartmentAdapterState(source)
                }

                override fun newArray(size: Int): Array<PickCompartmentAdapterState?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
