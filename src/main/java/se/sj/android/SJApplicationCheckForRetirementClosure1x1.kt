/*
 * Reacts to each minimum version code from remote config and retires the app when the installed
 * version code is strictly lower. For example, a minimum of 500 with 480 installed calls
 * handleRetirement, while 500 installed does not. A value of 0 is skipped the same as null, and a
 * failed package lookup is only logged.
 */
package se.sj.android

import androidx.core.content.pm.PackageInfoCompat
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SJApplicationCheckForRetirementClosure1x1(
    private val application: SJApplication
) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        // When the minimum version is missing we treat it as if everyone's version is
        // acceptable.
        if (value != null && value != 0L) {
            try {
                val installedVersionCode = PackageInfoCompat.getLongVersionCode(
                    application.packageManager.getPackageInfo(
                        application.packageName,
                        0
                    )
                )

                if (installedVersionCode < value) application.handleRetirement()
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }
}
