package se.sj.android.profile.logged_in

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.profile.R
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbarScope

/**
 * A collection of singleton lambda instances to avoid the creation of new instances for each recomposition.
 */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons {

    /**
     * Holds one lambda instance so callers that pass it as a toolbar get the same reference every
     * time, letting recomposition skip the toolbar.
     */
    val `lambda-1`: @Composable (CollapsingToolbarScope.() -> Unit) = { CollapsingToolbar(title = stringResource(R.string.profile_myPage_title)) }

}
