/*
 * Applies the string set picked in the menu's type box to the settings board, then gives the board
 * the instrument's preset tuning for that set, which replaces any notes chosen on the tuning
 * screen.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class TypeListener extends ChangeListener {
	final MenuScreen menu;
	private final ScalesGame game;

	TypeListener(MenuScreen menuScreen, ScalesGame game) {
		
		this.menu = menuScreen;
		this.game = game;

	}

	@Override
	 public void changed(ChangeEvent event, Actor actor) {
    	 // The board takes the chosen string set and the instrument's tuning for it.
    	 StringCount set = (StringCount)menu.typeBox.getSelected();
    	 game.settings.getBoard().setStringSet(set);
    	 game.settings.getBoard().setTuning(game.settings.getBoard().instrument.getTuning(set));
	 }
}
