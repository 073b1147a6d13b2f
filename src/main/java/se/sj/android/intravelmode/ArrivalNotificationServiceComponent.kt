/*
 * Dagger component built on SjComponent that exposes only inject for ArrivalNotificationService,
 * which builds it in onCreate.
 */
package se.sj.android.intravelmode

import com.melsanor.apputils.common.dagger.ActivityScope
import dagger.Component
import se.sj.android.dagger.SjComponent

@ActivityScope
@Component(dependencies = [SjComponent::class])
interface ArrivalNotificationServiceComponent {
    fun inject(service: ArrivalNotificationService)
}
