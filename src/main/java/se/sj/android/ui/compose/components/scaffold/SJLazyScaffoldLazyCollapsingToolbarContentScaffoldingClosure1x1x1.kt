package se.sj.android.ui.compose.components.scaffold

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class SJLazyScaffoldLazyCollapsingToolbarContentScaffoldingClosure1x1x1(
    private val scope: LazyCollapsingToolbarScaffoldingScope
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, i: Int) {
        // 0x51 masks the forced bit and the change bits of the third parameter. A result of 0x10
        // means nothing changed.
        if ((i and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reserves the space of the expanded toolbar above the list items
            Spacer(modifier = Modifier.height(scope.expandedHeight), composer, 0)
        }
    }
}
