/*
 * Reads values stored on a feature object under keys taken from zzv and zzav, and turns them into
 * ids, coordinate objects, labels, flags and sub-records. Each inline read follows one sequence:
 * get a key object from zzau.zza, pass it to feature.zza, look the value up in feature.zzs_2 by
 * the key's zzd, and fall back to the key's default zzb when nothing is stored. Several getters
 * first test presence in zzs_2.zza and return null or false when the key is absent, while getters
 * that skip that test hand back the default instead. Some public methods share the private
 * getFeatureProperty read of zzav.zza_5, and getFeatureLabel joins line lists through joinLines. A
 * static initializer also builds three placement layouts when the class loads.
 */
package com.google.android.libraries.maps.bl;

import com.google.android.libraries.maps.bj.zzav;
import com.google.android.libraries.maps.lc.zzag;
import com.google.android.libraries.maps.lc.zzao;
import com.google.android.libraries.maps.lc.zzaq;
import com.google.android.libraries.maps.lc.zzas;
import com.google.android.libraries.maps.lc.zzbo;
import com.google.android.libraries.maps.lc.zzr;
import com.google.android.libraries.maps.lc.zzv;
import com.google.android.libraries.maps.lv.zzam;
import com.google.android.libraries.maps.lv.zzap;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only static methods and keeps no per-call state, so each result depends only on the
 * feature passed in.
 */
public final class PlaceFeatureHelper {

  /**
   * Returns 0 for a null feature. Otherwise it prefers the value stored under zzv.zzL and returns
   * its zzf. When that key is absent, it reads the zzv.zzz_2 record instead and decodes its key,
   * but only if that key's low bit is set. getFeatureLatLng follows the same two paths and builds
   * its object from the same fields.
   */
  public static long getFeatureId(zzas feature) {
    // Stays 0 when the feature is null, or when the fallback key's low bit in zza_6 is clear.
    long featureId = 0L;
    if (feature != null) {
      // A key object is fetched and passed through feature.zza once for the presence test and
      // again for the read below, so any check in feature.zza runs before each use of zzs_2.
      zzau.zzg metadataExtension = zzau.zza(zzv.zzL);
      feature.zza(metadataExtension);
      zzam extensions = feature.zzs_2;
      zzap descriptor = metadataExtension.zzd;
      // Inlined presence check of the extension.
      if (descriptor.zzd()) {
        throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
      }
      // Presence means the map in zzs_2.zza holds a non-null entry for this descriptor; a stored
      // value is required, and a default does not count.
      if (extensions.zza.get(descriptor) != null) {
        zzau.zzg extension = zzau.zza(zzv.zzL);
        feature.zza(extension);
        // Reads the stored value. If it is null, the key's default zzb is used. If the descriptor
        // is marked repeated through zzd.zzd, only lists whose element type is ENUM are converted
        // element by element through extension.zza, and other lists pass through unchanged. A
        // single value is converted through extension.zza.
        Object value = feature.zzs_2.zza(extension.zzd);
        if (value == null) {
          value = extension.zzb;
        } else if (extension.zzd.zzd) {
          if (extension.zzd.zzc.zzi == zzem.ENUM) {
            List converted = new ArrayList();
            Iterator iterator = ((List) value).iterator();

            while (iterator.hasNext()) {
              Object element = iterator.next();
              converted.add(extension.zza(element));
            }

            value = converted;
          }
        } else {
          value = extension.zza(value);
        }

        // The cast to zzag assumes the zzv.zzL key always yields that type. Its zzf is the same
        // field getFeatureLatLng passes as the second constructor argument.
        return ((zzag) value).zzf;
      } else {
        // This is the fallback when zzv.zzL is absent. It reads zzv.zzz_2 without a presence test,
        // so a missing value yields the key default zzb instead of null.
        zzau.zzg descriptorExtension = zzau.zza(zzv.zzz_2);
        feature.zza(descriptorExtension);
        Object value = feature.zzs_2.zza(descriptorExtension.zzd);
        if (value == null) {
          value = descriptorExtension.zzb;
        } else if (descriptorExtension.zzd.zzd) {
          if (descriptorExtension.zzd.zzc.zzi == zzem.ENUM) {
            List converted = new ArrayList();
            Iterator iterator = ((List) value).iterator();

            while (iterator.hasNext()) {
              Object element = iterator.next();
              converted.add(descriptorExtension.zza(element));
            }

            value = converted;
          }
        } else {
          value = descriptorExtension.zza(value);
        }

        com.google.android.libraries.maps.lf.zze featureDescriptor = (com.google.android.libraries.maps.lf.zze) value;
        com.google.android.libraries.maps.li.zzl featureKey;
        // A null zzb is replaced by the shared default instance zzl.zze, so the bit test below
        // never dereferences null.
        if (featureDescriptor.zzb == null) {
          featureKey = com.google.android.libraries.maps.li.zzl.zze;
        } else {
          featureKey = featureDescriptor.zzb;
        }

        // Only when the low bit of zza_6 is set is featureKey.zzb decoded through zzf.zzb. The id
        // is the decoded object's zzc, which is the same object getFeatureLatLng returns on this
        // path. With the bit clear, the id stays 0.
        if ((featureKey.zza_6 & 1) != 0) {
          featureId = com.google.android.apps.gmm.map.api.model.zzf.zzb(featureKey.zzb).zzc;
        }
      }
    }

    return featureId;
  }

