/*
 * Starts practice from the Play button: the board gets 22 frets when either end of the chosen fret
 * range is above 12 (say 5 to 15), otherwise 12 frets; then the practice screen is shown and the
 * settings are saved.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class PlayListener extends ChangeListener {
	final MenuScreen menu;
	private final ScalesGame game;

	PlayListener(MenuScreen menuScreen, ScalesGame game) {
		
		this.menu = menuScreen;
		this.game = game;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		if (game.settings.getMinFret() > 12 || game.settings.getMaxFret() > 12 ) {
			game.settings.getBoard().setFretCount(22);
		}else {
			game.settings.getBoard().setFretCount(12);
		}
		
		game.setScreen(game.practiceScreen);
		menu.saveSettings();
	}
}
