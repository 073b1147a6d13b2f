/*
 * Finishes the stored activity each time it is invoked, ending the flow.
 */
package se.sj.android.features.yearcard.validate_year_card

internal class ValidateYearCardResplusActivityOnCreateClosure1x1x2x7(
    private val activity: ValidateYearCardResplusActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