  /**
   * Unlike getFeatureId, this has no null guard, so a null feature throws NullPointerException at
   * feature.zza. With zzv.zzL present it builds a new zzf from the metadata's zze and zzf.
   * Otherwise it decodes the zzv.zzz_2 key, or returns the shared zzf.zza when that key's low bit
   * is clear.
   */
  public static com.google.android.apps.gmm.map.api.model.zzf getFeatureLatLng(zzas feature) {
    zzau.zzg metadataExtension = zzau.zza(zzv.zzL);
    feature.zza(metadataExtension);
    zzam extensions = feature.zzs_2;
    zzap descriptor = metadataExtension.zzd;
    // For descriptors that zzd() flags, this throws IllegalArgumentException before any lookup, so
    // callers get an exception rather than a value.
    if (descriptor.zzd()) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    if (extensions.zza.get(descriptor) != null) {
      zzau.zzg extension = zzau.zza(zzv.zzL);
      feature.zza(extension);
      Object value = feature.zzs_2.zza(extension.zzd);
      if (value == null) {
        value = extension.zzb;
      } else if (extension.zzd.zzd) {
        if (extension.zzd.zzc.zzi == zzem.ENUM) {
          List converted = new ArrayList();
          Iterator iterator = ((List) value).iterator();

          while (iterator.hasNext()) {
            Object element = iterator.next();
            converted.add(extension.zza(element));
          }

          value = converted;
        }
      } else {
        value = extension.zza(value);
      }

      zzag metadata = (zzag) value;
      // The constructor takes zze first and then zzf, the field getFeatureId returns on this same
      // branch.
      return new com.google.android.apps.gmm.map.api.model.zzf(metadata.zze, metadata.zzf);
    } else {
      zzau.zzg descriptorExtension = zzau.zza(zzv.zzz_2);
      feature.zza(descriptorExtension);
      Object value = feature.zzs_2.zza(descriptorExtension.zzd);
      if (value == null) {
        value = descriptorExtension.zzb;
      } else if (descriptorExtension.zzd.zzd) {
        if (descriptorExtension.zzd.zzc.zzi == zzem.ENUM) {
          List converted = new ArrayList();
          Iterator iterator = ((List) value).iterator();

          while (iterator.hasNext()) {
            Object element = iterator.next();
            converted.add(descriptorExtension.zza(element));
          }

          value = converted;
        }
      } else {
        value = descriptorExtension.zza(value);
      }

      com.google.android.libraries.maps.lf.zze featureDescriptor = (com.google.android.libraries.maps.lf.zze) value;
      com.google.android.libraries.maps.li.zzl featureKey;
      if (featureDescriptor.zzb == null) {
        featureKey = com.google.android.libraries.maps.li.zzl.zze;
      } else {
        featureKey = featureDescriptor.zzb;
      }

      // The same bit test as in getFeatureId. Here the decoded zzf object is returned whole rather
      // than only its zzc.
      if ((featureKey.zza_6 & 1) != 0) {
        return com.google.android.apps.gmm.map.api.model.zzf.zzb(featureKey.zzb);
      } else {
        // A key without the low bit yields the shared zzf.zza instance and never null, so callers
        // can use the result directly.
        return com.google.android.apps.gmm.map.api.model.zzf.zza;
      }
    }
  }

  /**
   * Reads zzv.zzM without a presence test, so a feature with no stored value gets the list from
   * the key's default record, not null. getFeatureAttribution reads the same key but returns null
   * when it is absent.
   */
  public static List<com.google.android.libraries.maps.kz.zzd> getFeatureDetailList(zzas feature) {
    zzau.zzg extension = zzau.zza(zzv.zzM);
    feature.zza(extension);
    Object value = feature.zzs_2.zza(extension.zzd);
    if (value == null) {
      value = extension.zzb;
    } else if (extension.zzd.zzd) {
      if (extension.zzd.zzc.zzi == zzem.ENUM) {
        List converted = new ArrayList();
        Iterator iterator = ((List) value).iterator();

        while (iterator.hasNext()) {
          Object element = iterator.next();
          converted.add(extension.zza(element));
        }

        value = converted;
      }
    } else {
      value = extension.zza(value);
    }

    // Returns the record's own list field zza; nothing is copied here, so callers see whatever
    // list the record holds.
    com.google.android.libraries.maps.kz.zze details = (com.google.android.libraries.maps.kz.zze) value;
    return details.zza;
  }

  /**
   * Returns the zzv.zzL value, or null when no value is stored. hasFeatureDisplayFlag and
   * getFeatureLabel rely on that null to skip straight to their other checks.
   */
  public static zzag getFeatureMetadata(zzas feature) {
    zzau.zzg metadataExtension = zzau.zza(zzv.zzL);
    feature.zza(metadataExtension);
    zzam extensions = feature.zzs_2;
    zzap descriptor = metadataExtension.zzd;
    if (descriptor.zzd()) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    if (extensions.zza.get(descriptor) != null) {
      zzau.zzg extension = zzau.zza(zzv.zzL);
      feature.zza(extension);
      Object value = feature.zzs_2.zza(extension.zzd);
      if (value == null) {
        value = extension.zzb;
      } else if (extension.zzd.zzd) {
        if (extension.zzd.zzc.zzi == zzem.ENUM) {
          List converted = new ArrayList();
          Iterator iterator = ((List) value).iterator();

          while (iterator.hasNext()) {
            Object element = iterator.next();
            converted.add(extension.zza(element));
          }

          value = converted;
        }
      } else {
        value = extension.zza(value);
      }

      return (zzag) value;
    } else {
      return null;
    }
  }

