/*
 * Checks the Lab to XYZ to sRGB to hex chain of Lab2RGB against reference colours, including Lab
 * values outside the sRGB gamut that must come out as pure green.
 */
package com.sydara.autopaint.phone.topaz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Lab2RGBTest {
    private static String hex(double l, double a, double b) {
        // Chains both conversions, Lab to XYZ and then XYZ to 8-bit sRGB channels, before
        // formatting them as hex.
        int[] rgb = Lab2RGB.XYZ2sRGB(Lab2RGB.Lab2XYZ(new double[]{l, a, b}));
        return Lab2RGB.toHex(rgb[0], rgb[1], rgb[2]);
    }

    @Test
    public void knownColours() {
        assertEquals("#FFFFFF", hex(100, 0, 0));
        assertEquals("#000000", hex(0, 0, 0));
        // L 53.585 with a = b = 0 is the neutral grey whose channels are all 128, 0x80.
        assertEquals("#808080", hex(53.585, 0, 0));
        assertEquals("#FF0000", hex(53.2408, 80.0925, 67.2032));
        assertEquals("#0000FF", hex(32.2970, 79.1875, -107.8602));
    }

    @Test
    public void outOfGamutColoursAreClipped() {
        assertEquals("#00FF00", hex(87.7347, -86.1827, 83.1793));
        assertEquals("#00FF00", hex(90, -130, 90));
    }
}
