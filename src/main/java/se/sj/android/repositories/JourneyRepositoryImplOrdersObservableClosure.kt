/*
 * Returns the values view of an order map, dropping the String keys.
 */
package se.sj.android.repositories

internal object JourneyRepositoryImplOrdersObservableClosure : (Map<String, FetchedOrder>) -> Collection<FetchedOrder> {
  override fun invoke(orders: Map<String, FetchedOrder>): Collection<FetchedOrder> = orders.values
}
