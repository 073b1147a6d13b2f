/*
 * Implements PickJourneyPriceModel by handing each call to one injected collaborator with no logic
 * of its own. Journey state, prices, travellers and compartment data go through
 * PurchaseJourneyModel. Banners and operator texts come from their repositories, and
 * cancelled-train timetables come from TrafficRepository. The cancelled-trains flag is read from
 * RemoteConfig. Two calls reshape their arguments on the way: observePrices joins its tokens into
 * a PriceFetchToken, and observeTimetableJourney passes only the filter's filterParameter.
 */
package se.sj.android.purchase2.pickprice

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import se.sj.android.api.RemoteConfig
import se.sj.android.persistence.realtime.nodes.RushHourBanner
import se.sj.android.purchase2.PriceFetchToken
import se.sj.android.purchase2.PriceTokenParameter
import se.sj.android.purchase2.PurchaseJourneyModel
import se.sj.android.purchase2.PurchaseMode
import se.sj.android.purchase2.compartment.PickCompartmentParameter
import se.sj.android.purchase2.compartment.PickCompartmentResult
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.purchase2.timetable.TimetableFilter
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.repositories.InformationBannerRepository
import se.sj.android.repositories.OperatorTravelInfoRepository
import se.sj.android.repositories.RushHourInformationRepository
import se.sj.android.repositories.TrafficRepository
import se.sj.android.ticket.shared.model.OperatorTravelInfoPurchase
import se.sj.android.traffic.models.TimetableStationLookupResult
import se.sj.android.traffic.models.TimetableStationsLookups
import se.sj.android.util.DataResult

/**
 * Dagger gives one instance of this class to everything injected within the same fragment-scoped
 * component.
 */
@FragmentScope
class PickJourneyPriceModelImpl
/**
 * Dagger supplies all six collaborators, and PickJourneyPriceModule binds this class to
 * PickJourneyPriceModel.
 */
@Inject constructor(
    private val purchaseJourneyModel: PurchaseJourneyModel,
    private val rushHourInformationRepository: RushHourInformationRepository,
    private val informationBannerRepository: InformationBannerRepository,
    private val operatorTravelInfoRepository: OperatorTravelInfoRepository,
    private val trafficRepository: TrafficRepository,
    private val remoteConfig: RemoteConfig
) : PickJourneyPriceModel {

    override fun getRushHourBanner(): Single<Optional<RushHourBanner>> =
        rushHourInformationRepository.getRushHourBanner()

    override fun getSecondClassCalmBanner(): Single<Optional<InformationBanner>> =
        informationBannerRepository.getPurchaseSecondClassCalmBanner()

    // Reads the repository's purchaseTexts property on each call rather than keeping it in a
    // field.
    override fun getOperatorTravelInfo(): Single<Optional<OperatorTravelInfoPurchase>> =
        operatorTravelInfoRepository.purchaseTexts

    override fun saveCompartmentResult(
        pickCompartmentResult: PickCompartmentResult,
        pricingToken: String,
        journeyToken: String,
        selectedJourneyToken: String?,
        isOutboundJourney: Boolean
    ) = purchaseJourneyModel.saveCompartmentResult(
        pickCompartmentResult,
        pricingToken,
        journeyToken,
        selectedJourneyToken,
        isOutboundJourney
    )

    // The pricingToken and journeyToken are passed to PriceFetchToken by position, in that order,
    // so swapping the arguments would pair the wrong tokens.
    override fun observePrices(
        pricingToken: String,
        journeyToken: String,
        mode: PurchaseMode,
        isFlex: Boolean,
        excludeComfortClass: Boolean
    ): Observable<TimetablePrices> = purchaseJourneyModel.observePrices(
        PriceFetchToken(pricingToken, journeyToken),
        mode,
        isFlex,
        excludeComfortClass
    )

    // Returns purchaseJourneyModel's travellers stream as it is, so subscribers see whatever that
    // model emits.
    override fun observeTravellers(): Observable<ImmutableList<PurchaseJourneyTraveller>> =
        purchaseJourneyModel.travellers

    override fun observeActualTimetablesForCancelledAlerts(
        timetableStationsLookups: TimetableStationsLookups
    ): Observable<List<TimetableStationLookupResult>> =
        trafficRepository.observeActualTimetablesForCancelledAlerts(timetableStationsLookups)

    // Evaluated on every call, so each check sees the current remote config value.
    override fun purchaseFlowCheckCancelledTrainsEnabled(): Boolean =
        remoteConfig.isPurchaseFlowCheckCancelledTrainsEnabled

    // Only filterParameter of the filter reaches observeJourney, whereas addJourneyParameter and
    // observePickCompartmentParameter forward the whole TimetableFilter.
    override fun observeTimetableJourney(
        timetableToken: String,
        journeyToken: String,
        timetableFilter: TimetableFilter,
    ): Observable<DataResult<TimetableJourney>> =
        purchaseJourneyModel.observeJourney(
            timetableToken,
            journeyToken,
            timetableFilter.filterParameter
        )

    // No default is declared here; the interface default of true for isOutboundJourney applies to
    // calls on this class too.
    override fun addJourneyParameter(
        timetableToken: String,
        timetableFilter: TimetableFilter,
        journeyToken: String,
        selectedJourneyToken: String?,
        isOutboundJourney: Boolean,
    ) = purchaseJourneyModel.addJourneyParameter(
        timetableToken,
        timetableFilter,
        journeyToken,
        selectedJourneyToken,
        isOutboundJourney
    )

    // A null selectedJourneyToken is passed through unchanged; this layer adds no handling for it.
    override fun addSelectedPrice(
        selectedJourneyToken: String?,
        priceParameter: PriceTokenParameter,
    ) = purchaseJourneyModel.addSelectedPrice(selectedJourneyToken, priceParameter)

    // Forwards all seven arguments in the same order; nothing is derived or checked here.
    override fun observePickCompartmentParameter(
        pricingToken: String,
        timetableToken: String,
        journeyToken: String,
        timetableFilter: TimetableFilter,
        mode: PurchaseMode,
        isFlex: Boolean,
        departureTime: LocalDateTime
    ): Observable<DataResult<PickCompartmentParameter>> =
        purchaseJourneyModel.observePickCompartmentParameter(
            pricingToken,
            timetableToken,
            journeyToken,
            timetableFilter,
            mode,
            isFlex,
            departureTime
        )
}
