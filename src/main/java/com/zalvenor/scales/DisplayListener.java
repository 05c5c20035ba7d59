/*
 * On every change of the menu's display box, copies the chosen label mode into
 * game.settings.display, casting the selected item to NoteLabelMode.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class DisplayListener extends ChangeListener {
	final MenuScreen menu;
	private final ScalesGame game;

	DisplayListener(MenuScreen menuScreen, ScalesGame game) {
		
		this.menu = menuScreen;
		this.game = game;

	}

	@Override
	 public void changed(ChangeEvent event, Actor actor) {
    	 game.settings.display = (NoteLabelMode)menu.displayBox.getSelected();
	 }
}
