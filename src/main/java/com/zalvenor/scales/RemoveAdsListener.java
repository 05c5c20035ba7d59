/*
 * Handles the Remove Ads button. A change event asks the platform to purchase "remove_ads", and
 * does nothing once game.adsRemoved is set.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class RemoveAdsListener extends ChangeListener {

   final HelpScreen screen;
   private final ScalesGame game;

   RemoveAdsListener(HelpScreen aScreen, ScalesGame aGame) {
      screen = aScreen;
      game = aGame;
   }

   @Override
   public void changed(ChangeEvent event, Actor actor) {
      if (!game.adsRemoved) {
           try {
               game.getPlatform().purchase("remove_ads");
           } catch (Exception exc) {
               // Failures are printed and swallowed, so they never propagate into the stage's
               // event dispatch.
               System.out.println(exc);
           }
      }
   }

}
