/*
 * Stores one journey's time-at-station value inside a SQLDelight transaction: when called with the
 * transaction, it inserts the journey id and the value, widened to Long, through the repository's
 * database queries.
 */
package se.sj.android.connectionguide.to.search

import app.cash.sqldelight.TransactionWithoutReturn

internal class JourneyConnectionInfoRepositoryImplPutTimeAtStationClosure1x1(
  private val repository: JourneyConnectionInfoRepositoryImpl,
  private val journeyId: String,
  private val timeAtStation: Int,
) : (TransactionWithoutReturn) -> Unit {
  override fun invoke(transaction: TransactionWithoutReturn) {
    repository.database.timeAtStationForJourneyQueries.insertTimeAtStation(journeyId, timeAtStation.toLong())
  }
}
