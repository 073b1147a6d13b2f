/*
 * Holds fixed composable lambdas, each created once and returned through a getter, so every caller
 * reuses the same instance instead of building a new lambda. Each nested object groups the lambdas
 * for one screen area: a carriage number label, a thin black divider, two text labels from string
 * resources, and a seat map preview built from sample state. No lambda captures outside values,
 * and only the divider takes a parameter, its Modifier.
 */
package se.sj.android.seatmap2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.seatmap2.repository.SeatMapState

internal object ComposableSingletons {
  internal object OverviewCarriageKt {
    private val `lambda-1`: @Composable () -> Unit = {
      CarriageNumber(
          Modifier.padding(8.dp),
          "1",
          false,
          false)
    }

    internal val lambda_1: @Composable () -> Unit
      get() = `lambda-1`
  }

  internal object OverviewTrainKt {
    /**
     * The caller's modifier sets the other dimensions and placement; this adds only a 1 dp width
     * and a black fill, giving a thin vertical line.
     */
    private val `lambda-1`: @Composable (Modifier) -> Unit = { modifier: Modifier ->
      Spacer(modifier =
          modifier.width(1.dp).background(color = Color.Black))
    }

    internal val lambda_1: @Composable (Modifier) -> Unit
      get() = `lambda-1`
  }

  internal object SeatKt {
    private val `lambda-1`: @Composable () -> Unit = {
      Text(text = stringResource(R.string.purchase_placementSelectionScreen_seatmap_moveAllPassengers_action))
    }

    internal val lambda_1: @Composable () -> Unit
      get() = `lambda-1`
  }

  internal object SeatMapKt {
    private val `lambda-1`: @Composable () -> Unit = {
      SeatMap(state = SeatMapState.preview(
          resources = LocalContext.current.resources), onMovePassengers = { })
    }

    internal val lambda_1: @Composable () -> Unit
      get() = `lambda-1`
  }

  internal object SeatPropertyPickerKt {
    private val `lambda-1`: @Composable () -> Unit = {
      Text(text = stringResource(R.string.common_seatPreference_unspecified))
    }

    internal val lambda_1: @Composable () -> Unit
      get() = `lambda-1`
  }
}
