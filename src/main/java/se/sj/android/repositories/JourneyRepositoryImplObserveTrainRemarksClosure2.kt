/*
 * Predicate that keeps only those train remarks results whose isError flag is false.
 */
package se.sj.android.repositories

import se.sj.android.traffic.models.TrainRemarksResult

internal object JourneyRepositoryImplObserveTrainRemarksClosure2 : (TrainRemarksResult) -> Boolean {
  override fun invoke(result: TrainRemarksResult): Boolean = !result.isError
}
