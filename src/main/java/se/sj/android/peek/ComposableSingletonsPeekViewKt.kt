/*
 * Stores nine composable lambdas as fields of one singleton object, so each instance is built once
 * and reused across compositions. Every lambda first tests the change mask and the composer's
 * skipping flag and, when nothing needs redrawing, calls skipToGroupEnd. One lambda emits nothing,
 * one draws a QR code icon with a spoken description from string resources, and the other seven
 * each draw PeekViewExpandToggle with an empty onToggle, so pressing them does nothing. No state
 * is shared between the lambdas.
 */
package se.sj.android.peek

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Suppress("ktlint:standard:class-naming", "ktlint:standard:property-naming", "ObjectPropertyName", "UNCHECKED_CAST")
internal object `ComposableSingletons$PeekViewKt` {
  /**
   * With no else branch this lambda emits no UI in either case; it only lets the composer skip its
   * group when allowed.
   */
  internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(-664951261, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1863220660, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The painter and the content description are both resolved from resources during
      // composition, so the description follows the current locale's strings.
      Icon(
        painter = painterResource(id = R.drawable.ic_qr_code),
        contentDescription = stringResource(id = R.string.android_itm_peekViewShowTicket_voice),
        modifier = Modifier,
      )
    }
  } as Function2<Composer, Int, Unit>

  internal val `lambda-3`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1080180603, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The empty onToggle gives this toggle no effect when pressed; lambdas 3 through 9 are
      // identical apart from their group keys.
      PeekViewExpandToggle(
        onToggle = {},
      )
    }
  } as Function2<Composer, Int, Unit>

  internal val `lambda-4`: Function2<Composer, Int, Unit> = composableLambdaInstance(2062627138, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      PeekViewExpandToggle(
        onToggle = {},
      )
    }
  } as Function2<Composer, Int, Unit>

  internal val `lambda-5`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1752141901, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      PeekViewExpandToggle(
        onToggle = {},
      )
    }
  } as Function2<Composer, Int, Unit>

  internal val `lambda-6`: Function2<Composer, Int, Unit> = composableLambdaInstance(720894007, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      PeekViewExpandToggle(
        onToggle = {},
      )
    }
  } as Function2<Composer, Int, Unit>

  internal val `lambda-7`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1246339921, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      PeekViewExpandToggle(
        onToggle = {},
      )
    }
  } as Function2<Composer, Int, Unit>

  internal val `lambda-8`: Function2<Composer, Int, Unit> = composableLambdaInstance(1517187044, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      PeekViewExpandToggle(
        onToggle = {},
      )
    }
  } as Function2<Composer, Int, Unit>

  internal val `lambda-9`: Function2<Composer, Int, Unit> = composableLambdaInstance(-228534279, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      PeekViewExpandToggle(
        onToggle = {},
      )
    }
  } as Function2<Composer, Int, Unit>
}
