/*
 * Holds reusable composable lambdas as mutable fields of one object. Five of them show a single
 * localized Text in a RowScope, which suits button content. The other three call
 * AddPassengerDialog with 16 dp padding, a fixed dialog kind, a fixed ErrorState and four no-op
 * callbacks.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError

object ComposableSingletonsAddPassengerDialogKt {
  /**
   * Each RowScope lambda looks up its string resource at composition time, so the label follows
   * the current locale.
   */
  internal var lambda_1: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.purchase_editTravellerScreen_removeTravellerAlertAction))
  }

  internal var lambda_2: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.purchase_editTravellerScreen_configurationError_retryAction))
  }

  internal var lambda_3: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.purchase_editTravellerScreen_configurationError_cancelAction))
  }

  internal var lambda_4: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.purchase_editTravellerScreen_cancelAlertAction))
  }

  internal var lambda_5: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.common_cancel))
  }

  /**
   * The ErrorState has three empty error lists and nulls in its four other fields, so only the
   * RemovePassenger kind shapes the dialog.
   */
  internal var lambda_6: @Composable () -> Unit = {
    AddPassengerDialog(Modifier.padding(16.dp), AddPassengerDialogState(AddPassengerDialog.RemovePassenger), ErrorState(emptyList(), emptyList(), emptyList(), null, null, null, null), {}, {}, {}, {})
  }

  /**
   * Unlike the other dialog lambdas, this one gives each list one missing-value error for age,
   * first name and last name, matching the ValidationError kind.
   */
  internal var lambda_7: @Composable () -> Unit = {
    AddPassengerDialog(Modifier.padding(16.dp), AddPassengerDialogState(AddPassengerDialog.ValidationError), ErrorState(listOf(AddPassengerError.AgeError.MissingAge), listOf(AddPassengerError.FirstNameError.MissingFirstName), listOf(AddPassengerError.LastNameError.MissingLastName), null, null, null, null), {}, {}, {}, {})
  }

  /**
   * Uses the same empty ErrorState as lambda_6, so the ConfigError kind alone decides the content.
   */
  internal var lambda_8: @Composable () -> Unit = {
    AddPassengerDialog(Modifier.padding(16.dp), AddPassengerDialogState(AddPassengerDialog.ConfigError), ErrorState(emptyList(), emptyList(), emptyList(), null, null, null, null), {}, {}, {}, {})
  }
}
