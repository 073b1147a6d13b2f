/*
 * Passes each LocalDate it receives to the held view's onSelectedDateChanged, nothing else.
 */
package se.sj.android.purchase2.timetable

import org.threeten.bp.LocalDate

internal class PurchaseTimetablePresenterImplObserveDatesClosure7(
    private val view: PurchaseTimetableView
) : (LocalDate) -> Unit {

    override fun invoke(date: LocalDate) {
        view.onSelectedDateChanged(date)
    }
}
