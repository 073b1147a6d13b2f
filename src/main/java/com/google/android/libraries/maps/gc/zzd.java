/*
 * Links Android views to visual-element protos. zza(View, zzao) reads the zzah stored under tag
 * key zza. When a VE id is found on the view or an ancestor, it copies that id into the element's
 * proto. A view without an element is tagged with a new one for the activation's VE type. A view
 * whose element already has a different type makes the method throw. zza(zzn, key) builds a view
 * proto from the page state's key path and an optional second key path.
 */
package com.google.android.libraries.maps.gc;

import android.view.View;
import android.view.ViewParent;

import com.google.android.libraries.maps.gh.zzah;
import com.google.android.libraries.maps.gh.zzak;
import com.google.android.libraries.maps.gh.zzao;
import com.google.android.libraries.maps.gh.zzn;
import com.google.android.libraries.maps.ij.zzab;
import com.google.android.libraries.maps.ij.zzae;
import com.google.android.libraries.maps.ij.zzas;
import com.google.android.libraries.maps.iz.zzaa;
import com.google.android.libraries.maps.jb.zzi;
import com.google.android.libraries.maps.jd.zzg;

/**
 * This class sets VE types as Android View tags and builds VE proto data.
 */
public final class zzd {
  /**
   * Tag key under which each view's zzah is stored and read.
   */
  private static final int zza = com.google.android.libraries.maps.ag.zzb.zzb;

  /**
   * Attach the page activation's VE type to its root view if it is not already set, and check
   * that an already set VE type matches it.
   */
  public static void zza(View root, zzao activation) {
    zzaa veType = activation.zzb();
    if (root != null)
    {
      com.google.android.libraries.maps.aw.zza rootTag = (com.google.android.libraries.maps.aw.zza) root.getTag(com.google.android.libraries.maps.aw.zzb.zza);
      zzah visualElement = (zzah) root.getTag(zza);
      boolean sameType = true;

      // The ancestor id lookup only happens for views that already carry an element.
      if (visualElement != null) {
        // Find the VE id on the view or on its nearest ancestor that has one.
        Integer parentId = (Integer) root.getTag(com.google.android.libraries.maps.ag.zzb.zza);
        // Stops at the first ancestor whose tag is non-null; ancestors that are not Views are
        // skipped but still climbed through.
        for (ViewParent parent = root.getParent(); parent != null && parentId == null; parent = parent.getParent()) {
          if (parent instanceof View) {
            parentId = (Integer) ((View) parent).getTag(com.google.android.libraries.maps.ag.zzb.zza);
          }
        }
        // Add the found ID to the VisualElement.
        if (parentId != null) {
          zzg.zza elementProtoBuilder;
          // Starts from an empty proto builder when the element has none, otherwise from a builder
          // seeded with its current proto.
          if (visualElement.zze() == null) {
            elementProtoBuilder = (zzg.zza) zzg.zzm.zzf();
          } else {
            zzg elementProto = visualElement.zze();
            elementProtoBuilder = (zzg.zza) zzg.zzm.zza(elementProto);
          }
          zzak visualElementBuilder = zzah.zza(visualElement);
          com.google.android.libraries.maps.jd.zzc.zza veDataBuilder = (com.google.android.libraries.maps.jd.zzc.zza) com.google.android.libraries.maps.jd.zzc.zzc_3.zzf();
          int id = parentId;
          // Before each field write, a builder with zzc_3 set runs zzb() and clears the flag, so
          // the write lands in its own instance zzb_4; the same step repeats before every write
          // below.
          if (veDataBuilder.zzc_3) {
            veDataBuilder.zzb();
            veDataBuilder.zzc_3 = false;
          }
          com.google.android.libraries.maps.jd.zzc veDataInstance = (com.google.android.libraries.maps.jd.zzc) veDataBuilder.zzb_4;
          // Bit 1 of zza marks the id field as present alongside its value.
          veDataInstance.zza |= 1;
          veDataInstance.zzb = id;
          com.google.android.libraries.maps.jd.zzc veData = (com.google.android.libraries.maps.jd.zzc) veDataBuilder.zzg();
          if (elementProtoBuilder.zzc_3) {
            elementProtoBuilder.zzb();
            elementProtoBuilder.zzc_3 = false;
          }
          zzg elementProtoInstance = (zzg) elementProtoBuilder.zzb_4;
          veData.getClass();
          elementProtoInstance.zzi = veData;
          // Bit 0x20000000 marks the zzi field as set, without which the stored VE data would not
          // count as present.
          elementProtoInstance.zza |= 0x20000000;
          // The rebuilt element replaces the local reference only; it is not written back to the
          // view tag.
          visualElement = visualElementBuilder.zza((zzg) elementProtoBuilder.zzg()).zza();
        }
      }

      // If the view has no VisualElement yet, tag it with one for the page's VE type.
      if (visualElement == null) {
        zzae.zza(veType);
        zzah newElement = zzah.zza(veType);
        // The new element is tagged only when zzab.zza reports it differs from zzah.zza_5; either
        // way the method returns here.
        if (!zzab.zza(newElement, zzah.zza_5)) {
          root.setTag(zza, newElement);
        }
        return;
      }

      // VE types are compared by reference, not by equals.
      if (visualElement.zze != veType) {
        sameType = false;
      }
      // Type names fall back to "null" so the message can be built whichever side lacks a type.
      String pageName = activation.getClass().toString();
      String rootTypeName = "null";
      String pageTypeName = veType == null ? "null" : String.valueOf(veType.zza());
      if (visualElement.zze != null) {
        rootTypeName = String.valueOf(visualElement.zze.zza());
      }
      if (!sameType) {
        throw new IllegalStateException(zzas.zza("Fragment %s has a root view with a VE type different than its page activation VE type: page VE type is %s but the root view VE type is %s.",
            pageName, pageTypeName, rootTypeName));
      }
    }
  }

