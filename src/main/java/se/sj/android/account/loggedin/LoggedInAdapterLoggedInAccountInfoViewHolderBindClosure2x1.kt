/*
 * Routes a drop-down choice by its id to the account item's listener, either to change the profile
 * picture or to confirm log out; any other id throws NoSuchElementException.
 */
package se.sj.android.account.loggedin

import se.sj.android.ui.BasicSpinnerItem
import java.util.NoSuchElementException

internal class LoggedInAdapterLoggedInAccountInfoViewHolderBindClosure2x1(private val item: LoggedInAdapter.AccountInfoItem) : (BasicSpinnerItem) -> Unit {

	override fun invoke(dropDownItem: BasicSpinnerItem) {
		when(dropDownItem.id) {
			"ID_CHANGE_PROFILE_PICTURE" -> item.listener.changeProfilePicture()
			"ID_LOG_OUT" -> item.listener.confirmLogOut()
			else -> throw NoSuchElementException("Unable to match item with name " + dropDownItem.name)
		}
	}
}
