package se.sj.android.repositories

/**
 * Only the orders are needed downstream. The map keys are dropped.
 */
internal object JourneyRepositoryImplOrdersObservableClosure : (Map<String, FetchedOrder>) -> Collection<FetchedOrder> {
  override fun invoke(it: Map<String, FetchedOrder>): Collection<FetchedOrder> = it.values
}
