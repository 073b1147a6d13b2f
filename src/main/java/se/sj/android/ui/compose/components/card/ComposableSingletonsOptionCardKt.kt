/*
 * Holds composable lambdas created once as fields of a singleton object and reused as slot content
 * for option card previews. lambda_3 draws an OptionCard and hands it lambda_2, a subtitle row, as
 * a slot. lambda_1 builds a title column in the same way. Each lambda runs its body or skips to
 * the end of its group, depending on the changed flags and the composer.
 */
package se.sj.android.ui.compose.components.card

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal object `ComposableSingletons$OptionCardKt` {
	/**
	 * Puts a title between two 16 dp spacers and passes the masked part of changed on to each
	 * spacer.
	 */
	val lambda_1: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-918271488, false) { scope: ColumnScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) != 16 || !composer.skipping) {
            SpacerHorizontal(scope, Dp(16f), composer, changed and 0xe)
            Text("Title", null, 0L, 0L, null, SJTextAlign.Start.compose(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131038)
            SpacerHorizontal(scope, Dp(16f), composer, changed and 0xe)
        } else
            composer.skipToGroupEnd()
    } as Function3<ColumnScope, Composer, Int, Unit>

	val lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(8191571, false) { scope: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) != 16 || !composer.skipping) {
            SpacerVertical(scope, Dp(8f), composer, changed and 0xe)
            Text("Subtitle", null, 0L, 0L, null, SJTextAlign.Start.compose(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131038)
            SpacerVertical(scope, Dp(8f), composer, changed and 0xe)
        } else
            composer.skipToGroupEnd()
    } as Function3<RowScope, Composer, Int, Unit>

	val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(73860308, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.skipping)
            // Passes two 16 dp padding modifiers, true, a no-op click and null for the other
            // optional slots. The subtitle row from lambda_2 fills the remaining content slot.
            OptionCard(Modifier.padding(Dp(16f)), Modifier.padding(vertical = Dp(16f)), true, {}, null, false, null, lambda_2, composer, 0xc00db6, 0x70)
        else
            composer.skipToGroupEnd()
    } as Function2<Composer, Int, Unit>
}
