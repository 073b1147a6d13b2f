package se.sj.android.checkout.ui.payment_methods

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable

// Provides the navigation bar insets for the payment card bottom sheet.
internal val SelectPaymentCardBottomSheetSelectPaymentCardBottomSheetClosure: @Composable () -> WindowInsets = {
  WindowInsets.navigationBars
}
