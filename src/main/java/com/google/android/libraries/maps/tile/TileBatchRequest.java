/*
 * Turns a non-empty list of tile requests into one paint request, and splits the reply back into
 * one response per tile. The constructor fixes the tile type from the first request and looks up a
 * template for it. It also records the default locale and the client version once.
 * buildPaintRequest copies the template, appends a tile entry for each request, merges in request
 * info with the locale and version, and then lets each painter edit the builder in list order.
 * toTileResponses pairs the reply's regions with the requests by position, so the order in which
 * requests were added is what matches them up.
 */
package com.google.android.libraries.maps.tile;

import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.libraries.maps.fu.zzl;
import com.google.android.libraries.maps.ij.zzad;
import com.google.android.libraries.maps.ij.zzae;
import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.le.zzag;
import com.google.android.libraries.maps.le.zzr;
import com.google.android.libraries.maps.le.zzv;
import com.google.android.libraries.maps.le.zzx;
import com.google.android.libraries.maps.le.zzy;
import com.google.android.libraries.maps.lv.zzau;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Packages tile requests together with painting information (the paint request template and the
 * painters), builds the PaintRequest to send to the tile server and maps the painted regions of the
 * reply back to the tile requests.
 */
public final class TileBatchRequest implements PaintBatch {
   /**
    * Keeps its given order, which is the order of the tile entries in the request and the order
    * used to index replies.
    */
   private final zzcv<TileRequest> tileRequests;
   private final zzcv<TilePainter> painters;
   /**
    * May be null. The constructor accepts that, and the two methods that use it throw
    * IllegalArgumentException instead.
    */
   private final zzr paintTemplate;
   private final String locale;
   private final String clientVersion;
   private final zzak tileType;

   public TileBatchRequest(List<TileRequest> tileRequests, zzcv<TilePainter> painters, PaintRequestFactory paintTemplates, com.google.android.libraries.maps.eo.zza version) {
      // This check runs before get(0) below, which would otherwise fail on an empty list.
      zzae.zza(!tileRequests.isEmpty(), "No tile requests specified when creating a batch request");
      this.tileRequests = zzcv.zza(tileRequests);
      this.painters = painters;
      // Only the first request decides the tile type and template. The types of the other requests
      // are not examined here.
      this.tileType = tileRequests.get(0).tileType;
      this.paintTemplate = paintTemplates.getPaintTemplate(this.tileType.zzC);
      // Read once here, so a later change to the default locale does not reach requests built by
      // this batch.
      this.locale = zzl.zza(Locale.getDefault());
      this.clientVersion = version.zza();
   }

