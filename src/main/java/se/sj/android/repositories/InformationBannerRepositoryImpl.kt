package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

import se.sj.android.executor.ThreadExecutor
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.persistence.realtime.RealtimeDatabaseManager
import se.sj.android.persistence.realtime.nodes.InfoBanners
import se.sj.android.util.Application

private const val COMMUTER_CARD_PURCHASE_BANNER_KEY = "commuterCardPurchaseBanner"
private const val RESPLUS_CARD_INFO_BANNER_KEY = "resplusCardInfoBanner"
private const val TRAFFIC_INFO_IS_DOWN_BANNER_KEY = "trafficInfoDownBanner"

@Singleton
internal class InformationBannerRepositoryImpl @Inject constructor(
    private val realtimeDatabaseManager: RealtimeDatabaseManager,
    private val threadExecutor: ThreadExecutor,
) : InformationBannerRepository {

    /**
     * Unlike the other banners, this one is returned even when it is not enabled.
     */
    override fun getResplusCardInfoBannerInfo(): Single<Optional<InformationBanner>> {
        return fetchInfoBanners()
            .map { extractInfoBanner(it, RESPLUS_CARD_INFO_BANNER_KEY) }
    }

    /**
     * Only an enabled banner is returned; a missing or disabled one becomes empty.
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

    /**
     * Any error from the database is turned into an empty Optional, so banner calls never fail.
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
                    // Swedish text is used only for a Swedish locale; every other language gets
                    // the English text, and a missing text for that language gives an empty
                    // result.
                    val bannerData = if (Application.getApplicationLocale().language == "sv") {
                        it.sv
                    } else {
                        it.en
                    }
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
