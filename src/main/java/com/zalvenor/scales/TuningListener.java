/*
 * Switches the game to the tuning screen when the menu's Tuning button fires; unlike the Play and
 * Exit handlers, no settings are written on this path.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class TuningListener extends ChangeListener {
	final MenuScreen menu;
	private final ScalesGame game;

	TuningListener(MenuScreen menuScreen, ScalesGame game) {
		
		this.menu = menuScreen;
		this.game = game;

	}

	@Override
	 public void changed(ChangeEvent event, Actor actor) {
    	 // The Tuning button opens game.tuningScreen.
    	 game.setScreen(game.tuningScreen);
	}
}
