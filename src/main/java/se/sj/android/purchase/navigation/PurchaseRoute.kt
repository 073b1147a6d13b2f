package se.sj.android.purchase.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import se.sj.android.R

/**
 * Destinations of the purchase that are reached by route string, or, for the texts on the web, by
 * an intent from the activity.
 */
sealed class PurchaseRoute {

    /**
     * Paying with Swish. The route's query keys are the argument names, in the order of the
     * checkout graph's route string.
     */
    object CheckoutWithSwish : PurchaseRoute() {
        val arguments: List<NamedNavArgument> = listOf(
            navArgument("transactionId") { type = NavType.StringType },
            navArgument("bookingId") { type = NavType.StringType },
            navArgument("bookingToken") {
                type = NavType.StringType
                nullable = true
            },
            navArgument("email") { type = NavType.StringType },
            navArgument("phoneNumber") { type = NavType.StringType },
        )

        fun navigate(
            navController: NavController,
            transactionId: String,
            bookingId: String,
            bookingToken: String?,
            email: String,
            phoneNumber: String,
        ) {
            navController.navigate(
                "overview/checkout/swish?" + query(
                    "transactionId" to transactionId,
                    "bookingId" to bookingId,
                    "bookingToken" to bookingToken,
                    "email" to email,
                    "phoneNumber" to phoneNumber,
                ),
            )
        }
    }

    /**
     * Paying in a browser with the given payment method.
     */
    object CheckoutWithBrowser : PurchaseRoute() {
        val arguments: List<NamedNavArgument> = listOf(
            navArgument("paymentMethod") { type = NavType.StringType },
            navArgument("transactionId") { type = NavType.StringType },
            navArgument("bookingId") { type = NavType.StringType },
            navArgument("bookingToken") {
                type = NavType.StringType
                nullable = true
            },
            navArgument("email") { type = NavType.StringType },
            navArgument("bookingNumber") {
                type = NavType.StringType
                nullable = true
            },
        )

        fun navigate(
            navController: NavController,
            bookingNumber: String?,
            transactionId: String,
            bookingId: String,
            bookingToken: String?,
            email: String,
            paymentMethod: String,
        ) {
            navController.navigate(
                "overview/checkout/browser?" + query(
                    "paymentMethod" to paymentMethod,
                    "transactionId" to transactionId,
                    "bookingId" to bookingId,
                    "bookingToken" to bookingToken,
                    "email" to email,
                    "bookingNumber" to bookingNumber,
                ),
            )
        }
    }

    /** The purchase terms, on the web. */
    object ShowPurchaseTermsAndConditions : PurchaseRoute() {
        fun navigate(activity: Activity) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.url_purchaseTermsOfService))))
        }
    }

    /** How personal data is handled, on the web. */
    object ShowDataProtectionHandling : PurchaseRoute() {
        fun navigate(activity: Activity) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.url_dataProtectionTermsOfService))))
        }
    }
}

/**
 * Query parameters with their values encoded; a null value is left out, so it reads back as null.
 */
private fun query(vararg parameters: Pair<String, String?>): String =
    parameters
        .mapNotNull { (key, value) -> value?.let { "$key=${Uri.encode(it)}" } }
        .joinToString("&")
