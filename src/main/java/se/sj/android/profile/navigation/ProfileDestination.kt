/*
 * Collects the public route strings for the account screens, each nested object exposing one
 * constant.
 */
package se.sj.android.profile.navigation

public object ProfileDestination {
    public object AccountSettings {
        public const val route: String = "account/settings"
    }

    public object Home {
        /**
         * Home uses the bare prefix that every other route here extends.
         */
        public const val route: String = "account"
    }

    public object PointsAccount {
        public const val route: String = "account/points"
    }

    public object RegisterPoints {
        public const val route: String = "account/register-points"
    }

    public object SJPrioCard {
        public const val route: String = "account/sj-prio"
    }
}
