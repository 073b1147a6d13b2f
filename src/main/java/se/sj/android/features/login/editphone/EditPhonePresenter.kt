/*
 * Presenter contract that receives confirm clicks with the field's raw text.
 */
package se.sj.android.features.login.editphone

import com.melsanor.apputils.common.mvp.Presenter

interface EditPhonePresenter : Presenter<EditPhoneView> {

	fun onConfirmPhoneButtonClicked(phoneNumber: String)
}
