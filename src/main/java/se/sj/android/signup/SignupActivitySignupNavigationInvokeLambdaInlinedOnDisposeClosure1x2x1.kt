package se.sj.android.signup

import androidx.compose.runtime.DisposableEffectResult

/**
 * Returned from a DisposableEffect whose disposal has no work to do.
 */
class SignupActivitySignupNavigationInvokeLambdaInlinedOnDisposeClosure1x2x1 : DisposableEffectResult {
    // Nothing to clean up when the effect leaves the composition.
    override fun dispose() {}
}
