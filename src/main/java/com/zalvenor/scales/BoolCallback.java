/*
 * Callback contract that hands one boolean result to its implementer.
 */
package com.zalvenor.scales;

public interface BoolCallback {
    public void onResult( boolean response );
}
