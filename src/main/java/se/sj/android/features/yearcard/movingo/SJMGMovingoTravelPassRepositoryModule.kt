/*
 * Dagger binding that hands out the injected SJMGMovingoTravelPassRepository wherever an
 * SJMGMovingoRepository is requested.
 */
package se.sj.android.features.yearcard.movingo

import dagger.Binds
import dagger.Module

import se.sj.android.ticket.shared.travelpass.SJMGMovingoRepository

@Module
abstract class SJMGMovingoTravelPassRepositoryModule {
  @Binds abstract fun bindSJMGMovingoTravelPassRepository(sjmgMovingoTravelPassRepository: SJMGMovingoTravelPassRepository): SJMGMovingoRepository
}
