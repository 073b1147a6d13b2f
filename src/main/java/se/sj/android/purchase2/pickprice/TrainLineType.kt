/*
 * Line styles for the decoration: NONE draws nothing, ALARM draws yellow.
 */
package se.sj.android.purchase2.pickprice

enum class TrainLineType {
    NONE,
    SOLID,
    ALARM,
    DOTTED
}
