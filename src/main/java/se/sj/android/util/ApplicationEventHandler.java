package se.sj.android.util;

/**
 * The app-wide lifecycle signals of {@link EventManager}, under the type the application graph
 * binds.
 */
public interface ApplicationEventHandler extends EventManager {
}
