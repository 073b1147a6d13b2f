/*
 * Classifies a timetable train as either regular or a night train.
 */
package se.sj.android.purchase2.ui

enum class TimetableTrainType {
    REGULAR,
    NIGHT_TRAIN,
}
