package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.journey_search.PassengerCategoryOption
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Each lambda is a property of an object, so one instance is created once and reused on every
 * recomposition instead of being allocated again.
 */
object ComposableSingletons {

    object SeniorCategoryBottomSheetKt {
        /**
         * Horizontal and bottom padding both use activityContentPadding; the top gets none.
         */
        internal val lambda_1: @Composable ColumnScope.() -> Unit = {
            SeniorCategoryBottomSheetContent(
                modifier = Modifier
                    .padding(horizontal = activityContentPadding)
                    .padding(bottom = activityContentPadding),
            )
        }

        /**
         * Takes the content's own default modifier, with no padding applied.
         */
        internal val lambda_2: @Composable () -> Unit = {
            SeniorCategoryBottomSheetContent()
        }
    }

    object StudentCategoryBottomSheetKt {
        internal val lambda_1: @Composable ColumnScope.() -> Unit = {
            StudentCategoryInformationBottomSheetContent(
                modifier = Modifier
                    .padding(horizontal = activityContentPadding)
                    .padding(bottom = activityContentPadding),
            )
        }

        internal val lambda_2: @Composable () -> Unit = {
            StudentCategoryInformationBottomSheetContent()
        }
    }

    object SpecialNeedPetsBottomSheetKt {
        internal val lambda_1: @Composable ColumnScope.() -> Unit = {
            SpecialNeedPetsBottomSheetContent(
                modifier = Modifier
                    .padding(horizontal = activityContentPadding)
                    .padding(bottom = activityContentPadding),
            )
        }

        internal val lambda_2: @Composable () -> Unit = {
            SpecialNeedPetsBottomSheetContent()
        }
    }

    object SpecialNeedWheelChairBottomSheetKt {
        /**
         * The cast only changes the static type, so a closure whose parameter shapes don't match
         * ColumnScope, Composer and Int fails only when it is invoked.
         */
        @Suppress("UNCHECKED_CAST")
        internal val lambda_1 =
            composableLambdaInstance(
                1528212563,
                false,
                ComposableSingletonsSpecialNeedWheelChairBottomSheetKtClosure,
            ) as Function3<ColumnScope, Composer, Int, Unit>

        internal val lambda_2: @Composable () -> Unit = {
            SpecialNeedWheelChairBottomSheetContent()
        }
    }

    object PickTravelCategoryBottomSheetKt {
        /**
         * Both lambdas here receive LazyItemScope, so they can only be used as items inside a lazy
         * list.
         */
        @Suppress("UNCHECKED_CAST")
        internal val lambda_1 =
            composableLambdaInstance(
                -1331184513,
                false,
                ComposableSingletonsPickTravelCategoryBottomSheetKtClosure,
            ) as Function3<LazyItemScope, Composer, Int, Unit>

        @Suppress("UNCHECKED_CAST")
        internal val lambda_2 =
            composableLambdaInstance(
                564083308,
                false,
                ComposableSingletonsPickTravelCategoryBottomSheetKtClosure2,
            ) as Function3<LazyItemScope, Composer, Int, Unit>

        /**
         * Renders a fixed state: the preview option list with Adult selected, and a selection
         * callback that does nothing.
         */
        internal val lambda_3: @Composable () -> Unit = {
            PickTravelCategoryBottomSheetContent(
                modifier = Modifier.padding(16.dp),
                state = PickTravelCategoryBottomSheetContentState(
                    options = PassengerCategoryOption.previewList,
                    selectedCategory = PassengerCategoryType.Adult,
                ),
                onSelect = {},
            )
        }
    }
}
