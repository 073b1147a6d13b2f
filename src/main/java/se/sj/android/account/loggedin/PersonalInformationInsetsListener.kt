// Written for the build: keeps the personal information button of LoggedInFragment above the navigation bar, as the fragment applies it with Insetter.
package se.sj.android.account.loggedin

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState

internal class PersonalInformationInsetsListener : OnApplyInsetsListener {
    override fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: ViewState) {
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = initialState.margins.bottom + insets.systemWindowInsetBottom
        }
    }
}
