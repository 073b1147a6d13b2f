/*
 * Train kinds the seat map distinguishes, with UNKNOWN as a separate value.
 */
package se.sj.android.seatmap2

public enum class TrainType {
    UNKNOWN,
    X2000,
    SJ3000
}
