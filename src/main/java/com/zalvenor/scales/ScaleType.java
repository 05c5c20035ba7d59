/*
 * Builds a scale's notes for any root by adding its semitone steps to the root's pitch class,
 * wrapped to the octave. The practice screen's left and right texts are derived from the same two
 * parallel arrays, and fromName reads a stored code back, defaulting to Major.
 */
package com.zalvenor.scales;

import java.util.ArrayList;

/**
 * Each scale lists its semitones from the root and the degree label of each, in the same order.
 */
public enum ScaleType {
	Major("Major", new int[] { 0, 2, 4, 5, 7, 9, 11 }, new String[] { "1", "2", "3", "4", "5", "6", "7" }),
	NaturalMinor("Natural Minor", new int[] { 0, 2, 3, 5, 7, 8, 10 }, new String[] { "1", "2", "b3", "4", "5", "b6", "b7" }),
	HarmonicMinor("Harmonic Minor", new int[] { 0, 2, 3, 5, 7, 8, 11 }, new String[] { "1", "2", "b3", "4", "5", "b6", "7" }),
	MelodicMinor("Melodic Minor", new int[] { 0, 2, 3, 5, 7, 9, 11 }, new String[] { "1", "2", "b3", "4", "5", "6", "7" }),
	MajorPentatonic("Major Pentatonic", new int[] { 0, 2, 4, 7, 9 }, new String[] { "1", "2", "3", "5", "6" }),
	MinorPentatonic("Minor Pentatonic", new int[] { 0, 3, 5, 7, 10 }, new String[] { "1", "b3", "4", "5", "b7" }),
	Blues("Blues", new int[] { 0, 3, 5, 6, 7, 10 }, new String[] { "1", "b3", "4", "b5", "5", "b7" });

	private final String title;
	private final int[] steps;
	private final String[] names;

	ScaleType(String title, int[] steps, String[] names) {
		this.title = title;
		this.steps = steps;
		this.names = names;
	}

	public static ScaleType fromName(String name) {
		for (ScaleType s : values()) {
			if (s.toCode().equals(name)) {
				return s;
			}
		}
		return Major;
	}

	public ArrayList<Key> notesFor(Key root) {
		ArrayList<Key> notes = new ArrayList<Key>();
		for (int step : steps) {
			// For MinorPentatonic on A, 9 plus 0, 3, 5, 7 and 10 wraps to A, C, D, E and G.
			notes.add(Key.fromIndex(root.ordinal() + step));
		}
		return notes;
	}

	public String[] getNames() {
		// Returns the array itself, indexed in parallel with the list from notesFor.
		return names;
	}

	/**
	 * The step formula up to the octave: W = 2 frets, H = 1 fret, WH = 3 frets.
	 */
	public String getLeftText() {
		String formula = "";
		for (int i = 0; i < steps.length; i++) {
			// The last gap runs up to 12, so Major's steps give gaps 2, 2, 1, 2, 2, 2, 1, read as
			// "W W H W W W H"; HarmonicMinor's gap from 8 to 11 reads as WH.
			int gap = (i + 1 < steps.length ? steps[i + 1] : 12) - steps[i];
			formula += (gap == 1 ? "H" : gap == 2 ? "W" : "WH") + (i + 1 < steps.length ? " " : "");
		}
		return formula;
	}

	public String getRightText() {
		// Blues, for example, gives "1 b3 4 b5 5 b7".
		return String.join(" ", names);
	}

	public String toCode() {
		return name();
	}

	@Override
	public String toString() {
		return title;
	}
}
