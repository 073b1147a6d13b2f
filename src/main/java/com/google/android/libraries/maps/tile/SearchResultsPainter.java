/*
 * Adds search-result data to an outgoing paint request, changing the builder it is given in place.
 * When the search source has client state with both bit 1 and bit 2 of zza_6 set on the zzae.zza
 * view of that state, it first attaches a viewport state message if one is available. It then
 * finds the first auxiliary layer named "spotlight" or "streaming-result-map" and rebuilds it with
 * a results sub-message that carries the client state, a MAP_SEARCH_RESULTS visibility entry and
 * values taken from the source. Finally it sets a placement filter on the request. If no such
 * layer exists, the request keeps only the viewport message.
 */
package com.google.android.libraries.maps.tile;

import com.google.android.libraries.maps.cf.zzbn;
import com.google.android.libraries.maps.ij.zzae;
import com.google.android.libraries.maps.le.zzf;
import com.google.android.libraries.maps.le.zzk;
import com.google.android.libraries.maps.le.zzr;
import com.google.android.libraries.maps.request2.zzi;
import com.google.android.libraries.maps.lv.zzau;

import java.util.List;

/**
 * Paints the search results layer of a paint request.
 */
public final class SearchResultsPainter implements TilePainter {
   /**
    * Supplies every input read during painting, and it is queried again on each applyPaint call.
    */
   private final zzbn searchSource;

   public SearchResultsPainter(zzbn searchSource) {
      this.searchSource = searchSource;
   }

