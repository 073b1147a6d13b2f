/*
 * A train family derived from carriage types; getTrainType returns UNKNOWN when the carriages
 * disagree.
 */
package se.sj.android.seatmap

enum class TrainType {
    UNKNOWN, X2000, SJ3000
}
