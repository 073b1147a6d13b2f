// The Dagger component interface that DaggerTrainOverviewViewComponent implements.
package se.sj.android.purchase.journey.seatmap

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Component
import se.sj.android.dagger.SjComponent

/**
 * Takes its dependencies from SjComponent; inject fills a TrainOverviewView's injected members,
 * with FragmentScope bindings shared per component instance.
 */
@FragmentScope
@Component(dependencies = [SjComponent::class])
interface TrainOverviewViewComponent {

    fun inject(trainOverviewView: TrainOverviewView)
}