   @Override
   public final void applyPaint(com.google.android.libraries.maps.ca.zzc aoiId, zzr.zzb paintRequestBuilder) {
      // A null state, or one without both flag bits, leaves the request untouched, since
      // everything below sits inside this condition.
      com.google.android.libraries.maps.lg.zzb clientState = this.searchSource.zza();
      if (clientState != null && (zzae.zza(clientState).zza_6 & 1) != 0 && (zzae.zza(clientState).zza_6 & 2) != 0) {
         // The viewport message is added before the layer search, so it stays on the request even
         // when no results layer is found and the method returns early.
         com.google.android.libraries.maps.jn.zza viewportParameters = this.searchSource.zzb();
         if (viewportParameters != null) {
            com.google.android.libraries.maps.lb.zzb.zza stateBuilder = (com.google.android.libraries.maps.lb.zzb.zza) com.google.android.libraries.maps.lb.zzb.zza.zzf();
            com.google.android.libraries.maps.lb.zzb stateMessage = (com.google.android.libraries.maps.lb.zzb) ((com.google.android.libraries.maps.lb.zzb.zza) stateBuilder.zza(com.google.android.libraries.maps.jn.zza.zzb_5, viewportParameters)).zzg();
            paintRequestBuilder.zza(stateMessage);
         }

         int i = 0;
         int resultsLayerIndex = -1;
         // Walks the layers in order and stops at the first match. For example, with layers [map,
         // aux "spotlight", aux "spotlight"], the index is 1 and the later duplicate is ignored.
         while(true) {
            if (i >= ((zzr) paintRequestBuilder.zzb_4).zzc.size()) {
               if (resultsLayerIndex == -1) {
                  return;
               }

               break;
            }

            zzk layer = paintRequestBuilder.zza(i);
            // A layer type number with no matching enum constant comes back as null and is treated
            // as TYPE_MAP, so such a layer is never chosen.
            zzk.zzb subtype = zzk.zzb.zza(layer.zzb_5);
            if (subtype == null) {
               subtype = zzk.zzb.TYPE_MAP;
            }

            if (subtype == zzk.zzb.TYPE_AUX) {
               String layerId = paintRequestBuilder.zza(i).zzc;
               if (layerId.equals("spotlight") || layerId.equals("streaming-result-map")) {
                  resultsLayerIndex = i;
                  break;
               }
            }

            ++i;
         }

         zzk oldLayerProto = paintRequestBuilder.zza(resultsLayerIndex);
         // The new builder is merged with the existing layer so its current fields survive; only
         // the results field set further down is replaced.
         zzk.zzc newLayerBuilder = (zzk.zzc) oldLayerProto.dynamicMethod(zzau.zzf.NEW_BUILDER, null, null);
         newLayerBuilder.zza(oldLayerProto);
         zzi.zzb resultsLayerBuilder = (zzi.zzb) zzi.zzi_2.zzf();
         // Builders copy their message before the first write.
         if (resultsLayerBuilder.zzc_3) {
            resultsLayerBuilder.zzb();
            resultsLayerBuilder.zzc_3 = false;
         }
         zzi resultsLayer = (zzi) resultsLayerBuilder.zzb_4;
         // getClass() throws NullPointerException on a null value. It is used this way before each
         // message field assignment in this file.
         clientState.getClass();
         resultsLayer.zzc = clientState;
         // Each field write is paired with an OR into zza_6. Here bit 8 goes with zzc, and later
         // bit 1024 with zzg.
         resultsLayer.zza_6 |= 8;

         com.google.android.libraries.maps.lf.zzb.zzb_2 dataLayerVisibility = (com.google.android.libraries.maps.lf.zzb.zzb_2) com.google.android.libraries.maps.lf.zzb.zzd.zzf();
         com.google.android.libraries.maps.lf.zzb.zza dataLayerType = com.google.android.libraries.maps.lf.zzb.zza.MAP_SEARCH_RESULTS;
         if (dataLayerVisibility.zzc_3) {
            dataLayerVisibility.zzb();
            dataLayerVisibility.zzc_3 = false;
         }
         com.google.android.libraries.maps.lf.zzb vis = (com.google.android.libraries.maps.lf.zzb) dataLayerVisibility.zzb_4;
         int number = dataLayerType.getNumber();
         vis.zzb_5 = number;
         vis.zza_6 |= 1;
         com.google.android.libraries.maps.lf.zzb.zzc visibility = com.google.android.libraries.maps.lf.zzb.zzc.zza;
         if (dataLayerVisibility.zzc_3) {
            dataLayerVisibility.zzb();
            dataLayerVisibility.zzc_3 = false;
         }
         com.google.android.libraries.maps.lf.zzb vis2 = (com.google.android.libraries.maps.lf.zzb) dataLayerVisibility.zzb_4;
         visibility.getClass();
         vis2.zzc_3 = visibility;
         vis2.zza_6 |= 2;

         if (resultsLayerBuilder.zzc_3) {
            resultsLayerBuilder.zzb();
            resultsLayerBuilder.zzc_3 = false;
         }
         resultsLayer = (zzi) resultsLayerBuilder.zzb_4;
         // The visibility message is built only after both its type and its visibility have been
         // written, so the finished message holds both.
         com.google.android.libraries.maps.lf.zzb visibilityFinal = (com.google.android.libraries.maps.lf.zzb) dataLayerVisibility.zzg();
         visibilityFinal.getClass();
         resultsLayer.zzg = visibilityFinal;
         resultsLayer.zza_6 |= 1024;

         zzi.zzb resultsLayerBuilder0 = resultsLayerBuilder.zza(this.searchSource.zzh());
         zzi.zza status = this.searchSource.zzg();
         // Without a status from the source, zze and its bit 128 stay unset, rather than being
         // filled with a default.
         if (status != null) {
            if (resultsLayerBuilder0.zzc_3) {
               resultsLayerBuilder0.zzb();
               resultsLayerBuilder0.zzc_3 = false;
            }
            zzi resultsLayer1 = (zzi) resultsLayerBuilder0.zzb_4;
            resultsLayer1.zze = status.getNumber();
            resultsLayer1.zza_6 |= 128;
         }

         if (newLayerBuilder.zzc_3) {
            newLayerBuilder.zzb();
            newLayerBuilder.zzc_3 = false;
         }
         zzk layerProto = (zzk) newLayerBuilder.zzb_4;
         // The results message is built from resultsLayerBuilder0, the builder returned by zza, so
         // it includes whatever that call added.
         final zzi resultsLayerFinal = (zzi) resultsLayerBuilder0.zzg();
         resultsLayerFinal.getClass();
         layerProto.zzg = resultsLayerFinal;
         layerProto.zza_6 |= 32;

         // Writes the rebuilt layer back at the same index, so the order of the layers is
         // unchanged.
         paintRequestBuilder.zza(resultsLayerIndex, newLayerBuilder);
         zzf.zzb filterLayerBuilder = (zzf.zzb) zzf.zzd.zzf();
         if (filterLayerBuilder.zzc_3) {
            filterLayerBuilder.zzb();
            filterLayerBuilder.zzc_3 = false;
         }
         zzf filterLayer = (zzf) filterLayerBuilder.zzb_4;
         filterLayer.zza_6 |= 4;
         filterLayer.zzb = true;
         zzf.zza filterType = zzf.zza.PARTIAL_ZOOM_PLACEMENT_RATE_EIGHTH_ZOOM;
         if (filterLayerBuilder.zzc_3) {
            filterLayerBuilder.zzb();
            filterLayerBuilder.zzc_3 = false;
         }
         zzf filterProto = (zzf) filterLayerBuilder.zzb_4;
         filterProto.zzc = filterType.getNumber();
         filterProto.zza_6 |= 8;
         // Each write to the request itself goes through the same copy guard as the other
         // builders.
         if (paintRequestBuilder.zzc_3) {
            paintRequestBuilder.zzb();
            paintRequestBuilder.zzc_3 = false;
         }
         zzr paintRequest = (zzr) paintRequestBuilder.zzb_4;
         zzf filterLayerFinal = (zzf) filterLayerBuilder.zzg();
         filterLayerFinal.getClass();
         // Replaces any filter the request already carried with the one built here.
         paintRequest.zze = filterLayerFinal;
         paintRequest.zza_6 |= 8;

      }
   }

   @Override
   public final boolean shouldApply(List<TileRequest> tileRequests, TileRequest outstandingTileRequest) {
      // Returns true whatever requests are passed, so this painter is never excluded by this
      // check.
      return true;
   }
}
