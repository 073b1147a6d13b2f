/*
 * Reads information banners from the realtime database and maps them into app banner objects in
 * Swedish or English, depending on the app locale. Each getter fetches the banner node on the
 * thread executor and picks its entry by a fixed key. Every getter except
 * getResplusCardInfoBannerInfo keeps the entry only when it is enabled. Database failures never
 * reach callers: banner getters yield an empty Optional and compartmentBanners yields an empty
 * list.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

import se.sj.android.executor.ThreadExecutor
import java.time.LocalDate
import java.time.LocalTime
import se.sj.android.informationbanner.CompartmentBanner
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.persistence.realtime.RealtimeDatabaseManager
import se.sj.android.persistence.realtime.nodes.InfoBanners
import se.sj.android.util.Application

/**
 * Keys into the v1 banner map; each getter looks up exactly one of them.
 */
private const val COMMUTER_CARD_PURCHASE_BANNER_KEY = "commuterCardPurchaseBanner"
private const val RESPLUS_CARD_INFO_BANNER_KEY = "resplusCardInfoBanner"
private const val TRAFFIC_INFO_IS_DOWN_BANNER_KEY = "trafficInfoDownBanner"
private const val PURCHASE_SECOND_CLASS_CALM_BANNER_KEY = "purchaseSecondClassCalmBanner"
private const val TIMETABLE_BANNER_KEY = "timeTableBanner"
private const val ITM_BANNER_KEY = "itmBanner"
private const val ITM_SECOND_CLASS_CALM_BANNER_KEY = "itmSecondClassCalmBanner"
private const val TRANSITION_OLD_TIMETABLE_PURCHASE_OUTBOUND_DATE_BANNER_KEY = "transitionOldTimetablePurchaseOutboundDateBanner"
private const val TRANSITION_OLD_TIMETABLE_PURCHASE_INBOUND_DATE_BANNER_KEY = "transitionOldTimetablePurchaseInboundDateBanner"
private const val TRANSITION_OLD_TIMETABLE_REBOOK_JOURNEY_DATE_BANNER_KEY = "transitionOldTimetableRebookJourneyDateBanner"
private const val REBOOK_VALUE_INFO_BANNER_KEY = "rebookValueInfoBanner"

