/*
 * Binds YearCardRepository as the implementation Dagger supplies wherever a
 * FagusYearCardRepository is injected.
 */
package se.sj.android.features.yearcard.validate_year_card

import dagger.Binds
import dagger.Module
import se.sj.android.ticket.shared.travelpass.FagusYearCardRepository

/** Dagger wiring for [YearCardRepository]. */
@Module
abstract class YearCardRepositoryModule {
    @Binds
    abstract fun bindFagusYearCardRepository(yearCardRepository: YearCardRepository): FagusYearCardRepository
}
