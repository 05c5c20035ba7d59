/*
 * Drives the practice screen with simulated taps, drags and keys on a default guitar in C Major.
 * play() goes from the menu to the board, and tapNote turns a string and fret into the board's
 * coordinates. The tests check the subtitle, the found and miss counters, sounds through a mock
 * placed in the noteSounds table, locking once every dot is found, fret-range changes from the
 * slider, and the mode buttons. A mock ShapeRenderer shows how a single FretDot draws.
 */
package com.zalvenor.scales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import org.junit.Test;

public class PracticeScreenTest extends HeadlessGame {

	/**
	 * Set by play() or by each test before tapNote is used, because tapNote reads the board's
	 * geometry.
	 */
	private ScalesGame game;
	private Fretboard board;

	/**
	 * Presses Play on the menu and renders the practice board once.
	 */
	private void play() {
		game = start();
		tap(button(game.menuScreen.instrumentBox, "PLAY"));
		game.render();
		board = game.settings.getBoard();
	}

	private void tapNote(int string, int fret) {
		tap(board.fretX(fret), board.stringY(string));
	}

	@Test
	public void touchingANoteNamesItCountsItAndPlaysIt() {
		play();
		assertSame(game.practiceScreen, game.getScreen());
		assertEquals("C Major", game.practiceScreen.title);
		assertEquals("W W H W W W H", game.practiceScreen.leftText);
		// Starting play has already saved the settings as twelve lines.
		assertEquals(12, Gdx.files.local("data/scalesLearn.txt").readString().split("\n").length);
		Sound c3 = mock(Sound.class);
		// String 4 fret 3 is C, and the game looks up its sound in the slot the test names c3. A
		// mock in that slot lets verify see play(1).
		game.noteSounds.sounds[0][48] = c3;

		tapNote(4, 3);
		assertEquals("C", game.practiceScreen.subtitle);
		assertEquals(Color.GREEN, game.practiceScreen.subtitleColor);
		assertEquals(Key.C, game.settings.getSelection());
		assertEquals(1, game.settings.foundCount);
		verify(c3).play(1);

		// String 5 fret 4 is G#, which is not in C Major, so the subtitle turns red, wrongNote is
		// set and the miss count rises.
		tapNote(5, 4);
		assertEquals("G#", game.practiceScreen.subtitle);
		assertEquals(Color.RED, game.practiceScreen.subtitleColor);
		assertTrue(game.settings.wrongNote);
		assertEquals(1, game.settings.missCount);

		// The DEL key leaves practice and returns to the menu.
		input.keyDown(Keys.DEL);
		assertSame(game.menuScreen, game.getScreen());
	}

	@Test
	public void soundOffAndDegreeLabelsChangeTheAnswer() {
		game = start();
		game.menuScreen.soundBox.setSelected(OnOff.Off);
		game.menuScreen.displayBox.setSelected(NoteLabelMode.Degree);
		tap(button(game.menuScreen.instrumentBox, "PLAY"));
		board = game.settings.getBoard();
		Sound c3 = mock(Sound.class);
		game.noteSounds.sounds[0][48] = c3;

		tapNote(4, 3);
		assertEquals("1", game.practiceScreen.subtitle);
		tapNote(5, 4);
		// With degree labels, a note outside the scale has no degree and shows as "--".
		assertEquals("--", game.practiceScreen.subtitle);
		verify(c3, never()).play(1);
	}

	@Test
	public void findingEveryDotLocksTheBoardUntilContinue() {
		play();
		// The 24 taps cover frets 0 to 3 on all six strings. 17 of these positions are dots of C
		// Major within the default maximum fret of 3, and the other 7 count as misses. Once all
		// dots are found, input is locked, so the extra tap below adds no miss.
		for (int s = 0; s < 6; s++) {
			for (int f = 0; f <= 3; f++) {
				tapNote(s, f);
			}
		}
		assertEquals(17, game.settings.dotCount);
		assertEquals(17, game.settings.foundCount);
		assertEquals(24 - 17, game.settings.missCount);
		assertTrue(game.settings.inputLocked);
		tapNote(5, 4);
		assertEquals(24 - 17, game.settings.missCount);

		// The continue button shows only after the next render.
		game.render();
		assertTrue(game.practiceScreen.continueButton.isVisible());
		tap(game.practiceScreen.continueButton);
		assertFalse(game.settings.inputLocked);
		// Continue unlocks input and resets both counters to zero.
		assertEquals(0, game.settings.foundCount);
		assertEquals(0, game.settings.missCount);
	}

