/*
 * Lists the deployment environments an MSAL client can target, pairing each with the scopes it
 * requests and the raw resource holding its configuration.
 */
package se.sj.android.msal

import androidx.annotation.RawRes

/**
 * Because the class is sealed, these five data objects are the only environments, and each one
 * passes exactly one scope string.
 */
sealed class MSALEnvironment(
    val scopes: Array<String>,
    @RawRes
    val configFileRes: Int
) {
    data object Dev : MSALEnvironment(
        arrayOf("https://identity-dev.example/DEV_API_APP_ID/user_impersonation"),
        R.raw.msal_config_dev
    )
    data object Qa : MSALEnvironment(
        arrayOf("https://identity-qa.example/QA_API_APP_ID/user_impersonation"),
        R.raw.msal_config_qa
    )
    data object Test : MSALEnvironment(
        arrayOf("https://identity-test.example/TEST_API_APP_ID/user_impersonation"),
        R.raw.msal_config_test
    )
    data object Prod : MSALEnvironment(
        arrayOf("https://identity.example/PROD_API_APP_ID/user_impersonation"),
        R.raw.msal_config_prod
    )
    /**
     * Local follows the same pattern, with its own scope and configuration resource.
     */
    data object Local : MSALEnvironment(
        arrayOf("https://identity-local.example/LOCAL_API_APP_ID/user_impersonation"),
        R.raw.msal_config_local
    )
}
