/*
 * Holds one fixed navigation route string that has no arguments.
 */
package se.sj.android.features.yearcard.resplus.validate

object ValidateRecruitResplusDestination {
    const val route = "ticket/validateRecruitResplus"
}
