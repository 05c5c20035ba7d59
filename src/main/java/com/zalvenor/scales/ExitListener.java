/*
 * Handles the Exit button by writing the current settings to the local file through
 * MenuScreen.saveSettings first, and only then quitting the application.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ExitListener extends ChangeListener {
	final MenuScreen menu;

	ExitListener(MenuScreen menuScreen) {
		
		this.menu = menuScreen;

	}

	@Override
	 public void changed(ChangeEvent event, Actor actor) {
    	 
		menu.saveSettings();
    	 Gdx.app.exit();
	 }
}
