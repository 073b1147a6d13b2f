/*
 * Holds a lazy-list item lambda that shows the loading screen stretched over the whole visible
 * area of the list.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The LazyItemScope receiver is what makes fillParentMaxSize callable here; the padding leaves 256
 * dp empty at the bottom.
 */
internal val ComposableSingletonsUseRebookValueScreenKtClosure: @Composable LazyItemScope.() -> Unit = {
    LoadingScreen(
        modifier = Modifier
            .fillParentMaxSize()
            .padding(bottom = 256.dp),
    )
}
