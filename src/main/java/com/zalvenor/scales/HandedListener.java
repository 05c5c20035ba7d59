/*
 * Copies the handedness selected in the menu's Handed box onto the board kept in the shared
 * settings each time the box changes; the box holds only Handedness values, so the cast holds.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class HandedListener extends ChangeListener {
	final MenuScreen menu;
	private final ScalesGame game;

	HandedListener(MenuScreen menuScreen, ScalesGame game) {
		
		this.menu = menuScreen;
		this.game = game;

	}

	@Override
	 public void changed(ChangeEvent event, Actor actor) {
    	 game.settings.getBoard().setHandedness((Handedness)menu.handedBox.getSelected());
	 }
}
