/*
 * Supplies six ready-made composable lambdas that render TravelCategoryInput or PassengerCardPopup
 * with fixed sample data and callbacks that do nothing. The four TravelCategoryInput lambdas cover
 * each pairing of no errors or one NoPassengerInfo error with an empty header or a
 * TravelCategoryInputHeader. The two popup lambdas differ only in the passenger's travel category.
 */
@file:Suppress("ClassName")

package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError

// Composable lambdas without captures, kept as singletons so they are created only once.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$TravelCategoryInputKt` {

  /**
   * Baseline case with no errors and an empty header, so only the input itself is drawn.
   */
  val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
      key = -1059401672,
      tracked = false,
      block = @Composable {
        TravelCategoryInput(errors = emptyList(), onTravelCategoryChange = {  },
            onError = {  }, modifier = Modifier, header = {})
      }
  ) as (Composer, Int) -> Unit

  /**
   * Same as lambda_1 but with header text, so the header's effect can be seen on its own.
   */
  val lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 702926512,
      tracked = false,
      block = @Composable {
        TravelCategoryInput(errors = emptyList(), onTravelCategoryChange = {  },
            onError = {  }, modifier = Modifier,
            header = {
              TravelCategoryInputHeader(text = "Select travel category",
              )
            })
      }
  ) as (Composer, Int) -> Unit

  /**
   * Passes a single SJPrio NoPassengerInfo error with no header, to show the error state alone.
   */
  val lambda_3: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 65392177,
      tracked = false,
      block = @Composable {
        TravelCategoryInput(errors = listOf(AddPassengerError.SJPrioError.NoPassengerInfo), onTravelCategoryChange = {  },
            onError = {  }, modifier = Modifier,
            header = {})
      }
  ) as (Composer, Int) -> Unit

  /**
   * Combines the error with the header, the fullest of the four input cases.
   */
  val lambda_4: (Composer, Int) -> Unit = composableLambdaInstance(
      key = -1614981786,
      tracked = false,
      block = @Composable {
        TravelCategoryInput(errors = listOf(AddPassengerError.SJPrioError.NoPassengerInfo), onTravelCategoryChange = {  },
            onError = {  }, modifier = Modifier,
            header = {
              TravelCategoryInputHeader(text = "Select travel category",
              )
            })
      }
  ) as (Composer, Int) -> Unit

  /**
   * Shows the popup for a CHILD passenger; lastEdit is fixed at 0L so the sample data stays the
   * same on every run.
   */
  val lambda_5: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 865933877,
      tracked = false,
      block = @Composable {
        PassengerCardPopup(passenger = Passenger(
            firstName = "First",
            lastName = "Last",
            travelCategory = TravelCategory.CHILD,
            lastEdit = 0L
        ), onClosePopup = {  }
        )
      }
  ) as (Composer, Int) -> Unit

  /**
   * Same popup as lambda_5, with ADULT instead of CHILD.
   */
  val lambda_6: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 2055521184,
      tracked = false,
      block = @Composable {
        PassengerCardPopup(passenger = Passenger(
            firstName = "First",
            lastName = "Last",
            travelCategory = TravelCategory.ADULT,
            lastEdit = 0L
        ), onClosePopup = {  }
        )
      }
  ) as (Composer, Int) -> Unit
}
