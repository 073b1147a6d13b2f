/*
 * View contract that receives customer data and shows the contact options.
 */
package se.sj.android.features.help.contact.pick.other

import com.melsanor.apputils.common.mvp.PresenterView

interface OtherContactsView : PresenterView {
    fun showContactOptions(customerData: CustomerData)
}
