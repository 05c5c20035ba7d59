/*
 * A two-state setting whose parse yields On only for exactly "On", and Off otherwise.
 */
package com.zalvenor.scales;

public enum OnOff {
	On,
	Off;
	public static OnOff parse(String s){
		OnOff result = On;
		if(s.equals("On"))
			result = On;
		else
			result = Off;
		return result;
	}
	
	public String toString(){
		if(this == On)
			return "On";
		else
			return "Off";
	}
}
