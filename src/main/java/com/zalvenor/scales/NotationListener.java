/*
 * Writes the notation picked in the menu straight into the static Key.notation, with no settings
 * object involved.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class NotationListener extends ChangeListener {
	final MenuScreen menu;

	NotationListener(MenuScreen menuScreen) {
		
		this.menu = menuScreen;

	}

	@Override
	 public void changed(ChangeEvent event, Actor actor) {
    	 // Every note name follows the chosen notation.
    	 Key.notation = (Notation)menu.notationBox.getSelected();
	 }
}
