/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.zalvenor.scales;

public class Placeholder {


}
