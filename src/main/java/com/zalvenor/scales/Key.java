/*
 * Pitch arithmetic goes through ordinal and fromIndex. Labels follow the static notation, which
 * the menu sets and every toString reads, while toCode stays the enum name for storage.
 */
package com.zalvenor.scales;

import java.util.Arrays;

/**
 * The twelve notes in chromatic order from C, so ordinal() is the pitch class, then N for no note.
 */
public enum Key {
	C, CSharp, D, DSharp, E, F, FSharp, G, GSharp, A, ASharp, B, N;

	public static Notation notation = Notation.Sharps;

	private static final String[] sharpLabels = { "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B", "" };
	private static final String[] flatLabels = { "C", "Db", "D", "Eb", "E", "F", "Gb", "G", "Ab", "A", "Bb", "B", "" };

	public static Key fromIndex(int index) {
		// floorMod wraps any int, so -1 gives B and 14 gives D, and the result is never N.
		return values()[Math.floorMod(index, 12)];
	}

	public static Key[] allKeys() {
		// Drops N, leaving only the twelve real notes, as the tuning screen's note boxes need.
		return Arrays.copyOf(values(), 12);
	}

	/**
	 * Signed semitones to the nearest other, from -6 to +5.
	 */
	public int offsetTo(Key other) {
		// From C, F gives +5, FSharp gives -6 and A gives 9 - 12 = -3.
		int up = Math.floorMod(other.ordinal() - ordinal(), 12);
		return up > 5 ? up - 12 : up;
	}

	public String getLabel() {
		// N maps to an empty label in both tables.
		return notation == Notation.Flats ? flatLabels[ordinal()] : sharpLabels[ordinal()];
	}

	/**
	 * The same code whatever the notation, with no spaces; an unknown name gives C.
	 */
	public static Key fromName(String name) {
		// Matches the enum name, e.g. "CSharp", not the shown label "C#" or "Db".
		for (Key k : values()) {
			if (k.toCode().equals(name)) {
				return k;
			}
		}
		return C;
	}

	public String toCode() {
		return name();
	}

	@Override
	public String toString() {
		return getLabel();
	}
}
