/*
 * Playing orientation: fromString maps only the exact text "Left" to LEFT and any other text to
 * RIGHT, and toString returns the matching word.
 */
package com.zalvenor.scales;

public enum Handedness {
	RIGHT, LEFT;

	public static Handedness fromString(String handStr) {
		return handStr.equals("Left")?Handedness.LEFT:Handedness.RIGHT;
	}

	@Override
	public String toString() { 
		String str = "";
		switch (this) {
		case RIGHT:
			str = "Right";
			break;
		case LEFT:
			str = "Left";
			break;
		}
		return str;
	}
}
