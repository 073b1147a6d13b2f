package se.sj.android.features.yearcard.validate_year_card

import androidx.compose.runtime.DisposableEffectResult

/**
 * Returned from a DisposableEffect whose effect holds no resources, so dispose has nothing to
 * undo.
 */
class ValidateYearCardResplusActivityOnCreateInvokeLambdaLambdaInlinedOnDisposeClosure1x1x4x3x1 : DisposableEffectResult {
    override fun dispose() {
        // Nothing to release when the effect leaves the composition.
    }
}
