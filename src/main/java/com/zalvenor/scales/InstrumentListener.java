package com.zalvenor.scales;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class InstrumentListener extends ChangeListener {
	final MenuScreen menu;
	private final ScalesGame game;

	InstrumentListener(MenuScreen menuScreen, ScalesGame game) {
		
		this.menu = menuScreen;
		this.game = game;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {

		// The order matters: the tuning and string count come from the new instrument's default
		// string set. The Type box is refilled before that set is selected, so that selection
		// exists among the new items.
		game.settings.getBoard().setInstrument ((Instrument)menu.instrumentBox.getSelected());
		game.settings.getBoard().setTuning ( ((Instrument)menu.instrumentBox.getSelected()).getTuning(((Instrument)menu.instrumentBox.getSelected()).getDefaultStringSet())     ); 
		game.settings.getBoard().setStringCount( ((Instrument)menu.instrumentBox.getSelected()).getDefaultStringSet().getStringCount()   ); 
		menu.typeBox.setItems(((Instrument)menu.instrumentBox.getSelected()).getStrings() ); 
		menu.typeBox.setSelected(  ((Instrument)menu.instrumentBox.getSelected()).getDefaultStringSet() );
		// Enabling follows the new instrument: Type needs more than one string set, and Sound
		// needs GUITAR or BASS.
		menu.setTypeEnabled(game.settings.getBoard().instrument.getStrings().length > 1);
		menu.setSoundEnabled(game.settings.getBoard().instrument == Instrument.GUITAR || game.settings.getBoard().instrument == Instrument.BASS);
	}
}