  /**
   * Returns a view proto whose field zzb, with bit 1, holds a resource reference and whose field
   * zzc, with bit 2, holds the key's path; each is set only when its input is non-null.
   */
  public static com.google.android.libraries.maps.jb.zzg zza(zzn pageState, com.google.android.libraries.maps.gg.zza key) {
      com.google.android.libraries.maps.jb.zzg.zza viewProtoBuilder = (com.google.android.libraries.maps.jb.zzg.zza) com.google.android.libraries.maps.jb.zzg.zzd.zzf();

      if (pageState != null) {
          zzi.zza resourceRefBuilder = (zzi.zza) zzi.zze.zzf();
          com.google.android.libraries.maps.gg.zza stateKey = pageState.zza();
          if (stateKey != null) {
              // The state key's string is parsed back into a path; a null result leaves the
              // reference builder empty.
              com.google.android.libraries.maps.jd.zzb.zza path = com.google.android.libraries.maps.gg.zzb.zzb(stateKey.zza_5);
              if (path != null) {
                  if (resourceRefBuilder.zzc_3) {
                      resourceRefBuilder.zzb();
                      resourceRefBuilder.zzc_3 = false;
                  }
                  zzi resourceRefInstance = (zzi) resourceRefBuilder.zzb_4;
                  path.getClass();
                  resourceRefInstance.zzb = path;
                  resourceRefInstance.zza |= 1;
              }
          }

          pageState.zzb();
          pageState.zzc();
          // The reference is attached even when it carries no path, as long as pageState is
          // non-null.
          zzi resourceRef = (zzi) resourceRefBuilder.zzg();
          if (viewProtoBuilder.zzc_3) {
              viewProtoBuilder.zzb();
              viewProtoBuilder.zzc_3 = false;
          }
          com.google.android.libraries.maps.jb.zzg viewProtoInstance = (com.google.android.libraries.maps.jb.zzg) viewProtoBuilder.zzb_4;
          resourceRef.getClass();
          viewProtoInstance.zzb = resourceRef;
          viewProtoInstance.zza |= 1;
      }

      if (key != null) {
          // A key string that parses to null leaves field zzc and bit 2 unset.
          com.google.android.libraries.maps.jd.zzb.zza keyPath = com.google.android.libraries.maps.gg.zzb.zzb(key.zza_5);
          if (keyPath != null) {
              if (viewProtoBuilder.zzc_3) {
                  viewProtoBuilder.zzb();
                  viewProtoBuilder.zzc_3 = false;
              }
              com.google.android.libraries.maps.jb.zzg viewProtoInstance = (com.google.android.libraries.maps.jb.zzg) viewProtoBuilder.zzb_4;
              keyPath.getClass();
              viewProtoInstance.zzc = keyPath;
              viewProtoInstance.zza |= 2;
          }
      }
      return (com.google.android.libraries.maps.jb.zzg) viewProtoBuilder.zzg();
  }
}
