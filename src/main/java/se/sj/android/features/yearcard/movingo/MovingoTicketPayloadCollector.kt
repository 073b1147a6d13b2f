/*
 * Converts each upstream payload with the repository's asMovingoTicket extension and json, then
 * emits the result downstream.
 */
package se.sj.android.features.yearcard.movingo

import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.features.yearcard.store.MovingoTicketPayload

internal class MovingoTicketPayloadCollector(
  private val downstream: FlowCollector<StoredMovingoTicketPayload?>,
  private val repository: MovingoRepository
) : FlowCollector<MovingoTicketPayload?> {

  override suspend fun emit(value: MovingoTicketPayload?) {
    // A null payload is not converted and is emitted as null.
    val storedPayload = value?.let { with(repository) { it.asMovingoTicket(repository.json) } }
    downstream.emit(storedPayload)
  }
}
