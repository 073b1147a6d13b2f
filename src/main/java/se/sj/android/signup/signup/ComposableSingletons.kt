/*
 * Holds the signup screen's composable lambdas as fields of one object, so each lambda is built
 * once when the object initializes and is shared by every caller. They cover loading states,
 * social security number field labels, the campaign code placeholder and the campaign code sheet
 * content.
 */
package se.sj.android.signup.signup

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import se.sj.android.signup.R

internal object `ComposableSingletons$SignupScreenKt` {
    internal val lambda_1: @Composable () -> Unit =
        @Composable { SignupLoadingState() }
    internal val lambda_2: @Composable () -> Unit =
        @Composable { Text(stringResource(R.string.signup_newMember_ssn_label)) }
    internal val lambda_3: @Composable () -> Unit =
        @Composable { Text(stringResource(R.string.signup_newMember_ssnPlaceholder_label), style = MaterialTheme.typography.bodyLarge) }
    internal val lambda_4: @Composable () -> Unit =
        @Composable { Text(stringResource(R.string.signup_newMember_addCampaignCodePlaceholder_label), style = MaterialTheme.typography.bodyLarge) }
    internal val lambda_5: @Composable () -> Unit =
        @Composable { SignupLoadingState() }
    /**
     * Passes an empty callback, so the sheet content shows but any action it reports does nothing.
     */
    internal val lambda_6: @Composable () -> Unit =
        @Composable { AddCampaignCodeBottomSheetContent {} }
    /**
     * Wraps a separately defined lambda body under a fixed key, with tracking off, and casts it to
     * the plain composable function type.
     */
    internal val lambda_7: @Composable () -> Unit =
        composableLambdaInstance(939313164, false, ComposableSingletonsSignupScreenKtClosure7) as @Composable () -> Unit
}
