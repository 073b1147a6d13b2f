/*
 * Builds two composable lambdas that render NightTrainCompartmentPicker over the same three
 * offers: a seat, a couchette bed and a sleeper bed, all priced in money with an empty fourth
 * list. The two differ in the current offer and the flags. lambda_1 puts a couchette bed first
 * while flagging the seat offer true. lambda_2 puts a sleeper bed flagged true first, with every
 * listed offer false.
 */
package se.sj.android.departure.ui.night_train

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.sj.android.departure.BaseDepartureDetailsViewModel
import se.sj.android.fagus.model.journey_search.BedOffer
import se.sj.android.fagus.model.journey_search.BedType
import se.sj.android.fagus.model.journey_search.SeatOffer
import se.sj.android.fagus.model.shared.PriceType

object `ComposableSingletons$NightTrainCompartmentPickerKt` {
  @JvmField
  var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-229428625, false) { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      // Same skip rule as the other lambdas: unchanged input on a skipping composer keeps the
      // earlier output.
      composer.skipToGroupEnd()
    } else {
      NightTrainCompartmentPicker(
        Modifier.padding(16.dp),
        NightTrainCompartmentPickerState(
          BaseDepartureDetailsViewModel.NightTrainBedOffer(false, BedOffer.preview(BedType.Couchette)),
          listOf<BaseDepartureDetailsViewModel.NightTrainOffer>(
            BaseDepartureDetailsViewModel.NightTrainSeatOffer(true, SeatOffer.preview()),
            BaseDepartureDetailsViewModel.NightTrainBedOffer(false, BedOffer.preview(BedType.Couchette)),
            BaseDepartureDetailsViewModel.NightTrainBedOffer(false, BedOffer.preview(BedType.Sleeper))
          ),
          PriceType.MONEY,
          emptyList()
        ),
        { },
        false, composer, 454, 8
      )
    }
  } as Function2<Composer, Int, Unit>

  @JvmField
  var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(2045247359, false) { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      NightTrainCompartmentPicker(
        Modifier.padding(16.dp),
        NightTrainCompartmentPickerState(
          BaseDepartureDetailsViewModel.NightTrainBedOffer(true, BedOffer.preview(BedType.Sleeper)),
          listOf<BaseDepartureDetailsViewModel.NightTrainOffer>(
            BaseDepartureDetailsViewModel.NightTrainSeatOffer(false, SeatOffer.preview()),
            BaseDepartureDetailsViewModel.NightTrainBedOffer(false, BedOffer.preview(BedType.Couchette)),
            BaseDepartureDetailsViewModel.NightTrainBedOffer(false, BedOffer.preview(BedType.Sleeper))
          ),
          PriceType.MONEY,
          emptyList()
        ),
        { },
        false, composer, 3526, 0
      )
    }
  } as Function2<Composer, Int, Unit>

  fun `getLambda_1$departure_release`(): Function2<Composer, Int, Unit> {
    return lambda_1
  }

  fun `getLambda_2$departure_release`(): Function2<Composer, Int, Unit> {
    return lambda_2
  }
}
