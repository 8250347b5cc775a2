// Stand-in for the Gprinter SDK's TSC label command builder (no registry serves the SDK).
// Our own plain builder: each call adds one line of TSPL command text; getCommand() gives the bytes
// (text in GB18030, as the Chinese printer font expects).
package com.gprinter.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.Charset;
import java.util.Vector;

public class TscCommand {
    public enum DIRECTION { FORWARD, BACKWARD }

    public enum MIRROR { NORMAL }

    /**
     * Only LEVEL_H here, whereas the SDK's EEC also offers LEVEL_L, LEVEL_M and LEVEL_Q; addQRCode
     * takes the level letter from the name after "LEVEL_".
     */
    public enum EEC { LEVEL_H }

    /**
     * Only 0 and 90 degrees here; the SDK's ROTATION also has ROTATION_180 and ROTATION_270.
     */
    public enum ROTATION {
        ROTATION_0(0), ROTATION_90(90);
        final int degrees;

        ROTATION(int degrees) {
            this.degrees = degrees;
        }
    }

    /**
     * Only single and double size here, while the SDK's FONTMUL runs up to MUL_10.
     */
    public enum FONTMUL { MUL_1, MUL_2 }

    public enum FONTTYPE {
        FONT_1("1"), FONT_2("2"), FONT_3("3"), FONT_4("4"), FONT_5("5"), SIMPLIFIED_CHINESE("TSS24.BF2");
        final String name;

        FONTTYPE(String name) {
            this.name = name;
        }
    }

    public enum BITMAP_MODE { OVERWRITE }

    private static final Charset CHARSET = Charset.forName("GB18030");
    private final Vector<Byte> command = new Vector<Byte>();

    private void add(byte[] bytes) {
        for (byte b : bytes)
            command.add(b);
    }

    private void addLine(String line) {
        add((line + "\r\n").getBytes(CHARSET));
    }

    private static String quote(String text) {
        return "\"" + (text == null ? "" : text.replace("\"", "\\[\"]")) + "\"";
    }

    public void addSize(int widthMm, int heightMm) {
        addLine("SIZE " + widthMm + " mm," + heightMm + " mm");
    }

    public void addGap(int gapMm) {
        addLine("GAP " + gapMm + " mm,0 mm");
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        addLine("DIRECTION " + direction.ordinal() + "," + mirror.ordinal());
    }

    public void addReference(int x, int y) {
        addLine("REFERENCE " + x + "," + y);
    }

    public void addTear(EscCommand.ENABLE enable) {
        addLine("SET TEAR " + enable.name());
    }

    public void addCls() {
        addLine("CLS");
    }

    public void addBar(int x, int y, int width, int height) {
        addLine("BAR " + x + "," + y + "," + width + "," + height);
    }

    public void addBox(int x, int y, int xEnd, int yEnd, int thickness) {
        addLine("BOX " + x + "," + y + "," + xEnd + "," + yEnd + "," + thickness);
    }

    public void addQRCode(int x, int y, EEC level, int cellWidth, ROTATION rotation, String data) {
        addLine("QRCODE " + x + "," + y + "," + level.name().substring(6) + "," + cellWidth + ",A,"
                + rotation.degrees + "," + quote(data));
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xMul, FONTMUL yMul, String text) {
        addLine("TEXT " + x + "," + y + "," + quote(font.name) + "," + rotation.degrees + ","
                + (xMul.ordinal() + 1) + "," + (yMul.ordinal() + 1) + "," + quote(text));
    }

    /** The bitmap scaled to nWidth dots, one bit a dot, 0 = black (printed). */
    public void addBitmap(int x, int y, BITMAP_MODE mode, int nWidth, Bitmap bitmap) {
        int widthBytes = (nWidth + 7) / 8;
        int height = Math.max(1, bitmap.getHeight() * nWidth / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, nWidth, height, true);
        add(("BITMAP " + x + "," + y + "," + widthBytes + "," + height + "," + mode.ordinal() + ",").getBytes(CHARSET));
        byte[] data = new byte[widthBytes * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < widthBytes * 8; col++) {
                boolean black = false;
                if (col < nWidth) {
                    int p = scaled.getPixel(col, row);
                    int grey = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
                    black = Color.alpha(p) >= 128 && grey < 128;
                }
                if (!black)
                    data[row * widthBytes + col / 8] |= (byte) (0x80 >> (col % 8));
            }
        }
        add(data);
        addLine("");
    }

    public void addPrint(int sets, int copies) {
        addLine("PRINT " + sets + "," + copies);
    }

    public void addSound(int level, int interval) {
        addLine("SOUND " + level + "," + interval);
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
