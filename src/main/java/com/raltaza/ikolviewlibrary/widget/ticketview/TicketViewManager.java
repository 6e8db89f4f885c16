/*
 * Lazily created, process-wide holder of one AQuery ImageOptions, with file and memory caching on
 * and a preset bitmap decoded from a drawable id. Only the first getInstance call's context and id
 * take effect.
 */
package com.raltaza.ikolviewlibrary.widget.ticketview;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.androidquery.callback.ImageOptions;

public class TicketViewManager {
   private static TicketViewManager instance;
   private ImageOptions opt;
   public String customVar;

   public static TicketViewManager getInstance(Context context, int id) {
      if (instance == null) {
         instance = new TicketViewManager(context, id);
      }

      return instance;
   }

   public ImageOptions getOpt() {

      return opt;
   }

   private TicketViewManager(Context context, int id) {
      opt = new ImageOptions();
      opt.fileCache = true;
      opt.memCache = true;
      // The preset bitmap is what AQuery shows in the image view while a remote image is still
      // loading.
      opt.preset = BitmapFactory.decodeResource(context.getResources(), id);
   }

}