   @Override
   public final zzr buildPaintRequest() {
      zzae.zza(!this.tileRequests.isEmpty(), "No tile requests present in the batch. Can't create a PaintRequest.");
      zzr paintTemplate = this.paintTemplate;
      if (paintTemplate == null) {
         String tileType = String.valueOf(this.tileType);
         // The capacity of 53 is the length of the fixed message prefix, trailing space included,
         // so the buffer is sized to hold prefix plus type text.
         throw new IllegalArgumentException((new StringBuilder(53 + String.valueOf(tileType).length())).append("No paint request template found for given tile type: ").append(tileType).toString());
      } else {
         // A fresh builder merged from the template, so writes below go to a copy and leave the
         // shared template as it was.
         zzr.zzb paintRequestBuilder = (zzr.zzb) paintTemplate.dynamicMethod(zzau.zzf.NEW_BUILDER, null, null);
         paintRequestBuilder.zza(paintTemplate);
         // Builders copy their message before the first write.
         if (paintRequestBuilder.zzc_3) {
            paintRequestBuilder.zzb();
            paintRequestBuilder.zzc_3 = false;
         }
         ((zzr) paintRequestBuilder.zzb_4).zzb_5 = zzr.zzk();

         // Requests are appended in list order; toTileResponses later pairs regions with requests
         // using this same index order.
         for(TileRequest tileRequest : this.tileRequests) {
            zzag.zza tileReq = (zzag.zza) zzag.zzg.zzf();
            com.google.android.libraries.maps.lq.zzb.zza location = (com.google.android.libraries.maps.lq.zzb.zza) com.google.android.libraries.maps.lq.zzb.zze.zzf();
            // The three coordinates fill zzb_5, zzc and zzd of the location, with presence bits 1,
            // 2 and 4.
            int i = tileRequest.coords.zza;
            if (location.zzc_3) {
               location.zzb();
               location.zzc_3 = false;
            }
            com.google.android.libraries.maps.lq.zzb locationProto = (com.google.android.libraries.maps.lq.zzb) location.zzb_4;
            locationProto.zza |= 1;
            locationProto.zzb_5 = i;
            int i0 = tileRequest.coords.zzb;
            if (location.zzc_3) {
               location.zzb();
               location.zzc_3 = false;
            }
            locationProto = (com.google.android.libraries.maps.lq.zzb) location.zzb_4;
            locationProto.zza |= 2;
            locationProto.zzc = i0;
            int i1 = tileRequest.coords.zzc;
            if (location.zzc_3) {
               location.zzb();
               location.zzc_3 = false;
            }
            locationProto = (com.google.android.libraries.maps.lq.zzb) location.zzb_4;
            locationProto.zza |= 4;
            locationProto.zzd = i1;
            com.google.android.libraries.maps.lq.zzb tileLoc = (com.google.android.libraries.maps.lq.zzb) location.zzg();
            if (tileReq.zzc_3) {
               tileReq.zzb();
               tileReq.zzc_3 = false;
            }
            zzag tileReqProto = (zzag) tileReq.zzb_4;
            tileLoc.getClass();
            tileReqProto.zzb = tileLoc;
            tileReqProto.zza |= 1;
            String etag = tileRequest.etag;
            if (tileReq.zzc_3) {
               tileReq.zzb();
               tileReq.zzc_3 = false;
            }
            tileReqProto = (zzag) tileReq.zzb_4;
            // A request with a null etag makes getClass() throw NullPointerException, which stops
            // the whole build.
            etag.getClass();
            tileReqProto.zza |= 32;
            tileReqProto.zzf = etag;
            paintRequestBuilder.zza((zzag) tileReq.zzg());
         }

         zzv.zza protoBuilder;
         String locale;
         String clientVersion;
         zzr paintRequest = (zzr) paintRequestBuilder.zzb_4;
         // If the template has no request info, the zzv default instance is used. Otherwise the
         // template's info is merged in, so its other fields are kept while locale and version are
         // overwritten.
         zzau tileRequestInfo = paintRequest.zzd == null ? zzv.zzf : paintRequest.zzd;
         zzau.zza infoBuilder = (zzau.zza) tileRequestInfo.dynamicMethod(zzau.zzf.NEW_BUILDER, null, null);
         infoBuilder.zza(tileRequestInfo);
         protoBuilder = (zzv.zza) infoBuilder;
         locale = this.locale;
         if (protoBuilder.zzc_3) {
            protoBuilder.zzb();
            protoBuilder.zzc_3 = false;
         }
         zzv infoProto = (zzv) protoBuilder.zzb_4;
         locale.getClass();
         infoProto.zza |= 1;
         infoProto.zzb = locale;
         clientVersion = this.clientVersion;
         if (protoBuilder.zzc_3) {
            protoBuilder.zzb();
            protoBuilder.zzc_3 = false;
         }
         infoProto = (zzv) protoBuilder.zzb_4;
         clientVersion.getClass();
         infoProto.zza |= 2;
         infoProto.zzc = clientVersion;
         zzv requestInfo = (zzv) protoBuilder.zzg();
         if (paintRequestBuilder.zzc_3) {
            paintRequestBuilder.zzb();
            paintRequestBuilder.zzc_3 = false;
         }
         paintRequest = (zzr) paintRequestBuilder.zzb_4;
         requestInfo.getClass();
         paintRequest.zzd = requestInfo;
         paintRequest.zza_6 |= 2;

         // Only the zzj tile type passes along the first request's zzd value; every painter
         // receives null for other types.
         com.google.android.libraries.maps.ca.zzc aoiData = this.tileType == zzak.zzj ? this.tileRequests.get(0).coords.zzd : null;
         // Painters run after the tile entries and request info are in place. Each one sees the
         // edits of the painters before it.
         for(TilePainter tilePainter : this.painters) {
            tilePainter.applyPaint(aoiData, paintRequestBuilder);
         }

         return (zzr) paintRequestBuilder.zzg();
      }
   }

   @Override
   public final List<zzad<TileRequest, TileResponse>> toTileResponses(zzy painterResp) {
      // Needs exactly one painted region per tile request. For example, three regions for four
      // requests fails this check instead of leaving a request unmatched.
      zzae.zza(painterResp.zza.size() == this.tileRequests.size(), "The received painted region list does not contain same number of painted regions as expected. Expected: (%s) Received: (%s)", this.tileRequests.size(), painterResp.zza.size());

      List<zzad<TileRequest, TileResponse>> result = new ArrayList<>();

      for(int i = 0; i < painterResp.zza.size(); ++i) {
         zzx paintedRegion = painterResp.zza.get(i);
         // A status number with no enum constant becomes STATUS_OK.
         zzx.zza paintedRegionStatus = zzx.zza.zza(paintedRegion.zzb);
         if (paintedRegionStatus == null) {
            paintedRegionStatus = zzx.zza.STATUS_OK;
         }

         if (paintedRegionStatus == zzx.zza.STATUS_BAD_REQUEST || paintedRegionStatus == zzx.zza.STATUS_SERVER_ERROR) {
            paintedRegionStatus = zzx.zza.zza(paintedRegion.zzb);
            if (paintedRegionStatus == null) {
               paintedRegionStatus = zzx.zza.STATUS_OK;
            }

            TileRequest tileRequest = this.tileRequests.get(i);
         }

         // Checked again here because the region ids below come from the template.
         zzr paintTemplate = this.paintTemplate;
         if (paintTemplate == null) {
            String tileType = String.valueOf(this.tileType);
            throw new IllegalArgumentException((new StringBuilder(56 + tileType.length())).append("A paint request template not found for given tile type: ").append(tileType).toString());
         }

         // Every response in the batch gets region ids taken from the same template field.
         zzcv<Integer> regionIds = zzcv.zza(paintTemplate.zzi);
         TileRequest tileRequest = this.tileRequests.get(i);
         String clientVersion = this.clientVersion;
         String locale = this.locale;
         // Region i is paired with request i, together with the locale and version recorded when
         // the batch was created.
         result.add(zzad.zza(tileRequest, new TileResponse(paintedRegion, paintedRegionStatus, clientVersion, locale, regionIds)));
      }
      return result;
   }

   @Override
   public final List<TileRequest> getTileRequests() {
      return this.tileRequests;
   }
}
