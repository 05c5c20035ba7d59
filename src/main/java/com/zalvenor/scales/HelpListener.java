/*
 * Switches the game to its help screen when the menu's Help button fires; unlike the Play and Exit
 * handlers, it writes no settings on the way.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class HelpListener extends ChangeListener {

	final MenuScreen menu;
	private final ScalesGame game;

	HelpListener(MenuScreen menuScreen, ScalesGame game) {
		
		this.menu = menuScreen;
		this.game = game;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// The Help button opens game.helpScreen.
		game.setScreen(game.helpScreen);
	}
}
