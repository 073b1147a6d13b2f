/*
 * Holds two shared composable lambdas that draw CorporateAgreementItem with 16.dp padding on every
 * side. Each passes a state built from CorporateAgreement.preview() and a no-op lambda. The two
 * bodies differ only in their keys, so both show the same sample agreement, and each draws only
 * when its changed flags or a composer that cannot skip call for it.
 */
package se.sj.android.purchase.common.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.customer.CorporateAgreement

internal object `ComposableSingletons$CorporateAgreementItemKt` {
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
		362922047,
		false,
		{
			composer: Composer,
			changed: Int,
			->
			// Recompose unless nothing changed and the composer may skip
			if (
				(changed and 11) != 2 || !composer.skipping
			) {
				CorporateAgreementItem(
					modifier = Modifier.padding(16.dp),
					CorporateAgreementItemState(
						CorporateAgreement.preview()),
					{},
					composer,
					454,
					0)
			} else {
				// On this path no new CorporateAgreementItemState is built, and the item drawn
				// earlier stays in place.
				composer.skipToGroupEnd()
			}
		}) as Function2<Composer, Int, Unit>

	internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
		-276667479,
		false,
		{
			composer: Composer,
			changed: Int,
			->
			if (
				(changed and 11) != 2 || !composer.skipping
			) {
				CorporateAgreementItem(
					modifier = Modifier.padding(16.dp),
					CorporateAgreementItemState(
						CorporateAgreement.preview()),
					{},
					composer,
					454,
					0)
			} else {
				// Same skip rule as lambda_1: for changed = 2, 2 and 11 is 2, so the item is
				// skipped only while composer.skipping is true.
				composer.skipToGroupEnd()
			}
		}) as Function2<Composer, Int, Unit>
}
