package se.sj.android.purchase2.timetable

/**
 * No-argument callback that, when invoked, asks the held presenter's view to show the calendar.
 */
internal class PurchaseTimetablePresenterImplPresentTimetableWithPricesClosure1x1(
    private val presenter: PurchaseTimetablePresenterImpl
) : () -> Unit {

    override fun invoke() {
        presenter.view.showCalendar()
    }
}
