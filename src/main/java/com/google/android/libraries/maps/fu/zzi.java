/*
 * Resolves app storage directories and deletes file trees. zza(context, internalOnly, name,
 * awaitInit) first optionally waits on the shared task zza_5. It then picks a base directory: the
 * parent of the external files directory when external storage is mounted and allowed, otherwise
 * the private directory from getDir(""). Finally it returns the named child of that base. The
 * public overloads fix the name to "testdata" or "cache".
 */
package com.google.android.libraries.maps.fu;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Utility class for getting storage directories.
 */
public final class zzi {
  /**
   * Shared task awaited by the resolver; it must be assigned before any call with awaitInit set to
   * true.
   */
  public static FutureTask<Void> zza_5;

  static {
    new zzk();
    zza_5 = null;
  }

  /**
   * Returns null instead of propagating any exception thrown by getExternalFilesDir.
   */
  private static File zzc(Context context) {
    try {
      return context.getExternalFilesDir(null);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Steps up one level only when the last path element is "files", so /a/b/files becomes /a/b;
   * other paths and null pass through unchanged.
   */
  public static File zza(File file) {
    if ((file != null) && (file.getName().equals("files"))) {
      return file.getParentFile();
    }
    return file;
  }

  public static File zza(Context context) {
    return zza(context, true, "testdata", true);
  }

  public static File zza(Context context, boolean internalOnly) {
    return zza(context, internalOnly, "cache", true);
  }

  public static File zzb(Context context) {
    return context.getCacheDir();
  }

  /**
   * Deletes depth-first, children before their parent, so each directory is empty when delete
   * runs; a null listFiles result skips the children.
   */
  public static void zzb(File file) {
    if (!file.exists()) {
      return;
    }
    if ((file.isDirectory()) && (file.exists()) && (file.isDirectory())) {
      File[] children = file.listFiles();
      if (children != null) {
        for (File child : children) {
          zzb(child);
        }
      }
    }
    file.delete();
  }

  static File zza(Context context, boolean internalOnly, String name, boolean awaitInit) {
    if (awaitInit) {
      try {
        // A failed or interrupted wait is reported through zza and does not stop directory
        // resolution.
        zza_5.get();
      } catch (InterruptedException | ExecutionException e) {
        com.google.android.libraries.maps.jl.zza.zza.zza(e);
      }
    }
    File externalRoot;
    if (!internalOnly && Environment.getExternalStorageState().equals("mounted")) {
      externalRoot = zza(zzc(context));
    } else {
      externalRoot = null;
    }
    // A null external root, because storage is unmounted or zzc failed, falls back to the private
    // app directory.
    File base = externalRoot == null ? context.getDir("", 0) : externalRoot;
    return new File(base, name);
  }
}
