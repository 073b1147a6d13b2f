/*
 * Keeps one composable lambda, created once and held in an object field, that builds a
 * ContactInfoScreenState from the current context's resources and the customer returned by
 * SessionCustomer.preview(), then draws ContactInfoScreen with it; every callback it passes to the
 * screen does nothing.
 */
package se.sj.android.profile.contact_info.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import se.sj.android.profile.repository.SessionCustomer

@Suppress("ObjectPropertyName", "UNCHECKED_CAST")
object ComposableSingletonsContactInfoScreen {
  internal var `lambda-1`: (Composer, Int) -> Unit =
    composableLambdaInstance(-1892312736, false, @Composable {
      val modifier = Modifier.padding(16.dp)
      val resources = LocalContext.current.resources
      val sessionCustomer = SessionCustomer.preview()
      // Not loading and with no exception, so errorDialog on this state returns null.
      val uiState = ContactInfoScreenState(
        resources = resources,
        profile = sessionCustomer,
        isLoading = false,
        exception = null,
      )
      ContactInfoScreen(
        modifier = modifier,
        uiState = uiState,
        select = {},
        addEmailAddress = { _, _ -> },
        onRefresh = {},
        onBack = {},
        onNavigateUp = {},
      )
    }) as (Composer, Int) -> Unit
}
