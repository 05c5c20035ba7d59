/*
 * Sharp or flat spelling of note names, stored by its display name; anything but Flats reads back
 * as Sharps.
 */
package com.zalvenor.scales;

public enum Notation {
	Sharps, Flats;

	public static Notation fromName(String name) {
		return name.equals("Flats") ? Flats : Sharps;
	}

	public String toCode() {
		return toString();
	}

	@Override
	public String toString() {
		return this == Flats ? "Flats" : "Sharps";
	}
}