  /**
   * Returns the zzv.zzJ value, or null when absent. hasFeatureDisplayFlag repeats only the
   * presence part of this check, without the read.
   */
  public static zzr getFeatureSummary(zzas feature) {
    zzau.zzg summaryExtension = zzau.zza(zzv.zzJ);
    feature.zza(summaryExtension);
    zzam extensions = feature.zzs_2;
    zzap descriptor = summaryExtension.zzd;
    if (descriptor.zzd()) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    if (extensions.zza.get(descriptor) != null) {
      zzau.zzg extension = zzau.zza(zzv.zzJ);
      feature.zza(extension);
      Object value = feature.zzs_2.zza(extension.zzd);
      if (value == null) {
        value = extension.zzb;
      } else if (extension.zzd.zzd) {
        if (extension.zzd.zzc.zzi == zzem.ENUM) {
          List converted = new ArrayList();
          Iterator iterator = ((List) value).iterator();

          while (iterator.hasNext()) {
            Object element = iterator.next();
            converted.add(extension.zza(element));
          }

          value = converted;
        }
      } else {
        value = extension.zza(value);
      }

      return (zzr) value;
    } else {
      return null;
    }
  }

  /**
   * Checks three sources in order and stops at the first true: the metadata's zzh flag, then
   * whether any zzv.zzJ value is stored, then the zzd flag of the property record. A feature with
   * neither metadata nor summary therefore depends only on the property's zzd, which comes from
   * the zzav.zza_5 default when unset.
   */
  public static boolean hasFeatureDisplayFlag(zzas feature) {
    zzag metadata = getFeatureMetadata(feature);
    // A missing metadata value (null) is treated like a false zzh, and the method goes on to the
    // summary check.
    if (metadata != null && metadata.zzh) {
      return true;
    }
    zzau.zzg summaryExtension = zzau.zza(zzv.zzJ);
    feature.zza(summaryExtension);
    zzam extensions = feature.zzs_2;
    zzap descriptor = summaryExtension.zzd;
    if (descriptor.zzd()) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    // Only presence counts here; the stored value is not read, so any stored summary makes the
    // result true.
    if (extensions.zza.get(descriptor) != null) {
      return true;
    } else {
      return getFeatureProperty(feature).zzd;
    }
  }

  /**
   * Reads zzv.zzR without a presence test and returns the zza_6 list of the stored or default
   * record. An absent key gives the default record's list, not null.
   */
  public static List<zzao.zza.zza_2> getFeatureEntries(zzas feature) {
    zzau.zzg extension = zzau.zza(zzv.zzR);
    feature.zza(extension);
    Object value = feature.zzs_2.zza(extension.zzd);
    if (value == null) {
      value = extension.zzb;
    } else if (extension.zzd.zzd) {
      if (extension.zzd.zzc.zzi == zzem.ENUM) {
        List converted = new ArrayList();
        Iterator iterator = ((List) value).iterator();

        while (iterator.hasNext()) {
          Object element = iterator.next();
          converted.add(extension.zza(element));
        }

        value = converted;
      }
    } else {
      value = extension.zza(value);
    }

    return ((zzao.zza) value).zza_6;
  }

  /**
   * Returns true only when the zzav.zza_5 value is stored, its zzh sub-record has bit 2 set in
   * zza, and that sub-record's zzb is non-zero. For example, zza = 2 and zzb = 5 gives true, while
   * zza = 1 gives false whatever zzb holds.
   */
  public static boolean hasNonZeroMetric(zzas feature) {
    boolean result = false;
    zzau.zzg propertyExtension = zzau.zza(zzav.zza_5);
    feature.zza(propertyExtension);
    zzam extensions = feature.zzs_2;
    zzap descriptor = propertyExtension.zzd;
    if (descriptor.zzd()) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    if (extensions.zza.get(descriptor) != null) {
      zzau.zzg extension = zzau.zza(zzav.zza_5);
      feature.zza(extension);
      Object value = feature.zzs_2.zza(extension.zzd);
      if (value == null) {
        value = extension.zzb;
      } else if (extension.zzd.zzd) {
        if (extension.zzd.zzc.zzi == zzem.ENUM) {
          List converted = new ArrayList();
          Iterator iterator = ((List) value).iterator();

          while (iterator.hasNext()) {
            Object element = iterator.next();
            converted.add(extension.zza(element));
          }

          value = converted;
        }
      } else {
        value = extension.zza(value);
      }

      zzav.zze property = (zzav.zze) value;
      zzav.zzd metric;
      // A null zzh is replaced by the default zzav.zzd.zzc, so the bit test reads the default's
      // flags instead of throwing.
      if (property.zzh == null) {
        metric = zzav.zzd.zzc;
      } else {
        metric = property.zzh;
      }

      if ((metric.zza & 2) != 0) {
        if (property.zzh == null) {
          metric = zzav.zzd.zzc;
        } else {
          metric = property.zzh;
        }

        // A set bit 2 alone is not enough; zzb must also be non-zero, so zza = 2 with zzb = 0
        // still returns false.
        if (metric.zzb != 0) {
          result = true;
        }
      }
    }

    return result;
  }

