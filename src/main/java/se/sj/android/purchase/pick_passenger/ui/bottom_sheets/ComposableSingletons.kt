/*
 * Builds composable lambdas for the passenger-picking bottom sheets, with one nested object per
 * sheet. Each lambda is created once, when its object is first used, and is then reused. The
 * FindSJPrio, PickAge and PickTravelCategory objects render their content functions with fixed
 * sample state and no-op callbacks, which fits previews. The sheet objects for Senior, Student,
 * Pets and WheelChair pair a padded ColumnScope body with a call to the same content using default
 * arguments. The lazy-item dividers and the wheelchair body wrap closure objects declared in other
 * files.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError
import se.sj.android.ui.compose.components.picker.SJNumberPicker
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import se.sj.android.fagus.model.journey_search.PassengerCategoryOption
import se.sj.android.ui.compose.theme.activityContentPadding

// Static composable lambdas shared by the bottom sheet files, created once with fixed group keys.
internal object ComposableSingletons {
    internal object FindSJPrioBottomSheetKt {
        /**
         * lambda_1 and lambda_2 are small slot contents, a title text and a card icon. The icon
         * passes a null content description, so accessibility services skip it.
         */
        internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(-856594937, false) @Composable {
            Text(stringResource(R.string.purchase_editTravellerScreen_addPrioSheet_textField_title))
        } as @Composable () -> Unit
        internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(1339628357, false) @Composable {
            Icon(painterResource(R.drawable.sj_prio_master_card), null)
        } as @Composable () -> Unit
        internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(1708027981, false) @Composable {
            // lambda_3 to lambda_6 share the same first string, modifier and empty callbacks. They
            // differ only in the two booleans, the error and the second string. The four cases
            // are: no error with an empty second string, InvalidSJPrioNumber,
            // SJPrioNumberNotFound, and both booleans true with no error.
            FindSJPrioBottomSheetContent(
                Modifier.padding(16.dp),
                FindSJPrioBottomSheetContentState(
                    false,
                    false,
                    null,
                    "12345678",
                    "",
                    LocalContext.current.resources
                ),
                {},
                {},
                {}
            )
        } as @Composable () -> Unit
        internal val lambda_4: @Composable () -> Unit = composableLambdaInstance(1289945357, false) @Composable {
            FindSJPrioBottomSheetContent(
                Modifier.padding(16.dp),
                FindSJPrioBottomSheetContentState(
                    false,
                    false,
                    AddPassengerError.SJPrioError.InvalidSJPrioNumber,
                    "12345678",
                    "1234",
                    LocalContext.current.resources
                ),
                {},
                {},
                {}
            )
        } as @Composable () -> Unit
        internal val lambda_5: @Composable () -> Unit = composableLambdaInstance(-1906826852, false) @Composable {
            FindSJPrioBottomSheetContent(
                Modifier.padding(16.dp),
                FindSJPrioBottomSheetContentState(
                    false,
                    false,
                    AddPassengerError.SJPrioError.SJPrioNumberNotFound,
                    "12345678",
                    "1234",
                    LocalContext.current.resources
                ),
                {},
                {},
                {}
            )
        } as @Composable () -> Unit
        internal val lambda_6: @Composable () -> Unit = composableLambdaInstance(-160868055, false) @Composable {
            FindSJPrioBottomSheetContent(
                Modifier.padding(16.dp),
                FindSJPrioBottomSheetContentState(
                    true,
                    true,
                    null,
                    "12345678",
                    "1234",
                    LocalContext.current.resources
                ),
                {},
                {},
                {}
            )
        } as @Composable () -> Unit
    }

    internal object PickAgeBottomSheetKt {
        internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(1183253300, false) @Composable {
            Text(stringResource(R.string.purchase_editTravellerScreen_selectAgeSuffix))
        } as @Composable () -> Unit
        /**
         * Reuses lambda_1 as the suffix of SJNumberPicker.Decoration, so every decoration built
         * here shows the same select-age suffix text.
         */
        internal val lambda_2: @Composable (Modifier) -> Unit = composableLambdaInstance(-1173377674, false) @Composable { _: Modifier ->
            SJNumberPicker.Decoration(
                suffix = lambda_1
            )
        } as @Composable (Modifier) -> Unit
        internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(1402989689, false) @Composable {
            // The sample state is built from positional arguments with the Adult category, and
            // selecting an age does nothing here.
            PickAgeBottomSheetContent(
                Modifier.padding(16.dp),
                PickAgeBottomSheetContentState(
                    18,
                    120,
                    120,
                    PassengerCategoryType.Adult
                ),
                {}
            )
        } as @Composable () -> Unit
    }


    object SeniorCategoryBottomSheetKt {
        /**
         * The body pads its left, right and bottom edges by activityContentPadding, and leaves the
         * top unpadded. Its ColumnScope receiver lets a sheet place it directly inside its column.
         */
        internal val lambda_1: @Composable ColumnScope.() -> Unit = {
            SeniorCategoryBottomSheetContent(
                modifier = Modifier
                    .padding(horizontal = activityContentPadding)
                    .padding(bottom = activityContentPadding),
            )
        }

        /**
         * Calls the content with all defaults, so no padding is applied, unlike lambda_1.
         */
        internal val lambda_2: @Composable () -> Unit = {
            SeniorCategoryBottomSheetContent()
        }
    }

    object StudentCategoryBottomSheetKt {
        /**
         * Uses the same padding pattern as the senior sheet, with the student information content.
         */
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
        /**
         * Uses the same padding pattern as the senior sheet, with the pets content.
         */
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
         * The unchecked cast succeeds at runtime because generic types are erased. The Composer
         * and Int parameters follow the calling convention that composable functions use at
         * runtime, so callers must supply them when they invoke this directly.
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
         * lambda_1 and lambda_2 both draw a Divider for a lazy list item. Each has its own key and
         * closure object, so two separate list positions can use them without sharing a group.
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
         * The preview lists PassengerCategoryOption.previewList with Adult marked as selected.
         * Selecting an option has no effect.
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
