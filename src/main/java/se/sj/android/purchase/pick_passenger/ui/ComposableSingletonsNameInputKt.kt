/*
 * Holds two fixed NameInput previews as reusable composable lambdas, each built once by
 * composableLambdaInstance with its own key and stored in a field of the object. Both fill the
 * same first name and an empty last name. The first passes no errors, and the second passes one
 * error for each field, so the clean form and the failing form can be compared side by side.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError

@Suppress("FunctionNaming", "ModifierParameter", "UNCHECKED_CAST")
internal object ComposableSingletonsNameInputKt {
  internal val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(
    key = -559909609,
    tracked = false,
  ) @Composable {
    // Both entries read the resources of the current Context from the composition and hand them to
    // NameInputState, together with the names and error lists.
    val resources = LocalContext.current.resources
    NameInput(
      modifier = Modifier.padding(16.dp),
      state = NameInputState(
        firstName = "Stig-Helmer",
        lastName = "",
        firstNameErrors = emptyList(),
        lastNameErrors = emptyList(),
        resources = resources,
      ),
      onFirstNameUpdate = {},
      onLastNameUpdate = {},
    )
  } as (Composer, Int) -> Unit

  internal val `lambda-2`: (Composer, Int) -> Unit = composableLambdaInstance(
    key = 591457553,
    tracked = false,
  ) @Composable {
    val resources = LocalContext.current.resources
    NameInput(
      modifier = Modifier.padding(16.dp),
      state = NameInputState(
        firstName = "Stig-Helmer",
        lastName = "",
        firstNameErrors = listOf(AddPassengerError.FirstNameError.InvalidFirstName),
        lastNameErrors = listOf(AddPassengerError.LastNameError.MissingLastName),
        resources = resources,
      ),
      onFirstNameUpdate = {},
      onLastNameUpdate = {},
    )
  } as (Composer, Int) -> Unit
}
