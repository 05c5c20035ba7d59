/*
 * Checks that menu choices survive a restart through the settings file, that an older eleven-line
 * settings file still loads, and that changing the instrument refills the string-count box and
 * retunes the board. Each test builds a fresh game with the inherited start() and drives the
 * menu's select boxes directly, so the listeners run as they would for a user.
 */
package com.zalvenor.scales;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import org.junit.Test;

public class MenuScreenTest extends HeadlessGame {

	@Test
	public void settingsComeBackAtTheNextStart() {
		MenuScreen menu = start().menuScreen;
		menu.instrumentBox.setSelected(Instrument.BASS);
		menu.typeBox.setSelected(StringCount.STRING5);
		menu.handedBox.setSelected(Handedness.LEFT);
		menu.keyBox.setSelected(Key.DSharp);
		menu.scaleBox.setSelected(ScaleType.Blues);
		menu.soundBox.setSelected(OnOff.Off);
		menu.displayBox.setSelected(NoteLabelMode.Degree);
		menu.notationBox.setSelected(Notation.Flats);
		menu.gameTypeBox.setSelected(GameType.FreePlay);
		// The label is Eb rather than D# because selecting Flats in notationBox above has already
		// changed the static Key.notation.
		assertEquals("Eb", Key.DSharp.toString());
		menu.saveSettings();
		// saveSettings writes one value per line, twelve lines in all.
		assertEquals(12, Gdx.files.local("data/scalesLearn.txt").readString().split("\n").length);

		// Setting the static back to Sharps before the restart proves that the Flats checked below
		// was read from the file, not left over from this test.
		Key.notation = Notation.Sharps;
		ScalesGame game = start();
		Fretboard board = game.settings.getBoard();
		assertSame(Instrument.BASS, board.instrument);
		assertSame(StringCount.STRING5, board.getStringSet());
		// No tuning was chosen, so the board derives B5Standard from a five-string bass.
		assertSame(Tuning.B5Standard, board.getTuning());
		assertSame(Handedness.LEFT, board.handedness);
		assertSame(Key.DSharp, game.settings.getKey());
		assertSame(ScaleType.Blues, game.settings.getScale());
		assertSame(OnOff.Off, game.settings.getSoundMode());
		assertSame(NoteLabelMode.Degree, game.settings.display);
		assertSame(Notation.Flats, Key.notation);
		assertSame(GameType.FreePlay, game.settings.getGameType());
		assertSame(StringCount.STRING5, game.menuScreen.typeBox.getSelected());
		assertSame(Key.DSharp, game.menuScreen.keyBox.getSelected());
	}

	@Test
	public void anElevenLineFileStillLoads() {
		// The file has no game-type line, so the game type falls back to LocateAll. 7 is read as
		// the maximum fret. The last line gives the string notes, so string 3 is D, and because
		// these notes match no preset the tuning is Custom.
		Gdx.files.local("data/scalesLearn.txt").writeString("Bass\nSTRING4\nRight\nE\nNaturalMinor\nNote\nSharps\nOn\n2\n7\nG D A D A E B", false);
		ScalesGame game = start();
		assertSame(Instrument.BASS, game.settings.getBoard().instrument);
		assertSame(ScaleType.NaturalMinor, game.settings.getScale());
		assertSame(GameType.LocateAll, game.settings.getGameType());
		assertEquals(7, game.settings.getMaxFret());
		assertSame(Key.D, game.settings.getBoard().getNote(3));
		assertSame(Tuning.Custom, game.settings.getBoard().getTuning());
	}

	@Test
	public void anInstrumentChangeRefillsTypeAndRetunesTheBoard() {
		ScalesGame game = start();
		MenuScreen menu = game.menuScreen;
		Fretboard board = game.settings.getBoard();
		menu.instrumentBox.setSelected(Instrument.BASS);
		// Choosing bass replaces the type box items with the bass's string sets and selects
		// STRING4, which in turn sets B4Standard.
		assertArrayEquals(Instrument.BASS.getStrings(), menu.typeBox.getItems().toArray());
		assertSame(StringCount.STRING4, menu.typeBox.getSelected());
		assertSame(Tuning.B4Standard, board.getTuning());
		assertEquals(4, board.stringCount);

		menu.typeBox.setSelected(StringCount.STRING6);
		assertSame(Tuning.B6Standard, board.getTuning());
		assertSame(Key.C, board.getNote(0));
		assertEquals(6, board.stringCount);

		// Ukulele disables the type and sound boxes and forces sound Off; switching back to guitar
		// enables sound again.
		menu.instrumentBox.setSelected(Instrument.UKULELE);
		assertSame(Tuning.U4GCEA, board.getTuning());
		assertTrue(menu.typeBox.isDisabled());
		assertTrue(menu.soundBox.isDisabled());
		assertSame(OnOff.Off, game.settings.getSoundMode());
		menu.instrumentBox.setSelected(Instrument.GUITAR);
		assertFalse(menu.soundBox.isDisabled());
	}

	@Test
	public void exitDisposesTheScreensWithoutFailing() {
		// dispose runs straight after start, before any other screen is shown, and must not throw.
		start().dispose();
	}
}
