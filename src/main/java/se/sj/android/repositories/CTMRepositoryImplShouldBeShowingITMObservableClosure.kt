package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import se.sj.android.journey.models.SimpleJourney

internal object CTMRepositoryImplShouldBeShowingITMObservableClosure : (Optional<SimpleJourney>) -> Optional<SimpleJourney> {

    override fun invoke(it: Optional<SimpleJourney>): Optional<SimpleJourney> {
        // Returns a present input unchanged and maps anything else to empty.
        return if (it is Optional.Present) it
        else Optional.empty()
    }

}