  /**
   * Writes featureData into the builder under zzv.zzF, the same key that getFeatureSpec reads
   * back. The builder's zza result is cast back to zzas.zza so calls can be chained.
   */
  public static zzas.zza withFeatureData(zzas.zza builder, com.google.android.libraries.maps.lf.zzg featureData) {
    return (zzas.zza) builder.zza(zzv.zzF, featureData);
  }

  /**
   * Uses zzb of the property record to decide what zzc holds. Only the value 5 makes zzc a
   * zzav.zzi; any other value returns the default zzav.zzi.zzh, so the result is never null.
   */
  public static zzav.zzi getFeatureShape(zzas feature) {
    zzav.zze property = getFeatureProperty(feature);
    if (property.zzb == 5) {
      return (zzav.zzi) property.zzc;
    } else {
      return zzav.zzi.zzh;
    }
  }

  /**
   * Concatenates the text lines held in zzb_5 into one string. A line whose zzf is true adds a
   * newline before it, and only a line whose zza has the low bit set adds its zzb text. For
   * example, lines {zzf=false, bit set, "A"} and {zzf=true, bit set, "B"} give "A\nB". A line with
   * zzf true and the bit clear adds only the newline.
   */
  private static String joinLines(zzaq text) {
    StringBuilder builder = new StringBuilder();
    Iterator iterator = text.zzb_5.iterator();

    while (true) {
      com.google.android.libraries.maps.lc.zzap line;
      do {
        if (!iterator.hasNext()) {
          return builder.toString();
        }

        line = (com.google.android.libraries.maps.lc.zzap) iterator.next();
        // The newline is added before the text-bit test, so a flagged line adds a break even when
        // it adds no text. A flagged first line gives a leading newline.
        if (line.zzf) {
          builder.append('\n');
        }
      } while ((line.zza & 1) == 0);

      // This runs only when the do-while stops on a line with the low bit set. Lines without the
      // bit fall back into the loop without adding text.
      builder.append(line.zzb);
    }
  }

  /**
   * When stored metadata has bit 128 of zza set, its zzg string is returned and the line lists are
   * ignored. Otherwise the primary lines in zzb_5 are joined, and the secondary lines in zzc are
   * added when bit 2 of the feature's zza is set. The two parts are separated by one newline only
   * when both are non-empty. For example, primary "Main" and secondary "St" give "Main\nSt", and
   * an empty primary gives just "St".
   */
  public static String getFeatureLabel(zzas feature) {
    zzag metadata = getFeatureMetadata(feature);
    if (metadata != null && (metadata.zza & 128) != 0) {
      return metadata.zzg;
    }

    zzaq primaryText;
    // A null primary text falls back to the shared zzaq.zzf, and an empty line list gives ""
    // without calling joinLines.
    if (feature.zzb_5 == null) {
      primaryText = zzaq.zzf;
    } else {
      primaryText = feature.zzb_5;
    }

    String label;
    if (primaryText.zzb_5.size() > 0) {
      label = joinLines(primaryText);
    } else {
      label = "";
    }

    // Secondary text is considered only when bit 2 of the feature's zza is set. Otherwise any
    // lines in zzc are ignored.
    if ((feature.zza & 2) != 0) {
      zzaq secondaryText;
      if (feature.zzc == null) {
        secondaryText = zzaq.zzf;
      } else {
        secondaryText = feature.zzc;
      }

      if (secondaryText.zzb_5.size() > 0) {
        String secondary = joinLines(secondaryText);
        // A newline is appended only when both parts have text, so the label never starts or ends
        // with this separator.
        if (label.length() > 0 && secondary.length() > 0) {
          String prefix = String.valueOf(label);
          label = (new StringBuilder(String.valueOf(prefix).length() + 1)).append(prefix).append('\n').toString();
        }

        String head = String.valueOf(label);
        String tail = String.valueOf(secondary);
        // An empty secondary leaves the label unchanged (as a new String copy). Otherwise the
        // secondary is appended after the separator added above.
        if (tail.length() != 0) {
          label = head.concat(tail);
        } else {
          label = new String(head);
        }
      }
    }

    return label;
  }

  public static boolean isPersonalPlace(zzas feature) {
    // Looks up the enum for the property record's zzb through zza and compares it with
    // PERSONAL_PLACE_METADATA. The same zzb decides which type zzc holds in getFeatureShape and
    // getFriendLabelMetadata.
    return ((zzav.zze.zza) null).zza(getFeatureProperty(feature).zzb) == ((zzav.zze.zza) null).PERSONAL_PLACE_METADATA;
  }

  public static boolean isDestinationRefinement(zzas feature) {
    // The same zzb lookup as isPersonalPlace, compared with IS_DESTINATION_REFINEMENT; an unset
    // property uses the zzav.zza_5 default.
    return ((zzav.zze.zza) null).zza(getFeatureProperty(feature).zzb) == ((zzav.zze.zza) null).IS_DESTINATION_REFINEMENT;
  }

  public static boolean isPlacemark(zzas feature) {
    // The same zzb lookup, compared with IS_PLACEMARK.
    return ((zzav.zze.zza) null).zza(getFeatureProperty(feature).zzb) == ((zzav.zze.zza) null).IS_PLACEMARK;
  }

