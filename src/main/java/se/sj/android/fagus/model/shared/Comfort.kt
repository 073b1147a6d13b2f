/*
 * Seat comfort levels, with Unknown as a separate fourth value.
 */
package se.sj.android.fagus.model.shared

enum class Comfort {
    SecondClass,
    SecondClassCalm,
    FirstClass,
    Unknown,
    ;
}
