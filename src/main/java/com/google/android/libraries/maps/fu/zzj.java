package com.google.android.libraries.maps.fu;

import android.os.Environment;

import java.io.File;

/**
 * Utility class for check characteristics of files backed by external storage.
 */
public final class zzj {
  /**
   * Unknown or non-storage paths make the platform throw IllegalArgumentException, reported here
   * as false.
   */
  public static boolean zza(File file) {
    try {
      return Environment.isExternalStorageEmulated(file);
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  public static boolean zzb(File file) {
    try {
      return Environment.isExternalStorageRemovable(file);
    } catch (IllegalArgumentException e) {
      return false;
    }
  }
}
