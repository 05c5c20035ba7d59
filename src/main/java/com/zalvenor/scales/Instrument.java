/*
 * Lists the supported instruments and maps each one to the string counts it offers, a default
 * count, and a tuning for each instrument-and-count pair. fromName and toString use the same
 * display names, so fromName(x.toString()) returns x for every constant. Unknown names fall back
 * to GUITAR.
 */
package com.zalvenor.scales;

public enum Instrument {
    GUITAR,
    BASS,
    BANJO,
    UKULELE,
    MANDOLIN;

    /**
     * Any unmatched name, including a differently cased one, yields GUITAR. A null argument throws
     * NullPointerException, because equals is called on it.
     */
    public static Instrument fromName( String aInstrument ) {
        return aInstrument.equals("Guitar") ? GUITAR
                :aInstrument.equals("Bass") ? BASS
                :aInstrument.equals("Banjo") ? BANJO
                :aInstrument.equals("Ukulele") ? UKULELE
                :aInstrument.equals("Mandolin") ? MANDOLIN
                :GUITAR;
    }

    /**
     * Each helper builds a new array on every call, so a caller that modifies one does not affect
     * later calls.
     */
    public static StringCount[] getSixAndSevenStrings() {
        return new StringCount[] {
                StringCount.STRING6,
                StringCount.STRING7
        };
    }

    public static StringCount[] getFourToSixStrings() {
        return new StringCount[] {
                StringCount.STRING4,
                StringCount.STRING5,
                StringCount.STRING6
        };
    }

    public static StringCount[] getFourAndFiveStrings() {
        return new StringCount[] {
                StringCount.STRING4,
                StringCount.STRING5
        };
    }

    public static StringCount[] getFourStrings() {
        return new StringCount[] {
                StringCount.STRING4
        };
    }

    /**
     * Every pair that getStrings offers has its own entry. Any other pair, such as BANJO with
     * STRING6, falls through to G6Standard.
     */
    public Tuning getTuning( StringCount aStringSet ) {

        return this==GUITAR && aStringSet==StringCount.STRING6 ? Tuning.G6Standard
                :this==GUITAR && aStringSet==StringCount.STRING7 ? Tuning.G7Standard
                :this==BASS && aStringSet==StringCount.STRING4 ? Tuning.B4Standard
                :this==BASS && aStringSet==StringCount.STRING5 ? Tuning.B5Standard
                :this==BASS && aStringSet==StringCount.STRING6 ? Tuning.B6Standard
                :this==BANJO && aStringSet==StringCount.STRING5 ? Tuning.J5OpenG
                :this==BANJO && aStringSet==StringCount.STRING4 ? Tuning.J4CGDA
                :this==UKULELE && aStringSet==StringCount.STRING4 ? Tuning.U4GCEA
                :this==MANDOLIN && aStringSet==StringCount.STRING4 ? Tuning.M4Standard
                :Tuning.G6Standard;
    }

    public StringCount[] getStrings() {
        // UKULELE and MANDOLIN both reach the last branch and get only four strings.
        return this==GUITAR ? getSixAndSevenStrings()
                :this==BASS ? getFourToSixStrings()
                :this==BANJO ? getFourAndFiveStrings()
                : getFourStrings();
    }

    public StringCount getDefaultStringSet() {
        // Each default is one of the counts getStrings returns for the same instrument; for
        // example, BANJO defaults to STRING5, out of STRING4 and STRING5.
        return this==GUITAR ? StringCount.STRING6
                : this==BASS ? StringCount.STRING4
                :this==BANJO ? StringCount.STRING5
                :this==UKULELE ? StringCount.STRING4
                :this==MANDOLIN ? StringCount.STRING4
                : StringCount.STRING6;
    }

    @Override
    public String toString() {
        String s = "";
        switch (this) {
            case GUITAR: s = "Guitar"; break;
            case BASS: s = "Bass"; break;
            case BANJO: s = "Banjo"; break;
            case UKULELE: s = "Ukulele"; break;
            case MANDOLIN: s = "Mandolin"; break;
        }
        return s;
    }

}
