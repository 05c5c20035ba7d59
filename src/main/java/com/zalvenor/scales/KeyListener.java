/*
 * On every change of the menu's key box, passes the selected Key to game.settings.setKey.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class KeyListener extends ChangeListener {
	final MenuScreen menu;
	private final ScalesGame game;

	KeyListener(MenuScreen menuScreen, ScalesGame game) {
		
		this.menu = menuScreen;
		this.game = game;

	}

	@Override
	 public void changed(ChangeEvent event, Actor actor) {
    	 game.settings.setKey((Key)menu.keyBox.getSelected());
	 }
}