  /**
   * Returns false when no zzv.zzB value is stored, or when the stored record's zza_6 low bit is
   * clear. Otherwise the record's zzb number is turned into a zzj.zza value and compared with
   * SPOTLIGHT_POI.
   */
  public static boolean isSpotlightPoi(zzas feature) {
    zzau.zzg poiExtension = zzau.zza(zzv.zzB);
    feature.zza(poiExtension);
    zzam extensions = feature.zzs_2;
    zzap descriptor = poiExtension.zzd;
    if (descriptor.zzd()) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    boolean result;
    if (extensions.zza.get(descriptor) != null) {
      zzau.zzg extension = zzau.zza(zzv.zzB);
      feature.zza(extension);
      Object value = feature.zzs_2.zza(extension.zzd);
      if (value == null) {
        value = extension.zzb;
      } else if (extension.zzd.zzd) {
        if (extension.zzd.zzc.zzi == zzem.ENUM) {
          List converted = new ArrayList();
          Iterator iterator = ((List) value).iterator();

          while (iterator.hasNext()) {
            Object element = iterator.next();
            converted.add(extension.zza(element));
          }

          value = converted;
        }
      } else {
        value = extension.zza(value);
      }

      com.google.android.libraries.maps.lf.zzj poiInfo = (com.google.android.libraries.maps.lf.zzj) value;
      if ((poiInfo.zza_6 & 1) != 0) {
        com.google.android.libraries.maps.lf.zzj.zza poiType = com.google.android.libraries.maps.lf.zzj.zza.zza(poiInfo.zzb);
        // A number that zzj.zza.zza does not map yields null, which is treated as SPOTLIGHT_POI.
        // An unrecognised zzb with the low bit set therefore returns true.
        if (poiType == null) {
          poiType = com.google.android.libraries.maps.lf.zzj.zza.SPOTLIGHT_POI;
        }

        result = poiType == com.google.android.libraries.maps.lf.zzj.zza.SPOTLIGHT_POI;
      } else {
        result = false;
      }

      return result;
    } else {
      return false;
    }
  }

  /**
   * Returns null unless the property's zzb resolves to FRIEND_LABEL_METADATA. When it does, zzc is
   * cast to zzav.zzc only if zzb is 4; any other zzb that still resolves to that constant returns
   * the default zzav.zzc.zzc_3.
   */
  public static zzav.zzc getFriendLabelMetadata(zzas feature) {
    zzav.zze property = getFeatureProperty(feature);
    return ((zzav.zze.zza) null).zza(property.zzb) == ((zzav.zze.zza) null).FRIEND_LABEL_METADATA ? (property.zzb == 4 ? (zzav.zzc) property.zzc : zzav.zzc.zzc_3) : null;
  }

  /**
   * Reads zzv.zzy without a presence test, so an absent value returns the key default zzb rather
   * than null.
   */
  public static com.google.android.libraries.maps.lg.zza getFeatureExtras(zzas feature) {
    zzau.zzg extension = zzau.zza(zzv.zzy);
    feature.zza(extension);
    Object value = feature.zzs_2.zza(extension.zzd);
    if (value == null) {
      value = extension.zzb;
    } else if (extension.zzd.zzd) {
      if (extension.zzd.zzc.zzi == zzem.ENUM) {
        List converted = new ArrayList();
        Iterator iterator = ((List) value).iterator();

        while (iterator.hasNext()) {
          Object element = iterator.next();
          converted.add(extension.zza(element));
        }

        value = converted;
      }
    } else {
      value = extension.zza(value);
    }

    return (com.google.android.libraries.maps.lg.zza) value;
  }

  /**
   * Returns the zzv.zzz_2 record, or null when absent. getFeatureId and getFeatureLatLng read this
   * same key without the presence test, and so fall back to its default there.
   */
  public static com.google.android.libraries.maps.lf.zze getFeatureDescriptor(zzas feature) {
    zzau.zzg descriptorExtension = zzau.zza(zzv.zzz_2);
    feature.zza(descriptorExtension);
    zzam extensions = feature.zzs_2;
    zzap descriptor = descriptorExtension.zzd;
    if (descriptor.zzd()) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    if (extensions.zza.get(descriptor) != null) {
      zzau.zzg extension = zzau.zza(zzv.zzz_2);
      feature.zza(extension);
      Object value = feature.zzs_2.zza(extension.zzd);
      if (value == null) {
        value = extension.zzb;
      } else if (extension.zzd.zzd) {
        if (extension.zzd.zzc.zzi == zzem.ENUM) {
          List converted = new ArrayList();
          Iterator iterator = ((List) value).iterator();

          while (iterator.hasNext()) {
            Object element = iterator.next();
            converted.add(extension.zza(element));
          }

          value = converted;
        }
      } else {
        value = extension.zza(value);
      }

      return (com.google.android.libraries.maps.lf.zze) value;
    } else {
      return null;
    }
  }

