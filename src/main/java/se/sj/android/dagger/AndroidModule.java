/*
 * Declares Dagger provider methods that turn the application Context into system services and
 * related handles. Each is marked @Singleton, so the component keeps one value per binding. The
 * Android ID string is reached in two steps: this module's ContentResolver binding feeds the
 * AndroidId-named String binding.
 */
package se.sj.android.dagger;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * A dagger module providing Android-specific dependencies.
 */
@dagger.Module
public class AndroidModule {

	@Provides
	@Singleton
	LocalBroadcastManager provideLocalBroadcastManager(Context context) {
		return LocalBroadcastManager.getInstance(context);
	}

	@Provides
	@Singleton
	PackageManager providePackageManager(Context context) {
		return context.getPackageManager();
	}

	@Provides
	@Singleton
	NotificationManager provideNotificationManager(Context context) {
		// getSystemService returns Object, so the result is cast to the service class. The service
		// name constant and the cast type must match, or a ClassCastException follows.
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Provides
	@Singleton
	AlarmManager provideAlarmManager(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	@Provides
	@Singleton
	ClipboardManager provideClipboardManager(Context context) {
		return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	/**
	 * Callers must ask for this String with the AndroidId qualifier, because a qualified binding
	 * is a different key from an unqualified String.
	 */
	@SuppressLint("HardwareIds")
	@Provides
	@Named("AndroidId")
	@Singleton
	String provideAndroidId(ContentResolver contentResolver) {
		return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
	}

	@Provides
	@Singleton
	ContentResolver provideContentResolver(Context context) {
		return context.getContentResolver();
	}

	@Provides
	@Singleton
	ActivityManager provideActivityManager(Context context) {
		return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	}

}
