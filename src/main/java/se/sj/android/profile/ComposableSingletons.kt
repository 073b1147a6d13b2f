/*
 * Holds a single composable lambda that shows LoadingState. It is built once with a fixed key and
 * tracked set to false, then cast to a plain (Composer, Int) function that callers can invoke
 * directly.
 */
package se.sj.android.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import se.sj.android.ui.compose.components.loading.LoadingState

@Suppress("ktlint:standard:filename")
internal object `ComposableSingletons$ProfileTabFragmentKt` {

  // Shared loading indicator content, created once and reused across recompositions
  @Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
  internal var `lambda-1`: Function2<Composer, Int, Unit> =
    composableLambdaInstance(
      key = -1984724083,
      tracked = false,
      block = @Composable {
        // No arguments are passed, so this content does not depend on any outer values.
        LoadingState()
      },
    ) as Function2<Composer, Int, Unit>
}
