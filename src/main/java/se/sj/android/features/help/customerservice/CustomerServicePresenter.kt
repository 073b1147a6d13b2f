/*
 * Presenter contract for the customer-service screen, typed to CustomerServiceView.
 */
package se.sj.android.features.help.customerservice

import com.melsanor.apputils.common.mvp.Presenter

interface CustomerServicePresenter :
        Presenter<CustomerServiceView>
