/*
 * Converts a Lab colour to a hex string in three steps that callers chain: Lab2XYZ, then XYZ2sRGB,
 * then toHex.
 */
package com.sydara.autopaint.phone.topaz;

/**
 * CIE Lab (D65) to CIE XYZ (0..100) to sRGB (0..255) to "#RRGGBB".
 */
public class Lab2RGB {
    private static final double[] WHITE = {95.047, 100.0, 108.883};
    /**
     * The knee of the Lab function: above it f is cubed back, below it the linear segment is used.
     */
    private static final double EPSILON = 6.0 / 29;

    public static double[] Lab2XYZ(double[] lab) {
        double fy = (lab[0] + 16) / 116;
        double[] f = {fy + lab[1] / 500, fy, fy - lab[2] / 200};
        double[] xyz = new double[3];
        for (int i = 0; i < 3; i++) {
            // For L=100, a=0, b=0, fy is 1, so each t is 1 and XYZ equals WHITE.
            double t = f[i] > EPSILON ? f[i] * f[i] * f[i] : 3 * EPSILON * EPSILON * (f[i] - 4.0 / 29);
            xyz[i] = WHITE[i] * t;
        }
        return xyz;
    }

    /**
     * Colours outside the sRGB gamut are clipped to 0..255.
     */
    public static int[] XYZ2sRGB(double[] xyz) {
        double x = xyz[0] / 100, y = xyz[1] / 100, z = xyz[2] / 100;
        double[] linear = {
                3.2404542 * x - 1.5371385 * y - 0.4985314 * z,
                -0.9692660 * x + 1.8760108 * y + 0.0415560 * z,
                0.0556434 * x - 0.2040259 * y + 1.0572252 * z};
        int[] rgb = new int[3];
        for (int i = 0; i < 3; i++) {
            // Negative linear values take the 12.92 branch, so pow never gets a negative base.
            double c = linear[i] <= 0.0031308 ? 12.92 * linear[i] : 1.055 * Math.pow(linear[i], 1 / 2.4) - 0.055;
            rgb[i] = (int) Math.round(Math.max(0, Math.min(1, c)) * 255);
        }
        return rgb;
    }

    public static String toHex(int r, int g, int b) {
        // Each channel should be 0..255 to give two hex digits; XYZ2sRGB output always is.
        return String.format("#%02X%02X%02X", r, g, b);
    }
}
