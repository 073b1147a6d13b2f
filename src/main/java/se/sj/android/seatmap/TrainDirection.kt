/*
 * Stored with SeatmapTrain and parcelled by name, so renaming a constant breaks reading parcels
 * already written.
 */
package se.sj.android.seatmap

enum class TrainDirection {
    DIRECTION_MULTIPLE, DIRECTION_FORWARD, DIRECTION_BACKWARD
}
