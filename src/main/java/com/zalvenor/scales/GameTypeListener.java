/*
 * Copies the game type selected in the menu's game type box into the shared game settings each
 * time that box reports a change; the cast holds because the box is filled with GameType values.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class GameTypeListener extends ChangeListener {
	final MenuScreen menu;
	private final ScalesGame game;

	GameTypeListener(MenuScreen menuScreen, ScalesGame game) {
		
		this.menu = menuScreen;
		this.game = game;

	}

	@Override
	 public void changed(ChangeEvent event, Actor actor) {
    	 game.settings.setGameType((GameType)menu.gameTypeBox.getSelected());
	 }
}
