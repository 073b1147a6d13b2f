/*
 * Contract for an analytics backend that takes a DataLayer, the Application and each logged entry.
 */
package se.sj.android.analytics

import android.app.Application

internal interface AnalyticsHandler {

    fun init(dataLayer: DataLayer)
    fun onApplicationCreate(application: Application)
    fun log(entry: AnalyticsEntry)
}
