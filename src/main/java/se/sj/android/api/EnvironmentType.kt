/*
 * The two kinds of backend, production and test, that each environment maps to.
 */
package se.sj.android.api

enum class EnvironmentType {
    Production, Test
}
