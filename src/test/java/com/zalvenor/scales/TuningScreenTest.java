/*
 * Checks that a note change on the tuning screen retunes the board, marks the tuning Custom,
 * changes the sound of the open string, is saved for the next start, and that returning a string
 * to standard restores the preset.
 */
package com.zalvenor.scales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.audio.Sound;

import org.junit.Test;

public class TuningScreenTest extends HeadlessGame {

	@Test
	public void aStringNoteChangeRetunesTheBoardAndItsSound() {
		ScalesGame game = start();
		tap(button(game.menuScreen.instrumentBox, "Tuning"));
		game.render();
		TuningScreen screen = game.tuningScreen;
		assertSame(screen, game.getScreen());
		// A six-string guitar fills only note boxes 0 to 5.
		assertNull(screen.noteBoxes[6]);
		Fretboard board = game.settings.getBoard();

		screen.noteBoxes[5].setSelected(Key.D);
		assertSame(Key.D, board.getNote(5));
		assertSame(Tuning.Custom, board.getTuning());
		// toString lists the string notes from string 0 up, each followed by a space.
		assertEquals("E B G D A D ", board.toString());

		tap(screen.okButton);
		assertSame(game.menuScreen, game.getScreen());
		tap(button(game.menuScreen.instrumentBox, "PLAY"));
		Sound lowD = mock(Sound.class);
		// After the retune, open string 5 sounds from slot 38, which the test names lowD.
		game.noteSounds.sounds[0][38] = lowD;
		tap(board.fretX(0), board.stringY(5));
		verify(lowD).play(1);

		// A restart reads the custom note back, and setting string 5 to E again matches
		// G6Standard.
		game = start();
		assertSame(Key.D, game.settings.getBoard().getNote(5));
		tap(button(game.menuScreen.instrumentBox, "Tuning"));
		game.tuningScreen.noteBoxes[5].setSelected(Key.E);
		assertSame(Tuning.G6Standard, game.settings.getBoard().getTuning());
	}
}
