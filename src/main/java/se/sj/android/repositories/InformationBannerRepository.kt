/*
 * Declares read access to the app's information banners. Each getter yields a Single of an
 * Optional banner, empty when none applies, and a separate property yields the list of compartment
 * banners.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional

import io.reactivex.Single

import se.sj.android.informationbanner.CompartmentBanner
import se.sj.android.informationbanner.InformationBanner

interface InformationBannerRepository {
    fun getResplusCardInfoBannerInfo(): Single<Optional<InformationBanner>>
    fun getTrafficInfoIsDownBanner(): Single<Optional<InformationBanner>>
    fun getCommuterCardPurchaseBanner(): Single<Optional<InformationBanner>>
    fun getPurchaseSecondClassCalmBanner(): Single<Optional<InformationBanner>>
    fun getItmBannerInfo(): Single<Optional<InformationBanner>>
    fun getItmSecondClassCalmBanner(): Single<Optional<InformationBanner>>
    fun getTimeTableBannerInfo(): Single<Optional<InformationBanner>>
    fun getTransitionOldTimetablePurchaseOutboundDateBanner(): Single<Optional<InformationBanner>>
    fun getTransitionOldTimetablePurchaseInboundDateBanner(): Single<Optional<InformationBanner>>
    fun getTransitionOldTimetableRebookJourneyDateBanner(): Single<Optional<InformationBanner>>
    fun getRebookValueInfoBanner(): Single<Optional<InformationBanner>>
    /**
     * A property rather than a function, but its getter builds a new Single on every access.
     */
    val compartmentBanners: Single<List<CompartmentBanner>>
}
