/*
 * Fixed set of gender values, three constants including UNKNOWN.
 */
package se.sj.android.api.parameters

enum class Gender {
    MALE,
    FEMALE,
    UNKNOWN
}
