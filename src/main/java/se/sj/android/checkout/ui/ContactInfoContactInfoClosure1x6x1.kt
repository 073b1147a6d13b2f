/*
 * Wraps a customer phone number validation error as a composable lambda that shows the text
 * returned by the error's message() as a Text element.
 */
package se.sj.android.checkout.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import se.sj.android.checkout.BaseCheckoutViewModel

internal class ContactInfoContactInfoClosure1x6x1(
    private val error: BaseCheckoutViewModel.ValidationError.CustomerPhoneNumber
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = error.message())
    }
}
