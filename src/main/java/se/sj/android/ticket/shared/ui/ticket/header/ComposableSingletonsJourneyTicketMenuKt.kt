/*
 * Supplies the icon and text slots of the ticket options menu as composable lambdas kept in one
 * object. Each is created once with its own fixed key and tracking off, so the same instance is
 * handed out on every composition. Each slot reads its text through stringResource while
 * composing, so the shown label follows the current resources whenever it recomposes.
 */
package se.sj.android.ticket.shared.ui.ticket.header

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import se.sj.android.ticket.shared.R

public object ComposableSingletonsJourneyTicketMenuKt {
  /**
   * The fields are internal vars, so code in the same module can swap a slot, and every later
   * reader then gets the replacement.
   */
  internal var lambda_1: @Composable () -> Unit = composableLambdaInstance(
      key = 39303387, tracked = false, block = @Composable {
          // contentDescription is null, so accessibility services treat this overflow icon as
          // decorative and announce nothing for it.
          Icon(
              imageVector = Icons.Default.MoreVert,
              contentDescription = null
          )
      }
  ) as @Composable () -> Unit

  internal var lambda_2: @Composable () -> Unit = composableLambdaInstance(
      key = -1307232936, tracked = false, block = @Composable {
          // Unlike the overflow icon, this one gets a spoken label from the voice variant of the
          // copy-booking-number string.
          Icon(
              imageVector = Icons.Default.ContentCopy,
              contentDescription = stringResource(id = R.string.ticket_optionsMenu_copyBookingNumberAction_voice)
          )
      }
  ) as @Composable () -> Unit

  internal var lambda_3: @Composable () -> Unit = composableLambdaInstance(
      key = 1575751407, tracked = false, block = @Composable {
          // This and each later slot hold only a label. Layout, click handling and whether the
          // entry appears are all left to the code the slot is passed to.
          Text(
              text = stringResource(id = R.string.ticket_optionsMenu_rebookAction)
          )
      }
  ) as @Composable () -> Unit

  internal var lambda_4: @Composable () -> Unit = composableLambdaInstance(
      key = -761739354, tracked = false, block = @Composable {
          Text(
              text = stringResource(id = R.string.ticket_optionsMenu_cancelAction)
          )
      }
  ) as @Composable () -> Unit

  internal var lambda_5: @Composable () -> Unit = composableLambdaInstance(
      key = 701898663, tracked = false, block = @Composable {
          Text(
              text = stringResource(id = R.string.ticket_optionsMenu_changeSeatAction)
          )
      }
  ) as @Composable () -> Unit

  internal var lambda_6: @Composable () -> Unit = composableLambdaInstance(
      key = -2055511093, tracked = false, block = @Composable {
          Text(
              text = stringResource(id = R.string.ticket_optionsMenu_showEticketAction)
          )
      }
  ) as @Composable () -> Unit

  internal var lambda_7: @Composable () -> Unit = composableLambdaInstance(
      key = -591873076, tracked = false, block = @Composable {
          Text(
              text = stringResource(id = R.string.ticket_optionsMenu_showCalendarAction)
          )
      }
  ) as @Composable () -> Unit

  internal var lambda_8: @Composable () -> Unit = composableLambdaInstance(
      key = -2129430616, tracked = false, block = @Composable {
          Text(
              text = stringResource(id = R.string.ticket_optionsMenu_removeAction)
          )
      }
  ) as @Composable () -> Unit
}