  /**
   * Returns the zzv.zzM record, or null when absent. getFeatureDetailList reads the same key but
   * falls back to the default and returns only its zza list.
   */
  public static com.google.android.libraries.maps.kz.zze getFeatureAttribution(zzas feature) {
    zzau.zzg detailsExtension = zzau.zza(zzv.zzM);
    feature.zza(detailsExtension);
    zzam extensions = feature.zzs_2;
    zzap descriptor = detailsExtension.zzd;
    if (descriptor.zzd()) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    if (extensions.zza.get(descriptor) != null) {
      zzau.zzg extension = zzau.zza(zzv.zzM);
      feature.zza(extension);
      Object value = feature.zzs_2.zza(extension.zzd);
      if (value == null) {
        value = extension.zzb;
      } else if (extension.zzd.zzd) {
        if (extension.zzd.zzc.zzi == zzem.ENUM) {
          List converted = new ArrayList();
          Iterator iterator = ((List) value).iterator();

          while (iterator.hasNext()) {
            Object element = iterator.next();
            converted.add(extension.zza(element));
          }

          value = converted;
        }
      } else {
        value = extension.zza(value);
      }

      return (com.google.android.libraries.maps.kz.zze) value;
    } else {
      return null;
    }
  }

  /**
   * Returns what withFeatureData stored under zzv.zzF, or null when nothing was stored.
   */
  public static com.google.android.libraries.maps.lf.zzg getFeatureSpec(zzas feature) {
    zzau.zzg specExtension = zzau.zza(zzv.zzF);
    feature.zza(specExtension);
    zzam extensions = feature.zzs_2;
    zzap descriptor = specExtension.zzd;
    if (descriptor.zzd()) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    if (extensions.zza.get(descriptor) != null) {
      zzau.zzg extension = zzau.zza(zzv.zzF);
      feature.zza(extension);
      Object value = feature.zzs_2.zza(extension.zzd);
      if (value == null) {
        value = extension.zzb;
      } else if (extension.zzd.zzd) {
        if (extension.zzd.zzc.zzi == zzem.ENUM) {
          List converted = new ArrayList();
          Iterator iterator = ((List) value).iterator();

          while (iterator.hasNext()) {
            Object element = iterator.next();
            converted.add(extension.zza(element));
          }

          value = converted;
        }
      } else {
        value = extension.zza(value);
      }

      return (com.google.android.libraries.maps.lf.zzg) value;
    } else {
      return null;
    }
  }

  /**
   * Returns the zzv.zzH value cast to zzbo, or null when absent.
   */
  public static zzbo getFeatureStyle(zzas feature) {
    zzau.zzg styleExtension = zzau.zza(zzv.zzH);
    feature.zza(styleExtension);
    zzam extensions = feature.zzs_2;
    zzap descriptor = styleExtension.zzd;
    if (descriptor.zzd()) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    if (extensions.zza.get(descriptor) != null) {
      zzau.zzg extension = zzau.zza(zzv.zzH);
      feature.zza(extension);
      Object value = feature.zzs_2.zza(extension.zzd);
      if (value == null) {
        value = extension.zzb;
      } else if (extension.zzd.zzd) {
        if (extension.zzd.zzc.zzi == zzem.ENUM) {
          List converted = new ArrayList();
          Iterator iterator = ((List) value).iterator();

          while (iterator.hasNext()) {
            Object element = iterator.next();
            converted.add(extension.zza(element));
          }

          value = converted;
        }
      } else {
        value = extension.zza(value);
      }

      return (zzbo) value;
    } else {
      return null;
    }
  }

  /**
   * Returns the zzv.zzG value cast to the lb.zzc.zza type, or null when absent.
   */
  public static com.google.android.libraries.maps.lb.zzc.zza getFeatureKind(zzas feature) {
    zzau.zzg kindExtension = zzau.zza(zzv.zzG);
    feature.zza(kindExtension);
    zzam extensions = feature.zzs_2;
    zzap descriptor = kindExtension.zzd;
    if (descriptor.zzd()) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    if (extensions.zza.get(descriptor) != null) {
      zzau.zzg extension = zzau.zza(zzv.zzG);
      feature.zza(extension);
      Object value = feature.zzs_2.zza(extension.zzd);
      if (value == null) {
        value = extension.zzb;
      } else if (extension.zzd.zzd) {
        if (extension.zzd.zzc.zzi == zzem.ENUM) {
          List converted = new ArrayList();
          Iterator iterator = ((List) value).iterator();

          while (iterator.hasNext()) {
            Object element = iterator.next();
            converted.add(extension.zza(element));
          }

          value = converted;
        }
      } else {
        value = extension.zza(value);
      }

      return (com.google.android.libraries.maps.lb.zzc.zza) value;
    } else {
      return null;
    }
  }

  /**
   * Reads zzv.zzL without the presence test that getFeatureMetadata uses, so a missing value is
   * judged by the key default's flags instead of throwing on null.
   */
  public static boolean isFeatureComplete(zzas feature) {
    zzau.zzg extension = zzau.zza(zzv.zzL);
    feature.zza(extension);
    Object value = feature.zzs_2.zza(extension.zzd);
    if (value == null) {
      value = extension.zzb;
    } else if (extension.zzd.zzd) {
      if (extension.zzd.zzc.zzi == zzem.ENUM) {
        List converted = new ArrayList();
        Iterator iterator = ((List) value).iterator();

        while (iterator.hasNext()) {
          Object element = iterator.next();
          converted.add(extension.zza(element));
        }

        value = converted;
      }
    } else {
      value = extension.zza(value);
    }

    zzag metadata = (zzag) value;
    // Both bit 1 and bit 2 of zza must be set. For example, zza = 3 gives true, while zza = 1 or
    // zza = 2 gives false.
    return (metadata.zza & 1) != 0 && (metadata.zza & 2) != 0;
  }

