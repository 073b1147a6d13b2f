/*
 * Supplies a lazy-list item body that ignores its scope. As an object, this single instance is
 * passed wherever the body is used.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsSavedPassengersBottomSheetKtClosure2 : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Emits no content.
    }
}
