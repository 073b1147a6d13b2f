/*
 * Presenter contract for the discount info details screen, bound to DiscountInfoDetailsView.
 */
package se.sj.android.purchase.discounts.info

import com.melsanor.apputils.common.mvp.Presenter

interface DiscountInfoDetailsPresenter : Presenter<DiscountInfoDetailsView>
