/*
 * Unwraps two Optional stations into a non-null pair; the !! assertions throw NullPointerException
 * when either value is null.
 */
package se.sj.android.purchase2.root

import com.melsanor.apputils.common.util.Optional

import se.sj.android.api.objects.Station

internal object PurchaseJourneyRootPresenterImplOnStartClosure15x1 : (Optional<out Station>, Optional<out Station>) -> Pair<Station, Station> {
  override fun invoke(fromStation: Optional<out Station>, toStation: Optional<out Station>): Pair<Station, Station> {
     return fromStation.value!! to toStation.value!!
  }
}
