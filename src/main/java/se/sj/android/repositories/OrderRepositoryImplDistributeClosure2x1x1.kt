package se.sj.android.repositories

import se.sj.android.api.ApiException
import java.io.IOException

/**
 * Returns true if the provided error is instance of an [IOException] but not an [ApiException].
 */
internal object OrderRepositoryImplDistributeClosure2x1x1 : (Throwable) -> Boolean {
    /**
     * ApiException counts as an IOException here, so it must be excluded explicitly.
     */
    override fun invoke(error: Throwable): Boolean =
            error is IOException && error !is ApiException
}
