/*
 * Wraps an upstream flow of payloads, so that each collect call starts its own upstream collection
 * and sends every value through a new MovingoTicketPayloadCollector.
 */
package se.sj.android.features.yearcard.movingo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.features.yearcard.store.MovingoTicketPayload

// Maps each stored payload to a StoredMovingoTicketPayload, passing null through.
internal class MovingoRepositoryGetStoredMovingoTicketAsFlowInlinedMapClosure(
  private val upstream: Flow<MovingoTicketPayload?>,
  private val repository: MovingoRepository
) : Flow<StoredMovingoTicketPayload?> {

  override suspend fun collect(collector: FlowCollector<StoredMovingoTicketPayload?>) {
    // The repository is passed along because the conversion needs its json instance.
    upstream.collect(MovingoTicketPayloadCollector(collector, repository))
  }
}
