/*
 * Draws the back-arrow navigation button for the ticket screen's top bar. Tapping it calls the
 * supplied back callback. The icon gets a localized content description so screen readers can
 * announce the action.
 */
package se.sj.android.features.yearcard.sl

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import se.sj.android.features.yearcard.R

/**
 * TopAppBar navigationIcon lambda.
 */
internal class ResplusSLTicketScreenResplusSLTicketScreenClosure1x1(
    private val onNavigateBack: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The click lambda is remembered with onNavigateBack as its key, so recompositions reuse
        // the same instance until a different callback arrives.
        IconButton(
            onClick = remember(onNavigateBack) { { onNavigateBack() } },
            content = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(R.string.general_navigateUp_voice),
                )
            }
        )
    }
}
