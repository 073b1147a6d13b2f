/*
 * Key value type whose identity is one string, zza_5, derived from a path proto: the root's string
 * form, optionally followed by ":" and a sequence number. Keys come from a path via the
 * constructor, from a string via zza(String), or from an existing key plus a new sequence via
 * zza(long). Equality and hashing use only that string.
 */
package com.google.android.libraries.maps.gg;

import com.google.android.libraries.maps.ij.zzaa;
import com.google.android.libraries.maps.ij.zzae;

import java.io.Serializable;

/**
 * Value type carrying a string key built from a path proto.
 */
public final class zza implements Serializable {
  /** The string-representation. */
  public final String zza_5;

  /** Creates a key object from the given path proto. */
  zza(com.google.android.libraries.maps.jd.zzb.zza keyPath) {
    zzae.zza(keyPath);
    // A path without a root uses the root default instance zzb_2.zze.
    String keyStr = zzb.zza(keyPath.zzb_5 == null ? com.google.android.libraries.maps.jd.zzb.zzb_2.zze : keyPath.zzb_5);

    // Bit 2 marks the sequence as present; a root string "abc" with sequence 5 becomes "abc:5".
    if ((keyPath.zza_6 & 0x2) != 0) {
      String prefix = String.valueOf(keyStr);
      long seq = keyPath.zzc;
      int sequenceSize = String.valueOf(prefix).length();
      // The extra 21 chars of capacity cover the colon plus the at most 20 characters of a long.
      keyStr = new StringBuilder(sequenceSize + 21).append(prefix).append(":").append(seq).toString();
    }
    this.zza_5 = keyStr;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The getClass check, not instanceof, rejects any other class.
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    zza other = (zza) o;
    return this.zza_5.equals(other.zza_5);
  }

  @Override
  public final int hashCode() {
    if (this.zza_5 != null) {
      return this.zza_5.hashCode();
    }
    return 0;
  }

  public static zzaa<zza> zza(String key) {
    if (key == null) {
      return (zzaa<zza>) (zzaa) com.google.android.libraries.maps.ij.zzb.zza;
    }
    // The string is parsed by zzb.zzb, and the zza::new constructor builds the key from the
    // result.
    return zzaa.zzc(zzb.zzb(key)).zza(zza::new);
  }

  /**
   * Returns a new key with this key's root, re-parsed from zza_5, and the given sequence, whose
   * string is the root string, ":" and the sequence.
   */
  public final zza zza(long sequence) {
    com.google.android.libraries.maps.jd.zzb.zza.zza_2 keyBuilder = (com.google.android.libraries.maps.jd.zzb.zza.zza_2) com.google.android.libraries.maps.jd.zzb.zza.zzd.zzf();
    com.google.android.libraries.maps.jd.zzb.zza keyPath = zzae.zza(zzb.zzb(zza_5));
    com.google.android.libraries.maps.jd.zzb.zzb_2 root = keyPath.zzb_5 == null
        ? com.google.android.libraries.maps.jd.zzb.zzb_2.zze : keyPath.zzb_5;
    if (keyBuilder.zzc_3) {
      keyBuilder.zzb();
      keyBuilder.zzc_3 = false;
    }
    com.google.android.libraries.maps.jd.zzb.zza rootInstance = (com.google.android.libraries.maps.jd.zzb.zza) keyBuilder.zzb_4;
    root.getClass();
    rootInstance.zzb_5 = root;
    rootInstance.zza_6 |= 1;
    if (keyBuilder.zzc_3) {
      keyBuilder.zzb();
      keyBuilder.zzc_3 = false;
    }
    com.google.android.libraries.maps.jd.zzb.zza sequenceInstance = (com.google.android.libraries.maps.jd.zzb.zza) keyBuilder.zzb_4;
    // Sets the sequence presence bit so the constructor appends ":" and the number.
    sequenceInstance.zza_6 |= 2;
    sequenceInstance.zzc = sequence;
    return new zza((com.google.android.libraries.maps.jd.zzb.zza) keyBuilder.zzg());
  }
}
