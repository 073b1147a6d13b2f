/*
 * Lists the rules under which a booked departure may be changed for free.
 */
package se.sj.android.fagus.model.shared

enum class JourneyChangeDepartureForFreeRuleType {
    SjBlackPrioChangeDepartureFromNoFlex,
    SjBlackPrioChangeDepartureFromSemiFlex,
    ChangeToAnySJDeparture,
    ChangeToEquivalentDeparture,
}
