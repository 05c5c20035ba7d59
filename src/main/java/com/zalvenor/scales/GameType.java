/*
 * Practice modes with a stored code and a menu name; any code other than FreePlay reads back as
 * LocateAll.
 */
package com.zalvenor.scales;

public enum GameType {
	LocateAll, FreePlay;

	public static GameType fromName(String name) {
		return name.equals("FreePlay") ? FreePlay : LocateAll;
	}

	public String toCode() {
		return name();
	}

	@Override
	public String toString() {
		return this == FreePlay ? "Free Play" : "Locate All";
	}
}
