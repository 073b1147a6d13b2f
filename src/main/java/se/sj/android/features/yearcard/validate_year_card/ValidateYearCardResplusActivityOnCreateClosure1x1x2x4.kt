/*
 * Invoking this callback finishes the held activity, which closes every screen of the flow.
 */
package se.sj.android.features.yearcard.validate_year_card

internal class ValidateYearCardResplusActivityOnCreateClosure1x1x2x4(
    private val activity: ValidateYearCardResplusActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
