/*
 * A choice between labelling positions by note name or by scale degree, where parse and both text
 * methods use the same two words.
 */
package com.zalvenor.scales;

public enum NoteLabelMode{Note, Degree;
	
	public static  NoteLabelMode parse(String s){
		NoteLabelMode result = NoteLabelMode.Note;
		// Any string other than exactly "Note" yields Degree, and a null string throws
		// NullPointerException.
		if(s.equals("Note"))
			result = NoteLabelMode.Note;
		else
			result = NoteLabelMode.Degree;
		return result;
	}

	public String getLabel(){
		String result = "";
		switch(this){
		case Note:
			result = "Note";
			break;
		case Degree:
			result = "Degree";
			break;
		}
		return result;
	}
	
	public String toString(){
		String result = "";
		switch(this){
		case Note:
			result = "Note";
			break;
		case Degree:
			result = "Degree";
			break;
		}
		return result;
	}
};
