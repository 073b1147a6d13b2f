/*
 * Model type for the contact presenter; it adds no members.
 */
package se.sj.android.features.help.contact

import com.melsanor.apputils.common.mvp.PresenterModel

interface ContactModel : PresenterModel
