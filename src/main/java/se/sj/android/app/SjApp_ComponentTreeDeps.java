/*
 * Empty final class used only as a marker type for the app.
 */
package se.sj.android.app;

public final class SjApp_ComponentTreeDeps
{
}
