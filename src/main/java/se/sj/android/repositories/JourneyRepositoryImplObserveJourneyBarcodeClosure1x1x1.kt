/*
 * Wraps a fetched order in Optional.Present so that it fits streams typed as an Optional of
 * FetchedOrder.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional

internal object JourneyRepositoryImplObserveJourneyBarcodeClosure1x1x1 : (FetchedOrder) -> Optional<FetchedOrder> {
  override fun invoke(order: FetchedOrder): Optional<FetchedOrder> = Optional.Present(order)
}
