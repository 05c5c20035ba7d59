/*
 * Holds one string's open note and a fret offset; noteAt returns Key.N below the offset and
 * otherwise the Key found fretNum - offset ordinals past the open note.
 */
package com.zalvenor.scales;

public class StringSlot {
	private Key note = Key.N;
	private int offset = 0;

	public StringSlot() {
	}

	public StringSlot(Key note) {
		this.note = note;
	}

	public Key getNote() {
		return this.note;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setNote(Key note) {
		this.note = note;
	}

	public Key noteAt(int fretNum) {
		// With offset 5, fret 7 gives Key.fromIndex(open ordinal + 2).
		return fretNum < offset?Key.N:Key.fromIndex(note.ordinal()+fretNum-offset);
	}
}
