/*
 * Builds three composable lambdas that render NightTrainComfortPicker with no-op callbacks and
 * money pricing. Each one feeds rememberNightTrainComfortPickerState an unselected bed offer made
 * from BedOffer.preview(), together with a comfort offer: SleeperSecondShared in lambda_1,
 * SleeperFirstPrivate in lambda_2 and none in lambda_3. Only lambda_2 hands the picker a
 * MutableState<Boolean>, which the composer holds across recompositions; the other two pass null
 * in that place.
 */
package se.sj.android.departure.ui.night_train

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.sj.android.departure.BaseDepartureDetailsViewModel
import se.sj.android.fagus.model.journey_search.BedOffer
import se.sj.android.fagus.model.journey_search.ComfortOffer
import se.sj.android.fagus.model.shared.CompartmentComfort
import se.sj.android.fagus.model.shared.PriceType

object `ComposableSingletons$NightTrainComfortPickerKt` {
  @JvmField
  var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(592841263, false) { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      // Skips the body when no input changed and the composer allows skipping.
      composer.skipToGroupEnd()
    } else {
      NightTrainComfortPicker(
        Modifier.padding(16.dp),
        rememberNightTrainComfortPickerState(
          BaseDepartureDetailsViewModel.NightTrainBedOffer(false, BedOffer.preview()),
          ComfortOffer.preview(CompartmentComfort.SleeperSecondShared),
          PriceType.MONEY, composer, 456
        ),
        { },
        { },
        null, composer, 3526, 16
      )
    }
  } as Function2<Composer, Int, Unit>

  @JvmField
  var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(834180258, false) { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val modifier = Modifier.padding(16.dp)
      // Remembered expanded state shared with the picker
      composer.startReplaceGroup(-549261664)
      var remembered = composer.rememberedValue()
      // Composer.Empty marks the first composition, so a new state starting at false is created
      // and stored here. Later recompositions read back the same object, so changes made through
      // it are not reset to false.
      if (remembered == Composer.Empty) {
        remembered = mutableStateOf(false)
        composer.updateRememberedValue(remembered)
      }
      // The unchecked cast holds because this slot only stores the state created just above.
      val state = remembered as MutableState<Boolean>
      composer.endReplaceGroup()
      NightTrainComfortPicker(
        modifier,
        rememberNightTrainComfortPickerState(
          BaseDepartureDetailsViewModel.NightTrainBedOffer(false, BedOffer.preview()),
          ComfortOffer.preview(CompartmentComfort.SleeperFirstPrivate),
          PriceType.MONEY, composer, 456
        ),
        { },
        { },
        state, composer, 28102, 0
      )
    }
  } as Function2<Composer, Int, Unit>

  @JvmField
  var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(-1753330173, false) { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Padding is horizontal only, and the comfort offer is null, so the state is remembered from
      // the bed offer alone.
      NightTrainComfortPicker(
        Modifier.padding(horizontal = 16.dp),
        rememberNightTrainComfortPickerState(
          BaseDepartureDetailsViewModel.NightTrainBedOffer(false, BedOffer.preview()),
          null,
          PriceType.MONEY, composer, 440
        ),
        { },
        { },
        null, composer, 3526, 16
      )
    }
  } as Function2<Composer, Int, Unit>

  /**
   * Each getter returns its field as it stands; the fields are var, so a reassignment would be
   * seen by later callers.
   */
  fun `getLambda_1$departure_release`(): Function2<Composer, Int, Unit> {
    return lambda_1
  }

  fun `getLambda_2$departure_release`(): Function2<Composer, Int, Unit> {
    return lambda_2
  }

  fun `getLambda_3$departure_release`(): Function2<Composer, Int, Unit> {
    return lambda_3
  }
}
