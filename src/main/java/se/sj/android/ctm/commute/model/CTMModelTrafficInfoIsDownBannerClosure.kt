/*
 * Turns a traffic-info status flag into a single optional banner, shaped as a function to a
 * SingleSource so it can be handed to operators expecting one.
 */
package se.sj.android.ctm.commute.model

import com.melsanor.apputils.common.util.Optional

import io.reactivex.Single
import io.reactivex.SingleSource

import se.sj.android.informationbanner.InformationBanner
import se.sj.android.repositories.InformationBannerRepository

// No banner while traffic info is up; otherwise the repository's "down" banner, if any.
internal class CTMModelTrafficInfoIsDownBannerClosure(
    private val informationBannerRepository: InformationBannerRepository?
) : (Boolean) -> SingleSource<out Optional<InformationBanner>> {
  /**
   * A missing repository and a null banner source both fall back to an empty optional, so the
   * returned source is never null.
   */
  override operator fun invoke(isUp: Boolean): SingleSource<out Optional<InformationBanner>> = when {
    isUp -> Single.just(Optional.empty())
    else -> informationBannerRepository?.getTrafficInfoIsDownBanner() ?: Single.just(Optional.empty())
  }
}
