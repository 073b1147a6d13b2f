/*
 * Presenter driving the loyalty points overview view.
 */
package se.sj.android.account.points.overview

import com.melsanor.apputils.common.mvp.Presenter

interface LoyaltyPointsOverViewPresenter : Presenter<LoyaltyPointsOverViewView>
