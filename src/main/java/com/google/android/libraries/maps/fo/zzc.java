/*
 * Turns a comma-separated string into a list of integers. Each trimmed token is first matched
 * against the names held in the static alias list zza and, failing that, parsed as a decimal
 * integer. zza() simply returns an empty string.
 */
package com.google.android.libraries.maps.fo;

import com.google.android.libraries.maps.il.zzcv;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Parses comma-separated lists of integer values, resolving known aliases by name.
 */
public final class zzc {
  private static final List<zzb> zza = zzcv.zzg();

  public static String zza() {
    return "";
  }

  /**
   * Returns an empty list for null input and drops blank tokens; duplicates stay in input order.
   * Example: " 3, ,x,7" gives [3, 7] when no alias is named "x", because "x" fails parseInt and is
   * skipped.
   */
  public static List<Integer> zza(String text) {
    List<Integer> values = new ArrayList<>();
    if (text != null) {
      String[] parts = text.split(",");
      for (String part : parts) {
        String token = part.trim();
        if (token.length() > 0) {
          try {
            Iterator<zzb> iterator = zza.iterator();
            // The first alias whose zzb equals the token supplies its zza; parseInt runs only once
            // the iterator is exhausted, and break ends the loop after one value is added.
            while (true) {
              int value;
              if (iterator.hasNext()) {
                zzb alias = iterator.next();
                if (!token.equals(alias.zzb)) {
                  continue;
                }
                value = alias.zza;
              } else {
                value = Integer.parseInt(token);
              }
              values.add(Integer.valueOf(value));
              break;
            }
          } catch (NumberFormatException e) {
            // Entries that are neither an alias nor a number are skipped.
          }
        }
      }
    }
    return values;
  }
}
