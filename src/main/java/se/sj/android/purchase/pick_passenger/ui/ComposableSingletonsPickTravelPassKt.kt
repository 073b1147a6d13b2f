/*
 * Holds one composable lambda that draws PickTravelPass with 16 dp padding around the sample from
 * TravelPassInstance.preview(). Its pick handler is empty, so choosing the pass triggers no
 * further action.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.TravelPassInstance

@Suppress("FunctionNaming", "MagicNumber", "ModifierParameter", "UNCHECKED_CAST")
internal object ComposableSingletonsPickTravelPassKt {
  internal val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(
    key = -6501747,
    tracked = false,
  ) @Composable {
    PickTravelPass(
      modifier = Modifier.padding(16.dp),
      instance = TravelPassInstance.preview(),
      onPickTravelPass = {},
    )
  } as (Composer, Int) -> Unit
}
