/*
 * Declares a source-only Int annotation whose IntDef lists six location error codes, so lint can
 * flag a marked Int parameter, field or return that gets any other value; the codes are constants
 * in the annotation's companion object.
 */
package com.melsanor.apputils.location

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@Deprecated(replaceWith = ReplaceWith(""), message = "This class will be removed without replacement in Bonapputils 5.0. It should be copied to your own project if you need it or should be replaced by something else.", level = DeprecationLevel.WARNING)
@IntDef(value = [
    LocationError.ERROR_SHOW_PERMISSION_RATIONALE,
    LocationError.ERROR_PERMISSION_PERMANENTLY_DENIED,
    LocationError.ERROR_SHOW_LOCATION_SETTINGS_RATIONALE,
    LocationError.ERROR_LOCATION_SETTINGS_PERMANENTLY_DENIED,
    LocationError.ERROR_NO_PERMISSION,
    LocationError.ERROR_SETTINGS_DISABLED
])
@Retention(AnnotationRetention.SOURCE)
annotation class LocationError {

    companion object {

        /**
         * The codes are the consecutive values 1 to 6, so zero and negative numbers are never
         * valid codes.
         */
        const val ERROR_SHOW_PERMISSION_RATIONALE = 1
        const val ERROR_PERMISSION_PERMANENTLY_DENIED = 2
        const val ERROR_SHOW_LOCATION_SETTINGS_RATIONALE = 3
        const val ERROR_LOCATION_SETTINGS_PERMANENTLY_DENIED = 4
        const val ERROR_NO_PERMISSION = 5
        const val ERROR_SETTINGS_DISABLED = 6
    }
}