@Singleton
internal class InformationBannerRepositoryImpl @Inject constructor(
    private val realtimeDatabaseManager: RealtimeDatabaseManager,
    private val threadExecutor: ThreadExecutor,
) : InformationBannerRepository {

    /**
     * Unlike the other getters, this one returns the banner whether or not it is enabled.
     */
    override fun getResplusCardInfoBannerInfo(): Single<Optional<InformationBanner>> {
        return fetchInfoBanners()
            .map { extractInfoBanner(it, RESPLUS_CARD_INFO_BANNER_KEY) }
    }

    /**
     * Same steps as getEnabledBanner, written out inline.
     */
    override fun getTrafficInfoIsDownBanner(): Single<Optional<InformationBanner>> {
        return fetchInfoBanners()
            .map { extractInfoBanner(it, TRAFFIC_INFO_IS_DOWN_BANNER_KEY) }
            .map { if (it.value?.enabled == true) it else Optional.empty() }
    }

    override fun getCommuterCardPurchaseBanner(): Single<Optional<InformationBanner>> {
        return fetchInfoBanners()
            .map { extractInfoBanner(it, COMMUTER_CARD_PURCHASE_BANNER_KEY) }
            .map { if (it.value?.enabled == true) it else Optional.empty() }
    }

    override fun getPurchaseSecondClassCalmBanner(): Single<Optional<InformationBanner>> =
        getEnabledBanner(PURCHASE_SECOND_CLASS_CALM_BANNER_KEY)

    override fun getTimeTableBannerInfo(): Single<Optional<InformationBanner>> =
        getEnabledBanner(TIMETABLE_BANNER_KEY)

    override fun getItmBannerInfo(): Single<Optional<InformationBanner>> =
        getEnabledBanner(ITM_BANNER_KEY)

    override fun getItmSecondClassCalmBanner(): Single<Optional<InformationBanner>> =
        getEnabledBanner(ITM_SECOND_CLASS_CALM_BANNER_KEY)

    override fun getTransitionOldTimetablePurchaseOutboundDateBanner(): Single<Optional<InformationBanner>> =
        getEnabledBanner(TRANSITION_OLD_TIMETABLE_PURCHASE_OUTBOUND_DATE_BANNER_KEY)

    override fun getTransitionOldTimetablePurchaseInboundDateBanner(): Single<Optional<InformationBanner>> =
        getEnabledBanner(TRANSITION_OLD_TIMETABLE_PURCHASE_INBOUND_DATE_BANNER_KEY)

    override fun getTransitionOldTimetableRebookJourneyDateBanner(): Single<Optional<InformationBanner>> =
        getEnabledBanner(TRANSITION_OLD_TIMETABLE_REBOOK_JOURNEY_DATE_BANNER_KEY)

    override fun getRebookValueInfoBanner(): Single<Optional<InformationBanner>> =
        getEnabledBanner(REBOOK_VALUE_INFO_BANNER_KEY)

    /**
     * The night train banners in the app's language, each for the compartment types it names
     * (all types when it names none) and for its booking dates; empty on any database error.
     */
    override val compartmentBanners: Single<List<CompartmentBanner>>
        get() = realtimeDatabaseManager.nightTrainBanners
            .subscribeOn(Schedulers.from(threadExecutor))
            .map { banners ->
                banners.value?.v1?.values.orEmpty().map { node ->
                    val info = if (Application.getApplicationLocale().language == "sv") node.banner.sv else node.banner.en
                    // The start date becomes 00:00 of that day and the end date becomes
                    // 23:59:59.999999999, so the end day counts in full. A date that
                    // LocalDate.parse rejects throws inside map and, like any error here, yields
                    // an empty list.
                    CompartmentBanner(
                        node.identifiers,
                        info.title,
                        info.message,
                        info.details,
                        node.banner.bookingDateInterval?.start?.let { LocalDate.parse(it).atStartOfDay() },
                        node.banner.bookingDateInterval?.end?.let { LocalDate.parse(it).atTime(LocalTime.MAX) },
                        node.banner.priority,
                    )
                }
            }
            .onErrorReturn { emptyList() }

    /**
     * An enabled value of null or false gives an empty Optional, just like a missing key or a
     * missing language.
     */
    private fun getEnabledBanner(key: String): Single<Optional<InformationBanner>> {
        return fetchInfoBanners()
            .map { extractInfoBanner(it, key) }
            .map { if (it.value?.enabled == true) it else Optional.empty() }
    }

    /**
     * Errors are replaced by an empty Optional, so no banner getter ever fails.
     */
    private fun fetchInfoBanners(): Single<Optional<InfoBanners>> {
        return realtimeDatabaseManager.getInfoBanners()
            .subscribeOn(Schedulers.from(threadExecutor))
            .onErrorResumeNext { Single.just(Optional.empty()) }
    }

    private fun extractInfoBanner(infoBanners: Optional<InfoBanners>,
                                  key: String): Optional<InformationBanner> =
            infoBanners.value?.v1?.get(key)
                ?.let {
                    // Any language other than Swedish gets the English text.
                    val bannerData = if (Application.getApplicationLocale().language == "sv") {
                        it.sv
                    } else {
                        it.en
                    }
                    // A banner with no entry for the chosen language yields an empty Optional; the
                    // other language is not used as a fallback.
                    bannerData?.let { data ->
                        Optional.Present(
                                InformationBanner(
                                        data.title,
                                        data.message,
                                        data.details,
                                        data.readMoreTitle,
                                        data.enabled))
                    }
                } ?: Optional.empty()
}
