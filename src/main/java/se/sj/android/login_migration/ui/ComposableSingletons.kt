/*
 * Holds composable lambdas as properties of one object, so each is created once and every access
 * returns that same instance.
 */
package se.sj.android.login_migration.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import se.sj.android.login_migration.R

@Suppress("ObjectPropertyName", "UNCHECKED_CAST")
internal object `ComposableSingletons$LoginMigrationScreenKt` {
    internal val `lambda-1`: @Composable () -> Unit = @Composable {
        // The label text comes from string resources, so it follows the app's current locale and
        // configuration.
        Text(text = stringResource(R.string.loginMigration_login_emailInput_label))
    }

    // Composable lambda whose body is kept in its own singleton class
    internal val `lambda-2`: @Composable () -> Unit = composableLambdaInstance(
        1211748657,
        false,
        ComposableSingletonsLoginMigrationScreenKtClosure2,
    ) as @Composable () -> Unit
}
