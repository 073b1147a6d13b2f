/*
 * Holds ready-made composable lambdas that draw the rebooking checkout pieces with fixed sample
 * data: the booking summary, the whole checkout screen, the journey summary and the passenger
 * section. Each nested object groups the lambdas for one composable. Each value wraps its content
 * with composableLambdaInstance under its own integer key. Every callback handed in is an empty
 * lambda, so the drawn UI reacts to no input, and sample models come from the models' preview
 * factories.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.checkout.ui.AddVoucherBottomSheetContentState
import se.sj.android.checkout.ui.ContactInfoState
import se.sj.android.checkout.ui.RefundInfoCardState
import se.sj.android.checkout.ui.payment_methods.SelectPaymentCardBottomSheetState
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Station

/**
 * Nested objects are separate classes that are set up on first access, and each lambda is a val,
 * so each instance is built once and then reused on every later read.
 */
object ComposableSingletons {
    object RebookBookingSummaryKt {
        /**
         * Booking summary with no selected seats and no saved seats, with both credit transfer and
         * prolonging enabled, so the parts that depend on those flags are shown. The seat toggle
         * and seat selection callbacks do nothing. The false second argument tells
         * composableLambdaInstance not to track the lambda.
         */
        internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-492660475, false, @Composable {
            RebookBookingSummary(
                modifier = Modifier,
                summary = RebookingSummaryState(
                    booking= Booking.preview(),
                    selectedSeats= emptyList(),
                    savedSeats = null,
                    hasCreditToTransfer= true,
                    canBeProlonged= true,
                ),
                toggleExcludedSeat = {},
                onSelectSeatInSeatSelection = {},
            )
        }) as Function2<Composer, Int, Unit>
        /**
         * Same content and same summary state as lambda_1 above. Only the key passed to
         * composableLambdaInstance differs, so each gets its own instance.
         */
        internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(1116206943, false, @Composable {
            RebookBookingSummary(
                modifier = Modifier,
                summary = RebookingSummaryState(
                    booking= Booking.preview(),
                    selectedSeats= emptyList(),
                    savedSeats = null,
                    hasCreditToTransfer= true,
                    canBeProlonged= true,
                ),
                toggleExcludedSeat = {},
                onSelectSeatInSeatSelection = {},
            )
        }) as Function2<Composer, Int, Unit>
    }
    /**
     * Lambdas that draw the full checkout screen with one complete sample state.
     */
    object RebookCheckoutScreenKt {
        internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-1952635278, false, @Composable {
            // The state is built from positional arguments, so their order must match
            // RebookCheckoutScreenState's constructor. Reordering that constructor could swap
            // same-typed values, such as the two false flags or the two nulls, without any compile
            // error. Payment methods arrive as Result.success around three preview methods, with
            // one of them also passed as the chosen method. The trailing empty lambdas fill the
            // screen's callback parameters positionally, so no action on the screen has an effect.
            RebookCheckoutScreen(state = RebookCheckoutScreenState(
                false,
                null,
                RebookingSummaryState(
                    booking= Booking.preview(),
                    selectedSeats= emptyList(),
                    savedSeats = null,
                    hasCreditToTransfer= true,
                    canBeProlonged= true,
                ),
                ContactInfoState.preview(
                    email= "preview.user@mail.example",
                    phoneNumber= "07013371337",
                ),
                kotlin.Result.success(
                    listOf(
                        PaymentMethod.preview(),
                        PaymentMethod.preview(),
                        PaymentMethod.preview(),
                    )
                ),
                PaymentMethod.preview(),
                RefundInfoCardState.preview(),
                null,
                true,
                SelectPaymentCardBottomSheetState(
                    paymentTokens= emptyList(),
                    selectedTokenId= null,
                ),
                AddVoucherBottomSheetContentState(
                    voucher= null,
                    showAddVoucherField= false,
                ),
                emptyList(),
                false,
            ), {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {})
        }) as Function2<Composer, Int, Unit>
        /**
         * Matches lambda_1 except for the refund card. Here the card is built directly with no
         * disclaimers, not loading, and a fixed email, rather than taken from
         * RefundInfoCardState.preview().
         */
        internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(221214464, false, @Composable {
            RebookCheckoutScreen(state = RebookCheckoutScreenState(
                false,
                null,
                RebookingSummaryState(
                    booking= Booking.preview(),
                    selectedSeats= emptyList(),
                    savedSeats = null,
                    hasCreditToTransfer= true,
                    canBeProlonged= true,
                ),
                ContactInfoState.preview(
                    email= "preview.user@mail.example",
                    phoneNumber= "07013371337",
                ),
                kotlin.Result.success(
                    listOf(
                        PaymentMethod.preview(),
                        PaymentMethod.preview(),
                        PaymentMethod.preview(),
                    )
                ),
                PaymentMethod.preview(),
                RefundInfoCardState(
                    refundDisclaimers= emptyList(),
                    isLoading= false,
                    email= "test@email.com",
                ),
                null,
                true,
                SelectPaymentCardBottomSheetState(
                    paymentTokens= emptyList(),
                    selectedTokenId= null,
                ),
                AddVoucherBottomSheetContentState(
                    voucher= null,
                    showAddVoucherField= false,
                ),
                emptyList(),
                false,
            ), {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {})
        }) as Function2<Composer, Int, Unit>
    }
    /**
     * Lambdas that draw the journey summary, each padded by 16 dp.
     */
    object RebookJourneySummaryKt {
        /**
         * Default preview journey, turned into summary state through asSummaryState before it is
         * drawn.
         */
        internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1118434034, false, @Composable {
            RebookJourneySummary(
                modifier = Modifier.padding(16.dp),
                journey = Journey.preview().asSummaryState(),
            )
        }) as Function2<Composer, Int, Unit>
        /**
         * A journey with one segment whose destination has a very long name, to show how the
         * summary lays out a name that wraps onto a second line. The Station's third argument is
         * passed positionally as null.
         */
        internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(168247438, false, @Composable {
            RebookJourneySummary(
                modifier = Modifier.padding(16.dp),
                journey = Journey.preview(
                    segments = listOf(
                        Segment.preview(
                            destination = Station(
                                id = "0",
                                name = "This is a super duper long station name meant to make the line break",
                                null,
                            )
                        )
                    )
                ).asSummaryState(),
            )
        }) as Function2<Composer, Int, Unit>
    }
    object RebookPassengersSectionKt {
        /**
         * Passenger section listing two preview passengers, padded by 16 dp.
         */
        internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(515703113, false, @Composable {
            RebookPassengersSection(
                modifier = Modifier.padding(16.dp),
                passengers = listOf(
                    Passenger.preview(),
                    Passenger.preview(),
                )
            )
        }) as Function2<Composer, Int, Unit>
    }
}
