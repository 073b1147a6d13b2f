package se.sj.android

import android.content.Context
import se.sj.android.analytics.SJAnalytics
import se.sj.android.dagger.SjComponent

/**
 * Resolved through the application on each access rather than cached per context.
 */
val Context.sjComponent: SjComponent
    get() = SJApplication.getSjComponent(this)

val Context.analytics: SJAnalytics
    get() = sjComponent.analytics