	@Test
	public void freePlayNamesNotesWithoutCounting() {
		game = start();
		game.menuScreen.gameTypeBox.setSelected(GameType.FreePlay);
		tap(button(game.menuScreen.instrumentBox, "PLAY"));
		board = game.settings.getBoard();
		tapNote(4, 3);
		tapNote(5, 4);
		// FreePlay names notes but leaves both counters at zero.
		assertEquals(0, game.settings.foundCount);
		assertEquals(0, game.settings.missCount);
	}

	@Test
	public void draggingASliderMarkerChangesTheFretRange() {
		play();
		FretDot marker = game.settings.slider.firstMarker;
		assertEquals(3, marker.fret);
		// The drag starts inside the marker near its right edge and ends at x15, halfway across
		// fret 15 at 15.5 fret spacings from originX. Screen y is flipped because libGDX touch
		// input counts y down from the top.
		float y = marker.y + marker.height / 2;
		float x15 = game.settings.slider.originX + 15.5f * game.settings.slider.fretSpacing;
		int screenY = (int) (ScalesGame.screenHeight - y);
		input.touchDown((int) (marker.x + marker.width - 2), screenY, 0, 0);
		input.touchDragged((int) x15, screenY, 0);
		input.touchUp((int) x15, screenY, 0, 0);

		// The new maximum fret is saved at once, at line index 10 of the settings file, and the
		// board grows to 22 frets with 59 dots.
		assertEquals(15, game.settings.getMaxFret());
		assertEquals(22, board.fretCount);
		assertEquals(59, game.settings.dotCount);
		assertEquals("15", Gdx.files.local("data/scalesLearn.txt").readString().split("\n")[10]);
	}

	@Test
	public void eachModeButtonSetsWhatTheBoardDraws() {
		play();
		PracticeScreen screen = game.practiceScreen;
		// Test mode hides both hints and labels, outline shows hints only, and full shows both.
		// The test renders after each tap before checking.
		tap(screen.testButton);
		game.render();
		assertFalse(game.settings.showHints);
		assertFalse(game.settings.showLabels);
		tap(screen.outlineButton);
		game.render();
		assertTrue(game.settings.showHints);
		assertFalse(game.settings.showLabels);
		tap(screen.fullButton);
		game.render();
		assertTrue(game.settings.showHints);
		assertTrue(game.settings.showLabels);
	}

	@Test
	public void dotsDrawByHintsMarksRootAndCursor() {
		ShapeRenderer shapes = mock(ShapeRenderer.class);
		FretDot dot = new FretDot();
		// A plain dot draws no circle unless it is marked. A selected root drawn with the first
		// two flags true is orange at 1.3 times its radius. With the last flag true, the dot's own
		// color is used. A dot given a width and height draws one rect and keeps a radius of at
		// least half its width.
		dot.draw(shapes, false, false, false);
		verify(shapes, never()).circle(dot.x, dot.y, dot.radius);
		dot.marked = true;
		dot.draw(shapes, false, false, false);
		verify(shapes).circle(dot.x, dot.y, dot.radius);

		FretDot root = new FretDot();
		root.selected = true;
		root.draw(shapes, true, true, false);
		verify(shapes).setColor(Color.ORANGE);
		verify(shapes).circle(root.x, root.y, root.radius * 1.3f);

		FretDot cursor = new FretDot();
		cursor.color = Color.RED;
		cursor.draw(shapes, false, false, true);
		verify(shapes).setColor(Color.RED);

		FretDot marker = new FretDot();
		marker.width = 30;
		marker.height = 50;
		marker.draw(shapes, false, false, false);
		verify(shapes, times(1)).rect(0, 0, 30, 50);
		assertTrue(2 * marker.radius >= marker.width);
	}
}
