/*
 * Normalises an optional journey: a present value passes through unchanged, and any other Optional
 * is replaced by a new empty one.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import se.sj.android.journey.models.SimpleJourney

internal object CTMRepositoryImplShouldBeShowingITMObservableClosure : (Optional<SimpleJourney>) -> Optional<SimpleJourney> {

    override fun invoke(journey: Optional<SimpleJourney>): Optional<SimpleJourney> {
        return if (journey is Optional.Present) journey
        else Optional.empty()
    }

}