  public static boolean isFlagSet(zzas feature) {
    // The constant 4 is passed as the value and the feature's zzg as the mask. The order does not
    // matter for AND, so this is true whenever zzg has bit 4 set.
    return hasBit(4, feature.zzg);
  }

  /**
   * Shared by getFeatureShape, hasFeatureDisplayFlag, the enum tests and getFriendLabelMetadata.
   * It has no presence test, so every caller gets the key default when nothing is stored, never
   * null.
   */
  private static zzav.zze getFeatureProperty(zzas feature) {
    zzau.zzg extension = zzau.zza(zzav.zza_5);
    feature.zza(extension);
    Object value = feature.zzs_2.zza(extension.zzd);
    if (value == null) {
      value = extension.zzb;
    } else if (extension.zzd.zzd) {
      if (extension.zzd.zzc.zzi == zzem.ENUM) {
        List converted = new ArrayList();
        Iterator iterator = ((List) value).iterator();

        while (iterator.hasNext()) {
          Object element = iterator.next();
          converted.add(extension.zza(element));
        }

        value = converted;
      }
    } else {
      value = extension.zza(value);
    }

    return (zzav.zze) value;
  }

  /**
   * Returns true when any bit is common to both arguments. For example, hasBit(4, 6) is true
   * because 4 & 6 = 4, while hasBit(4, 3) is false because 4 & 3 = 0.
   */
  public static boolean hasBit(int value, int mask) {
    return (value & mask) != 0;
  }

