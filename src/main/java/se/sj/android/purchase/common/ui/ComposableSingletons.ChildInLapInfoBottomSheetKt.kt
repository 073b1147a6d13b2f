/*
 * Holds two shared composable lambdas that draw ChildInLapBottomSheetContent with different
 * padding. lambda_1 ignores its ColumnScope receiver and pads horizontally and at the bottom by
 * activityContentPadding. lambda_2 has no receiver and pads 16.dp on every side. Each lambda draws
 * the content only when its changed flags or a composer that cannot skip call for it.
 */
package se.sj.android.purchase.common.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.theme.activityContentPadding

internal object `ComposableSingletons$ChildInLapInfoBottomSheetKt` {
    internal var lambda_1: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
		-365584262,
		false,
		{
			_: ColumnScope,
			composer: Composer,
			changed: Int,
			->
			// Recompose unless nothing changed and the composer may skip
			if (
				(changed and 81) != 16 || !composer.skipping
			) {
				ChildInLapBottomSheetContent(
					modifier = Modifier
						.padding(horizontal=activityContentPadding)
						.padding(bottom=activityContentPadding),
					composer,
					0,
					0)
			} else {
				// Skipping keeps the content this group drew before, without calling
				// ChildInLapBottomSheetContent again.
				composer.skipToGroupEnd()
			}
		}) as Function3<ColumnScope, Composer, Int, Unit>

	internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
		481004088,
		false,
		{
			composer: Composer,
			changed: Int,
			->
			if (
				(changed and 11) != 2 || !composer.skipping
			) {
				// For changed = 0, 0 and 11 is 0, not 2, so the content is drawn even while the
				// composer is skipping.
				ChildInLapBottomSheetContent(
					modifier = Modifier.padding(16.dp),
					composer,
					6,
					0)
			} else {
				composer.skipToGroupEnd()
			}
		}) as Function2<Composer, Int, Unit>
}
