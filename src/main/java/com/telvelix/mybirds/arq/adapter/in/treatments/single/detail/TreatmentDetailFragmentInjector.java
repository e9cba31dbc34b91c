/*
 * Static setters that assign a given presenter or router straight into a detail fragment's
 * package-private fields.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.single.detail;

import app.nav.Router;

public abstract class TreatmentDetailFragmentInjector {

   public static void injectPresenter(TreatmentDetailFragment target, TreatmentDetailPresenter p) {
      target.presenter = p;
   }
   public static void injectRouter(TreatmentDetailFragment target, Router p) {
      target.router = p;
   }

}
