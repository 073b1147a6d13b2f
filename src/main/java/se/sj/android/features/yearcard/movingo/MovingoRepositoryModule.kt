/*
 * Binds MovingoRepository as the implementation injected wherever FagusMovingoRepository is
 * requested.
 */
package se.sj.android.features.yearcard.movingo

import dagger.Binds
import dagger.Module
import se.sj.android.ticket.shared.travelpass.FagusMovingoRepository

@Module
abstract class MovingoRepositoryModule {

  @Binds
  abstract fun bindFagusMovingoRepository(movingoRepository: MovingoRepository): FagusMovingoRepository
}
