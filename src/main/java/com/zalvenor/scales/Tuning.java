/*
 * Each preset holds its open-string notes, while Custom holds none, so all of Custom's notes come
 * from the fallback in getKey. Tuning.of is the reverse lookup used after a string's note changes:
 * it finds the instrument's preset for the current string count and compares the board's notes
 * with it slot by slot.
 */
package com.zalvenor.scales;

/**
 * Open-string notes, top string first. Slots past a tuning's strings repeat the seven-string
 * guitar's notes; Custom keeps the notes set per string.
 */
public enum Tuning {
	G6Standard(Key.E, Key.B, Key.G, Key.D, Key.A, Key.E),
	G7Standard(Key.E, Key.B, Key.G, Key.D, Key.A, Key.E, Key.B),
	B4Standard(Key.G, Key.D, Key.A, Key.E),
	B5Standard(Key.G, Key.D, Key.A, Key.E, Key.B),
	B6Standard(Key.C, Key.G, Key.D, Key.A, Key.E, Key.B),
	J5OpenG(Key.D, Key.B, Key.G, Key.D, Key.G),
	J4CGDA(Key.A, Key.D, Key.G, Key.C),
	U4GCEA(Key.A, Key.E, Key.C, Key.G),
	M4Standard(Key.E, Key.A, Key.D, Key.G),
	Custom;

	private final Key[] keys;

	Tuning(Key... keys) {
		this.keys = keys;
	}

	public Key getKey(int slot) {
		// Slots past a tuning's own notes use G7Standard's note in that slot, so
		// B4Standard.getKey(5) gives E and Custom.getKey(2) gives G.
		return slot < keys.length ? keys[slot] : G7Standard.keys[slot];
	}

	/**
	 * The instrument's preset for that string count when the first stringCount strings hold its
	 * notes, else Custom.
	 */
	public static Tuning of(Instrument instrument, int stringCount, StringSlot[] strings) {
		// The first string set with a matching count decides; its preset is compared only over the
		// first stringCount slots.
		for (StringCount set : instrument.getStrings()) {
			if (set.getStringCount() == stringCount) {
				Tuning preset = instrument.getTuning(set);
				for (int s = 0; s < stringCount; s++) {
					if (strings[s].getNote() != preset.getKey(s)) {
						return Custom;
					}
				}
				return preset;
			}
		}
		// An instrument with no string set of that count always yields Custom.
		return Custom;
	}
}
