/*
 * Holds the shared key naming the journey-type placeholder in route templates.
 */
package se.sj.android.peek.engineering.navigation

object Argument {

    const val JourneyTypeArgument = "journeyType"
}
