package se.sj.android.transition.utils

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import se.sj.android.fagus.infobanners.InfoBannerKey
import se.sj.android.fagus.infobanners.InfoBannerRepository

/**
 * Reads the transition banner (the infoBanners node's transitionInfo entry) in the app's language.
 */
@Singleton
class TransitionInformationBannerRepository @Inject constructor(
    private val infoBannerRepository: InfoBannerRepository,
) {
    /** Blocks until the database answers; null when there is no banner. */
    fun getOldPurchaseSearchBanner(): TransitionInformationBanner? = runBlocking {
        infoBannerRepository.getInfoBanner(InfoBannerKey.TransitionInfo)?.let {
            TransitionInformationBanner(
                id = InfoBannerKey.TransitionInfo.rtdbKey,
                title = it.title,
                message = it.message,
                severity = "info",
                readMoreUrl = null,
                enabled = it.enabled,
            )
        }
    }
}
