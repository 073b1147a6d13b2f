/*
 * Presents remarks for one train. Assigning timetableKey calls refresh on every set, even when the
 * key is equal to the current one.
 */
package se.sj.android.traffic.remarks

import io.reactivex.Observable
import se.sj.android.api.objects.Remark
import se.sj.android.api.parameters.TrainTimetableKey
import javax.inject.Inject

class TrainRemarksPresenterImpl @Inject
constructor(model: RemarksModel, initialTimetableKey: TrainTimetableKey) :
    BaseRemarksPresenter(model), TrainRemarksPresenter {

    override var timetableKey: TrainTimetableKey = initialTimetableKey
        set(value) {
            field = value
            refresh()
        }

    override fun createObservable(): Observable<List<Remark>> {
        // A train number that does not parse as an integer yields a single empty list instead of a
        // model call.
        return timetableKey.trainNumber.toIntOrNull()
            ?.let { trainNumber ->
                model.getRemarksForTrain(trainNumber, timetableKey.date)
            }
            ?: Observable.just(emptyList())
    }
}
