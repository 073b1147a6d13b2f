/*
 * Presenter contract for the contact-options sheet, typed to its view.
 */
package se.sj.android.features.help.contact.pick.other

import com.melsanor.apputils.common.mvp.Presenter

interface OtherContactsPresenter : Presenter<OtherContactsView>
