/*
 * Supported string counts from four to seven, each with numeric labels, a stored name and display
 * text. Fretboard.setStringSet takes its string count from the length of getLabels(), so each
 * label array's length is that count. toEnumName and fromName convert to and from the constant
 * names, and toString gives text such as "5-String".
 */
package com.zalvenor.scales;

public enum StringCount {
	STRING4, STRING5, STRING6, STRING7; 
	
	/**
	 * These are instance fields, so every constant holds all four arrays; getLabels picks the one
	 * that matches the constant.
	 */
	public String fourStringLabels[] = { "1", "2", "3", "4" };
	public String fiveStringLabels[] = { "1", "2", "3", "4", "5" };
	public String sixStringLabels[] = { "1", "2", "3", "4", "5", "6" };
	public String sevenStringLabels[] = { "1", "2", "3", "4", "5", "6", "7" };
	public static StringCount fromName(String name) {
		// Any name other than the first three, including an unknown one, yields STRING7; a null
		// name throws.
		return name.equals("STRING4")?StringCount.STRING4:name.equals("STRING5")?StringCount.STRING5:name.equals("STRING6")?StringCount.STRING6:StringCount.STRING7;
	}
	public String toEnumName() {
		String name = "STRING6";
		switch (this) {
		case STRING4:
			name = "STRING4";
			break;
		case STRING5:
			name = "STRING5";
			break;
		case STRING6:
			name = "STRING6";
			break;
		case STRING7:
			name = "STRING7";
			break;
		}
		return name;
	}
	public String[] getLabels() {
		return this==STRING4?fourStringLabels:this==STRING5?fiveStringLabels:this==STRING6?sixStringLabels:this==STRING7?sevenStringLabels:sixStringLabels;
	}
	public int getStringCount() {
		return this==STRING4?4:this==STRING5?5:this==STRING6?6:7;
	}

	@Override
	public String toString() {
		String str = "6-String";
		switch (this) {
		case STRING4:
			str = "4-String";
			break;
		case STRING5:
			str = "5-String";
			break;
		case STRING6:
			str = "6-String";
			break;
		case STRING7:
			str = "7-String";
			break;
		}
		return str;
	}
}
