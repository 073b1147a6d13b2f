/*
 * Keeps two shared composable lambdas that render TermsAndConditions with 16 dp vertical padding
 * and no-op callbacks. They differ only in the boolean passed, true in lambda_1 and false in
 * lambda_2, so both states can be shown.
 */
package se.sj.android.ui.compose.components.card

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal object `ComposableSingletons$TermsAndConditionsKt` {
	val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(235692325, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.skipping)
            TermsAndConditions(Modifier.padding(vertical = Dp(16f)), true, { }, {}, composer, 0xdb6, 0x0)
        else
            composer.skipToGroupEnd()
    } as Function2<Composer, Int, Unit>

	val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(1003424300, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.skipping)
            TermsAndConditions(Modifier.padding(vertical = Dp(16f)), false, { }, {}, composer, 0xdb6, 0x0)
        else
            composer.skipToGroupEnd()
    } as Function2<Composer, Int, Unit>
}
