/*
 * Declares one injection entry point that fills an SjApp instance.
 */
package se.sj.android.app;

public interface SjApp_GeneratedInjector
{
    void injectSjApp(SjApp sjApp);
}
