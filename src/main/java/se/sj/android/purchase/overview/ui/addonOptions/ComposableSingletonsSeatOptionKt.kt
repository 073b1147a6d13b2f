/*
 * Holds eight composable function values, each of which renders SeatOption once with a hard-coded
 * SeatOptionState built from the preview() factories and a navigateToSeatMap callback that does
 * nothing. Each value wraps its body with the Compose runtime's composableLambdaInstance, passing
 * a distinct integer key and false, and stores the result as a plain (Composer, Int) -> Unit. The
 * eight bodies share no mutable state and read only constants, so they can be invoked in any order
 * or repeatedly with the same output. They differ only in padding, whether the option is active,
 * whether a price is given, and how many required products carry which seats and seat properties.
 */
package se.sj.android.purchase.overview.ui.addonOptions

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import se.sj.android.fagus.model.booking.RequiredProduct
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.ProductFamily
import se.sj.android.fagus.model.shared.Seat
import se.sj.android.fagus.model.shared.SeatProperty
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * As a Kotlin object, its vals are initialized once on first access, so each lambda instance is
 * created a single time and then reused.
 */
object `ComposableSingletons$SeatOptionKt` {
    /**
     * Active state with a price and padding on all sides; only this lambda and lambda_2 use full
     * padding, while the rest pad only horizontally.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1140143808,
        false,
    ) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            // isActive is always wrapped in Result.success, so none of these states exercise a
            // failed Result.
            SeatOption(
                modifier = Modifier.padding(activityContentPadding),
                state = SeatOptionState(
                    isActive = Result.success(true),
                    price = Price.preview(),
                    requiredProducts = SeatOptionPreviewData.preview,
                    productFamily = ProductFamily.preview()
                ),
                navigateToSeatMap = {}
            )
        } else {
            // On the skip path the composer jumps past the rest of this group instead of calling
            // SeatOption again.
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Identical to lambda_1 except that isActive is false, so the active flag is the only
     * difference between the two.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1130601587,
        false,
    ) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            SeatOption(
                modifier = Modifier.padding(activityContentPadding),
                state = SeatOptionState(
                    isActive = Result.success(false),
                    price = Price.preview(),
                    requiredProducts = SeatOptionPreviewData.preview,
                    productFamily = ProductFamily.preview()
                ),
                navigateToSeatMap = {}
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Inactive, with no price argument, so price takes whatever default SeatOptionState declares;
     * of its three required products, only the middle one has seat properties.
     */
    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1985167761,
        false,
    ) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            // Compared with lambda_5, the first seat is ("42", "8") instead of ("52", "1"), the
            // middle one is ("41", "1") instead of ("53", "1"), and isActive is false.
            SeatOption(
                modifier = Modifier.padding(horizontal = activityContentPadding),
                state = SeatOptionState(
                    isActive = Result.success(false),
                    requiredProducts = listOf(
                        RequiredProduct.preview().copy(seat = Seat.preview("42", "8")),
                        RequiredProduct.preview().copy(
                            seat = Seat.preview("41", "1"),
                            seatProperties = listOf(
                                SeatProperty("test", "Table"),
                                SeatProperty("test", "Window"),
                                SeatProperty("test", "Wheelchair space with seat")
                            )
                        ),
                        RequiredProduct.preview().copy(seat = Seat.preview("54", "1"))
                    ),
                    productFamily = ProductFamily.preview()
                ),
                navigateToSeatMap = {}
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Edge case: requiredProducts is empty, and the state is inactive with no price, so SeatOption
     * receives zero required products.
     */
    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        502191076,
        false,
    ) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            SeatOption(
                modifier = Modifier.padding(horizontal = activityContentPadding),
                state = SeatOptionState(
                    isActive = Result.success(false),
                    requiredProducts = emptyList(),
                    productFamily = ProductFamily.preview()
                ),
                navigateToSeatMap = {}
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Active without a price. It has three products: ("52", "1") with no properties, ("53", "1")
     * with three properties, and ("54", "1") with none.
     */
    internal val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(
        33709670,
        false,
    ) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            // Each RequiredProduct.preview() is copied with only seat, and sometimes
            // seatProperties, replaced, so every other field matches the preview instance.
            SeatOption(
                modifier = Modifier.padding(horizontal = activityContentPadding),
                state = SeatOptionState(
                    isActive = Result.success(true),
                    requiredProducts = listOf(
                        RequiredProduct.preview().copy(seat = Seat.preview("52", "1")),
                        RequiredProduct.preview().copy(
                            seat = Seat.preview("53", "1"),
                            seatProperties = listOf(
                                SeatProperty("test", "Table"),
                                SeatProperty("test", "Window"),
                                SeatProperty("test", "Wheelchair space with seat")
                            )
                        ),
                        RequiredProduct.preview().copy(seat = Seat.preview("54", "1"))
                    ),
                    productFamily = ProductFamily.preview()
                ),
                navigateToSeatMap = {}
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Like lambda_5, but the third product also carries properties, ending in "Close to wheelchair
     * space" rather than "Wheelchair space with seat", so two of the three entries have property
     * lists.
     */
    internal val lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1000532693,
        false,
    ) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            SeatOption(
                modifier = Modifier.padding(horizontal = activityContentPadding),
                state = SeatOptionState(
                    isActive = Result.success(true),
                    requiredProducts = listOf(
                        RequiredProduct.preview().copy(seat = Seat.preview("52", "1")),
                        RequiredProduct.preview().copy(
                            seat = Seat.preview("53", "1"),
                            seatProperties = listOf(
                                SeatProperty("test", "Table"),
                                SeatProperty("test", "Window"),
                                SeatProperty("test", "Wheelchair space with seat")
                            )
                        ),
                        RequiredProduct.preview().copy(
                            seat = Seat.preview("54", "1"),
                            seatProperties = listOf(
                                SeatProperty("test", "Table"),
                                SeatProperty("test", "Window"),
                                SeatProperty("test", "Close to wheelchair space")
                            )
                        )
                    ),
                    productFamily = ProductFamily.preview()
                ),
                navigateToSeatMap = {}
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * The only horizontally padded state that includes a price; its seats use second arguments
     * "1", "2" and "3", where lambda_5 uses "1" throughout.
     */
    internal val lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1058815714,
        false,
    ) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            SeatOption(
                modifier = Modifier.padding(horizontal = activityContentPadding),
                state = SeatOptionState(
                    isActive = Result.success(true),
                    price = Price.preview(),
                    requiredProducts = listOf(
                        RequiredProduct.preview().copy(seat = Seat.preview("52", "1")),
                        RequiredProduct.preview().copy(
                            seat = Seat.preview("53", "2"),
                            seatProperties = listOf(
                                SeatProperty("test", "Table"),
                                SeatProperty("test", "Window"),
                                SeatProperty("test", "Wheelchair space with seat")
                            )
                        ),
                        RequiredProduct.preview().copy(seat = Seat.preview("54", "3"))
                    ),
                    productFamily = ProductFamily.preview()
                ),
                navigateToSeatMap = {}
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Active, with a single required product that carries all three properties, covering the
     * one-entry case of the list.
     */
    internal val lambda_8: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -855324249,
        false,
    ) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            SeatOption(
                modifier = Modifier.padding(horizontal = activityContentPadding),
                state = SeatOptionState(
                    isActive = Result.success(true),
                    requiredProducts = listOf(
                        RequiredProduct.preview().copy(
                            seat = Seat.preview("53", "1"),
                            seatProperties = listOf(
                                SeatProperty("test", "Table"),
                                SeatProperty("test", "Window"),
                                SeatProperty("test", "Wheelchair space with seat")
                            )
                        )
                    ),
                    productFamily = ProductFamily.preview()
                ),
                navigateToSeatMap = {}
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
