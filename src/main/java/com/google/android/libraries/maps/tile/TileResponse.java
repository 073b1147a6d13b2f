/*
 * Holds one painted region from a reply, together with its status and the client version, locale
 * and region ids of the batch that produced it. getImageBytes returns the region's payload bytes.
 * When the content type starts with "image/" and the zzl.zzc extension is present on zzg, the
 * payload is prefixed with a header that zzaj.zza writes from the zza values of the extension's
 * entries and the current year.
 */
package com.google.android.libraries.maps.tile;

import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.libraries.maps.cf.zzaj;
import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.il.zzdv;
import com.google.android.libraries.maps.le.zzl;
import com.google.android.libraries.maps.lv.zzam;
import com.google.android.libraries.maps.lv.zzap;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzem;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A tile response.
 */
public final class TileResponse {
   public final com.google.android.libraries.maps.le.zzx response;
   public final com.google.android.libraries.maps.le.zzx.zza status;
   public final String clientVersion;
   public final zzcv<Integer> regionIds;
   public final String locale;

   public TileResponse(com.google.android.libraries.maps.le.zzx response, com.google.android.libraries.maps.le.zzx.zza status, String clientVersion, String locale, zzcv<Integer> regionIds) {
      this.response = response;
      this.status = status;
      this.clientVersion = clientVersion;
      this.locale = locale;
      this.regionIds = regionIds;
   }

   public final byte[] getImageBytes(zzak tileType) {
      if (this.response.zzh.startsWith("image/")) {
         // A missing zzg falls back to a default instance, so the extension lookup below never
         // works on null.
         zzau.zze paint = this.response.zzg == null ? com.google.android.libraries.maps.me.zza.zza_6 : this.response.zzg;
         zzau.zzg extension = zzau.zza(zzl.zzc);
         paint.zza(extension);
         zzam fieldSet = paint.zzs_2;
         zzap descriptor = extension.zzd;
         // The presence check below only works for non-repeated extensions, so a repeated one is
         // rejected with IllegalArgumentException.
         if (descriptor.zzd()) {
            throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
         }
         if (fieldSet.zza.get(descriptor) != null) {
            zzau.zze paint1 = this.response.zzg == null ? com.google.android.libraries.maps.me.zza.zza_6 : this.response.zzg;
            zzau.zzg extension1 = zzau.zza(zzl.zzc);
            paint1.zza(extension1);
            Object metadata = paint1.zzs_2.zza(extension1.zzd);
            // An absent value falls back to the extension's default zzb. A repeated enum value is
            // converted element by element, and a single value is converted once.
            if (metadata == null) {
               metadata = extension1.zzb;
            } else if (extension1.zzd.zzd) {
               if (extension1.zzd.zzc.zzi == zzem.ENUM) {
                  List converted = new ArrayList<>();
                  for (Object value : (List) metadata) {
                     converted.add(extension1.zza(value));
                  }
                  metadata = converted;
               }
            } else {
               metadata = extension1.zza(metadata);
            }

            List entries = ((zzl) metadata).zza_6;
            int size = entries.size();
            zzdv entryNames = new zzdv<>();
            for (int i = 0; i < size; i++) {
               entryNames.zza(((com.google.android.libraries.maps.le.zzj) entries.get(i)).zza);
            }

            // Calendar field 1 is YEAR, so the header depends on the current year in the default
            // calendar.
            int year = Calendar.getInstance().get(1);
            try {
               ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
               DataOutputStream dataStream = new DataOutputStream(outputStream);
               // For the zzb_4 tile type the entry values go in the second array argument; for any
               // other type they go in the first.
               if (tileType == zzak.zzb_4) {
                  zzaj.zza(new String[0],
                          (String[]) entryNames.zza().toArray(new String[0]), year, dataStream);
               } else {
                  zzaj.zza((String[]) entryNames.zza().toArray(new String[0]),
                          new String[0], year, dataStream);
               }
               // The result is header followed by payload. For example, a 20-byte header and a
               // 1000-byte payload give 1020 bytes, with the payload starting at offset 20.
               byte[] imageBytes = new byte[outputStream.size() + this.response.zzc.zzb()];
               System.arraycopy(outputStream.toByteArray(), 0, imageBytes, 0, outputStream.size());
               System.arraycopy(this.response.zzc.zzc(), 0, imageBytes, outputStream.size(), this.response.zzc.zzb());
               return imageBytes;
            } catch (IOException ignored) {
               // If writing the header throws IOException, the raw payload is returned without a
               // header.
               return this.response.zzc.zzc();
            }
         }
      }
      return this.response.zzc.zzc();
   }
}