  // Builds the label placement layouts; the results are not kept.
  static {
    // Builds three layouts, each a list of placements. Each placement sets an anchor number in
    // zzb_5 (marked by bit 1 of zza) and a justification number in zzc (marked by bit 2). The
    // justification matches the side named first in the anchor: RIGHT anchors get RIGHT_JUSTIFY,
    // LEFT anchors LEFT_JUSTIFY, and CENTER anchors CENTER_JUSTIFY.
    zzav.zzg.zza layoutBuilder = (zzav.zzg.zza) zzav.zzg.zzb.zzf();
    zzav.zzf.zza placementBuilder = (zzav.zzf.zza) zzav.zzf.zzd.zzf();
    zzas.zzb anchor = zzas.zzb.CENTER_RIGHT_TO_CENTER_LEFT;
    // When zzc_3 is set, zzb() is called and the flag is cleared before zzb_4 is read and written,
    // so each write goes to the instance that exists after that call. This guard comes before
    // every field write in the block.
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    zzav.zzf placement = (zzav.zzf) placementBuilder.zzb_4;
    // The anchor and justification are each stored as their getNumber() values. The matching bit
    // in zza is set alongside each, so both fields count as set.
    placement.zzb_5 = anchor.getNumber();
    placement.zza |= 1;
    com.google.android.libraries.maps.lc.zzaq.zzb justification = com.google.android.libraries.maps.lc.zzaq.zzb.RIGHT_JUSTIFY;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzc = justification.getNumber();
    placement.zza |= 2;
    // Each finished placement builder is appended to the layout through zza, and a fresh placement
    // builder is then taken from zzav.zzf.zzd.zzf().
    layoutBuilder = layoutBuilder.zza(placementBuilder);
    placementBuilder = (zzav.zzf.zza) zzav.zzf.zzd.zzf();
    anchor = zzas.zzb.CENTER_LEFT_TO_CENTER_RIGHT;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzb_5 = anchor.getNumber();
    placement.zza |= 1;
    justification = com.google.android.libraries.maps.lc.zzaq.zzb.LEFT_JUSTIFY;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzc = justification.getNumber();
    placement.zza |= 2;
    layoutBuilder = layoutBuilder.zza(placementBuilder);
    placementBuilder = (zzav.zzf.zza) zzav.zzf.zzd.zzf();
    anchor = zzas.zzb.BOTTOM_RIGHT_TO_TOP_RIGHT;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzb_5 = anchor.getNumber();
    placement.zza |= 1;
    justification = com.google.android.libraries.maps.lc.zzaq.zzb.RIGHT_JUSTIFY;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzc = justification.getNumber();
    placement.zza |= 2;
    layoutBuilder = layoutBuilder.zza(placementBuilder);
    placementBuilder = (zzav.zzf.zza) zzav.zzf.zzd.zzf();
    anchor = zzas.zzb.BOTTOM_LEFT_TO_TOP_LEFT;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzb_5 = anchor.getNumber();
    placement.zza |= 1;
    justification = com.google.android.libraries.maps.lc.zzaq.zzb.LEFT_JUSTIFY;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzc = justification.getNumber();
    placement.zza |= 2;
    // The first layout takes its fourth and last placement here before zzg() builds it. It holds
    // four placements: center right, center left, bottom right and bottom left.
    zzav.zzg firstLayout = (zzav.zzg) layoutBuilder.zza(placementBuilder).zzg();
    // A fresh layout builder starts the second layout, which repeats the first layout's four
    // placements and adds top-right and top-left ones, for six in all.
    layoutBuilder = (zzav.zzg.zza) zzav.zzg.zzb.zzf();
    placementBuilder = (zzav.zzf.zza) zzav.zzf.zzd.zzf();
    anchor = zzas.zzb.CENTER_RIGHT_TO_CENTER_LEFT;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzb_5 = anchor.getNumber();
    placement.zza |= 1;
    justification = com.google.android.libraries.maps.lc.zzaq.zzb.RIGHT_JUSTIFY;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzc = justification.getNumber();
    placement.zza |= 2;
    layoutBuilder = layoutBuilder.zza(placementBuilder);
    placementBuilder = (zzav.zzf.zza) zzav.zzf.zzd.zzf();
    anchor = zzas.zzb.CENTER_LEFT_TO_CENTER_RIGHT;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzb_5 = anchor.getNumber();
    placement.zza |= 1;
    justification = com.google.android.libraries.maps.lc.zzaq.zzb.LEFT_JUSTIFY;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzc = justification.getNumber();
    placement.zza |= 2;
    layoutBuilder = layoutBuilder.zza(placementBuilder);
    placementBuilder = (zzav.zzf.zza) zzav.zzf.zzd.zzf();
    anchor = zzas.zzb.BOTTOM_RIGHT_TO_TOP_RIGHT;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzb_5 = anchor.getNumber();
    placement.zza |= 1;
    justification = com.google.android.libraries.maps.lc.zzaq.zzb.RIGHT_JUSTIFY;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzc = justification.getNumber();
    placement.zza |= 2;
    layoutBuilder = layoutBuilder.zza(placementBuilder);
    placementBuilder = (zzav.zzf.zza) zzav.zzf.zzd.zzf();
    anchor = zzas.zzb.BOTTOM_LEFT_TO_TOP_LEFT;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzb_5 = anchor.getNumber();
    placement.zza |= 1;
    justification = com.google.android.libraries.maps.lc.zzaq.zzb.LEFT_JUSTIFY;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzc = justification.getNumber();
    placement.zza |= 2;
    layoutBuilder = layoutBuilder.zza(placementBuilder);
    placementBuilder = (zzav.zzf.zza) zzav.zzf.zzd.zzf();
    anchor = zzas.zzb.TOP_RIGHT_TO_BOTTOM_RIGHT;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzb_5 = anchor.getNumber();
    placement.zza |= 1;
    justification = com.google.android.libraries.maps.lc.zzaq.zzb.RIGHT_JUSTIFY;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzc = justification.getNumber();
    placement.zza |= 2;
    layoutBuilder = layoutBuilder.zza(placementBuilder);
    placementBuilder = (zzav.zzf.zza) zzav.zzf.zzd.zzf();
    anchor = zzas.zzb.TOP_LEFT_TO_BOTTOM_LEFT;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzb_5 = anchor.getNumber();
    placement.zza |= 1;
    justification = com.google.android.libraries.maps.lc.zzaq.zzb.LEFT_JUSTIFY;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzc = justification.getNumber();
    placement.zza |= 2;
    // The sixth placement, TOP_LEFT_TO_BOTTOM_LEFT with left justify, is appended as zzg() builds
    // the second layout.
    zzav.zzg secondLayout = (zzav.zzg) layoutBuilder.zza(placementBuilder).zzg();
    layoutBuilder = (zzav.zzg.zza) zzav.zzg.zzb.zzf();
    placementBuilder = (zzav.zzf.zza) zzav.zzf.zzd.zzf();
    anchor = zzas.zzb.CENTER_LEFT_TO_CENTER_RIGHT;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzb_5 = anchor.getNumber();
    placement.zza |= 1;
    justification = com.google.android.libraries.maps.lc.zzaq.zzb.LEFT_JUSTIFY;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzc = justification.getNumber();
    placement.zza |= 2;
    layoutBuilder = layoutBuilder.zza(placementBuilder);
    placementBuilder = (zzav.zzf.zza) zzav.zzf.zzd.zzf();
    anchor = zzas.zzb.CENTER_RIGHT_TO_CENTER_LEFT;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzb_5 = anchor.getNumber();
    placement.zza |= 1;
    justification = com.google.android.libraries.maps.lc.zzaq.zzb.RIGHT_JUSTIFY;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzc = justification.getNumber();
    placement.zza |= 2;
    layoutBuilder = layoutBuilder.zza(placementBuilder);
    placementBuilder = (zzav.zzf.zza) zzav.zzf.zzd.zzf();
    // The third layout adds two vertical anchors after the center-left and center-right pair, both
    // with CENTER_JUSTIFY.
    anchor = zzas.zzb.BOTTOM_CENTER_TO_TOP_CENTER;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzb_5 = anchor.getNumber();
    placement.zza |= 1;
    justification = com.google.android.libraries.maps.lc.zzaq.zzb.CENTER_JUSTIFY;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzc = justification.getNumber();
    placement.zza |= 2;
    layoutBuilder = layoutBuilder.zza(placementBuilder);
    placementBuilder = (zzav.zzf.zza) zzav.zzf.zzd.zzf();
    anchor = zzas.zzb.TOP_CENTER_TO_BOTTOM_CENTER;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzb_5 = anchor.getNumber();
    placement.zza |= 1;
    justification = com.google.android.libraries.maps.lc.zzaq.zzb.CENTER_JUSTIFY;
    if (placementBuilder.zzc_3) {
      placementBuilder.zzb();
      placementBuilder.zzc_3 = false;
    }

    placement = (zzav.zzf) placementBuilder.zzb_4;
    placement.zzc = justification.getNumber();
    placement.zza |= 2;
    // The third layout is completed with four placements. The order of appends fixes the order of
    // placements in every layout.
    zzav.zzg thirdLayout = (zzav.zzg) layoutBuilder.zza(placementBuilder).zzg();
  }
}
