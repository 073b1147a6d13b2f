/*
 * Declares a presenter type for PickCompartmentView that adds no members.
 */
package se.sj.android.purchase2.compartment

import com.melsanor.apputils.common.mvp.Presenter

interface PickCompartmentPresenter : Presenter<PickCompartmentView>
