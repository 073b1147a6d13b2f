/*
 * Ends the flow by finishing the given activity whenever this callback is invoked.
 */
package se.sj.android.features.yearcard.validate_year_card

internal class ValidateYearCardResplusActivityOnCreateClosure1x1x2x1(
    private val activity: ValidateYearCardResplusActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
