/*
 * Static getter and setter that let code outside Route read or replace its package-private
 * duration field.
 */
package se.sj.android.api.objects;

import org.joda.time.Duration;

public class Route$$PackageHelper {
    public static Duration accessRoute$FG$duration(Route route) {
        return route.duration;
    }

    public static void accessRoute$FS$duration(Route route, Duration duration) {
        route.duration = duration;
    }
}
