/*
 * Callback that closes the whole flow by calling finish on the held activity.
 */
package se.sj.android.features.yearcard.validate_year_card

internal class ValidateYearCardResplusActivityOnCreateClosure1x1x2x10(
    private val activity: ValidateYearCardResplusActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
