/*
 * Loads rush-hour banners from the realtime database manager and reduces them to one localized
 * banner. An error from the source becomes an empty result, so this chain does not pass that
 * failure on. The generic entry of the v1 map is then picked: Swedish text when the chosen
 * locale's language is sv, and English text otherwise.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.LocaleHelper
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import se.sj.android.persistence.realtime.RealtimeDatabaseManager
import se.sj.android.persistence.realtime.nodes.RushHourBanner
import se.sj.android.persistence.realtime.nodes.RushHourBanners

@Singleton
class RushHourInformationRepositoryImpl @Inject constructor(
    private val manager: RealtimeDatabaseManager,
    private val localeHelper: LocaleHelper
) : RushHourInformationRepository {

    override fun getRushHourBanner(): Single<Optional<RushHourBanner>> {
        return fetchRushHourBanner()
            .map { optionalBanner ->
                optionalBanner.asRushHourBanner()
            }
    }

    private fun fetchRushHourBanner(): Single<Optional<RushHourBanners>> {
        return manager.rushHourBanners
            .onErrorResumeNext { Single.just(Optional.Empty) }
    }

    private fun Optional<RushHourBanners>.asRushHourBanner(): Optional<RushHourBanner> {
        // The result is empty if no banners were loaded or the v1 map is null.
        val bannerMap = value?.v1 ?: return Optional.Empty

        val banner = when (val genericBanner = bannerMap["generic"]) {
            null -> Optional.Empty
            else -> {
                // Any language other than sv, for example de, falls back to the English text. A
                // missing text in the chosen language gives an empty result.
                val localizedBanner = when (localeHelper.pickedLocale.language) {
                    "sv" -> genericBanner.sv
                    else -> genericBanner.en
                }
                when (localizedBanner) {
                    null -> Optional.Empty
                    else -> Optional.Present(localizedBanner)
                }
            }
        }

        return banner
    }
}
