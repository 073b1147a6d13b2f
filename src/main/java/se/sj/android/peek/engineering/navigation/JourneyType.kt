/*
 * Lists the journey kinds whose constant names are substituted into route strings.
 */
package se.sj.android.peek.engineering.navigation

enum class JourneyType {
    SingleSegment,
    MultiSegment
}
