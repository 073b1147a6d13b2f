/*
 * Empty package-private abstract base with no members, adding no state or behaviour.
 */
package se.sj.android.api.parameters;

abstract class AbsParameter {
}
