/*
 * Tests the note model without a running game: key codes and labels, index wrapping, shortest
 * offsets between keys, scale notes and formulas, and how a tuning is recognised from string
 * notes.
 */
package com.zalvenor.scales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class NoteModelTest {

	/**
	 * Key.notation is static, so it is reset after every test; otherwise a test that switches to
	 * Flats would change labels in the tests that follow.
	 */
	@After
	public void sharps() {
		Key.notation = Notation.Sharps;
	}

	@Test
	public void codesRoundTripWhateverTheNotation() {
		// Codes are checked under Flats to show they do not follow the notation. They must also
		// have no spaces, because string notes are saved on one line separated by spaces.
		Key.notation = Notation.Flats;
		for (Key key : Key.values()) {
			assertSame(key, Key.fromName(key.toCode()));
			assertEquals(-1, key.toCode().indexOf(' '));
		}
		for (ScaleType scale : ScaleType.values()) {
			assertSame(scale, ScaleType.fromName(scale.toCode()));
		}
		for (GameType type : GameType.values()) {
			assertSame(type, GameType.fromName(type.toCode()));
		}
		for (Notation notation : Notation.values()) {
			assertSame(notation, Notation.fromName(notation.toCode()));
		}
	}

	@Test
	public void labelsFollowTheNotation() {
		assertEquals("C#", Key.CSharp.toString());
		Key.notation = Notation.Flats;
		assertEquals("Db", Key.CSharp.toString());
		// Key.N has an empty label and is not among the twelve keys that allKeys returns.
		assertEquals("", Key.N.getLabel());
		assertEquals(12, Key.allKeys().length);
	}

	@Test
	public void fromIndexWrapsAndOffsetsTakeTheNearestWay() {
		assertSame(Key.C, Key.fromIndex(12));
		assertSame(Key.B, Key.fromIndex(-1));
		assertSame(Key.E, new StringSlot(Key.B).noteAt(5));
		assertEquals(-2, Key.E.offsetTo(Key.D));
		assertEquals(1, Key.E.offsetTo(Key.F));
		assertEquals(1, Key.B.offsetTo(Key.C));
		assertEquals(-6, Key.C.offsetTo(Key.FSharp));
		assertEquals(5, Key.C.offsetTo(Key.F));
	}

	@Test
	public void scalesGiveNotesDegreesAndFormula() {
		// getLeftText shows the steps between degrees: W is two semitones, H is one, and WH is
		// three.
		assertEquals(Arrays.asList(Key.G, Key.A, Key.B, Key.C, Key.D, Key.E, Key.FSharp), ScaleType.Major.notesFor(Key.G));
		assertEquals("1 2 3 4 5 6 7", ScaleType.Major.getRightText());
		assertEquals(Arrays.asList(Key.A, Key.C, Key.D, Key.E, Key.G), ScaleType.MinorPentatonic.notesFor(Key.A));
		assertEquals(Arrays.asList("1", "b3", "4", "5", "b7"), Arrays.asList(ScaleType.MinorPentatonic.getNames()));
		assertEquals("WH W W WH W", ScaleType.MinorPentatonic.getLeftText());
		assertEquals("W H W W H WH H", ScaleType.HarmonicMinor.getLeftText());
	}

	@Test
	public void tuningOfFindsThePresetElseCustom() {
		// Tuning.of compares the string notes with the presets for the instrument and string
		// count. After string 4 is changed to A, no preset matches and it returns Custom. A new
		// Fretboard matches G6Standard.
		Fretboard board = new Fretboard();
		board.setInstrument(Instrument.BASS);
		board.setStringSet(StringCount.STRING5);
		board.setTuning(Tuning.B5Standard);
		assertSame(Tuning.B5Standard, Tuning.of(Instrument.BASS, 5, board.strings));
		assertSame(Key.E, board.getNote(5));
		board.setStringNote(4, Key.A);
		assertSame(Tuning.Custom, Tuning.of(Instrument.BASS, 5, board.strings));
		assertSame(Tuning.G6Standard, Tuning.of(Instrument.GUITAR, 6, new Fretboard().strings));
	}
}
