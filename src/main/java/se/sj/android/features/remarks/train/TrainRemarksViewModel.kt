/*
 * Supplies BaseRemarksViewModel with remarks for a fixed list of train timetable keys. The
 * repository is injected, and the keys arrive through the assisted Factory when the view model is
 * created.
 */
package se.sj.android.features.remarks.train

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import se.sj.android.features.remarks.BaseRemarksViewModel
import se.sj.android.features.remarks.RemarksRepository
import se.sj.android.sjmg.model.Remark
import se.sj.android.sjmg.model.TrainTimetableKey
import timber.log.Timber

class TrainRemarksViewModel @AssistedInject constructor(
  private val remarksRepository: RemarksRepository,
  @Assisted private val trainTimetableKeys: List<TrainTimetableKey>,
) : BaseRemarksViewModel() {
  /**
   * Returns null on any failure after logging it, and rethrows cancellation so the surrounding
   * coroutine still stops.
   */
  override suspend fun getRemarks(): List<Remark>? {
    try {
      return remarksRepository.getTrainRemarks(trainTimetableKeys)
    } catch (e: Exception) {
      if (e is CancellationException) throw e
      Timber.e(e)
      return null
    }
  }

  @AssistedFactory interface Factory {
    fun create(trainTimetableKeys: List<TrainTimetableKey>): TrainRemarksViewModel
  }
}
