/*
 * Holds two ProfileTitle previews as composable lambdas, both for a single passenger and both with
 * an empty click handler. The first gives the name as a first-and-last Pair built with to and uses
 * the Senior category. The second passes a null name with the Adult category, covering a title for
 * which no name is known.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.PassengerCategoryType

@Suppress("FunctionNaming", "MagicNumber", "ModifierParameter", "UNCHECKED_CAST")
internal object ComposableSingletonsProfileTitleKt {
  internal val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(
    key = 688782472,
    tracked = false,
  ) @Composable {
    ProfileTitle(
      modifier = Modifier.padding(16.dp),
      state = ProfileState(
        name = "Stig-Helmer" to "Olsson",
        categoryType = PassengerCategoryType.Senior,
        passengerCount = 1,
      ),
      onClick = {},
    )
  } as (Composer, Int) -> Unit

  internal val `lambda-2`: (Composer, Int) -> Unit = composableLambdaInstance(
    key = 1489101588,
    tracked = false,
  ) @Composable {
    ProfileTitle(
      modifier = Modifier.padding(16.dp),
      state = ProfileState(
        name = null,
        categoryType = PassengerCategoryType.Adult,
        passengerCount = 1,
      ),
      onClick = {},
    )
  } as (Composer, Int) -> Unit
}
