package se.sj.android.ui.compose.components.scaffold

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * [SJScaffold] in the form some screens call it: a top bar, an optional bottom bar and error
 * dialog, and a refreshing flag that shows the loading state in place of the content.
 */
@Composable
fun SJScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable CollapsingToolbarScope.() -> Unit,
    bottomBar: @Composable ((PaddingValues) -> Unit)? = null,
    errorDialog: @Composable ((PaddingValues) -> Unit)? = null,
    isRefreshing: Boolean? = null,
    content: @Composable ColumnScope.() -> Unit,
) = SJScaffold(
    modifier = modifier,
    toolbar = topBar,
    cta = bottomBar,
    isLoading = isRefreshing,
    loadingState = { LoadingState() },
    dialog = errorDialog,
    content = content,
)

/**
 * [SJScaffold] with a top bar, a bottom bar and main content that is handed its padding.
 */
@Composable
fun SJScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable CollapsingToolbarScope.() -> Unit,
    mainContent: @Composable (PaddingValues) -> Unit,
    bottomBar: @Composable (PaddingValues) -> Unit,
) = SJScaffold(
    modifier = modifier,
    toolbar = topBar,
    cta = bottomBar,
    content = { mainContent(PaddingValues()) },
)

/**
 * [SJScaffold] with a collapsing toolbar, a primary action, a dialog and a spinner shown while
 * [isLoading] is true.
 */
@Composable
fun SJScaffold(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    spinnerContent: @Composable () -> Unit,
    collapsingToolbarContent: @Composable CollapsingToolbarScope.() -> Unit,
    primaryActionContent: @Composable (PaddingValues) -> Unit,
    dialogContent: @Composable (PaddingValues) -> Unit,
    scrollableContent: @Composable ColumnScope.() -> Unit,
) = SJScaffold(
    modifier = modifier,
    toolbar = collapsingToolbarContent,
    cta = primaryActionContent,
    isLoading = isLoading,
    loadingState = spinnerContent,
    dialog = dialogContent,
    content = scrollableContent,
)
