/*
 * Extracts the list of remarks carried by a TrainRemarksResult.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.Remark
import se.sj.android.traffic.models.TrainRemarksResult

internal object JourneyRepositoryImplObserveTrainRemarksClosure3 : (TrainRemarksResult) -> List<Remark> {
  override fun invoke(result: TrainRemarksResult): List<Remark> = result.remarks
}
