/*
 * Remarks presenter driven by a train timetable key that can be replaced.
 */
package se.sj.android.traffic.remarks

import se.sj.android.api.parameters.TrainTimetableKey

interface TrainRemarksPresenter : RemarksPresenter {
    var timetableKey: TrainTimetableKey
}
