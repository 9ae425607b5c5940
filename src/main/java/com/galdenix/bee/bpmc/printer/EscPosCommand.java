package com.galdenix.bee.bpmc.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * ESC/POS byte sequences shared by the Bluetooth, USB and network printers.
 */
public class EscPosCommand {

    public static final byte[] INIT = {0x1B, 0x40};
    public static final byte[] FEED_AND_CUT = {0x1D, 0x56, 0x42, 0x00};
    // ESC p m t1 t2: pulse on drawer pin 2, 50 ms on, 500 ms off
    public static final byte[] KICK_DRAWER = {0x1B, 0x70, 0x00, 0x19, (byte) 0xFA};

    private static final Charset CHARSET = Charset.forName("ISO-8859-1");

    /**
     * ESC a n: "CENTER" gives 1, "RIGHT" gives 2, anything else (LEFT) gives 0.
     */
    public static byte[] align(String align) {
        byte n = 0;
        if ("CENTER".equalsIgnoreCase(align)) {
            n = 1;
        } else if ("RIGHT".equalsIgnoreCase(align)) {
            n = 2;
        }
        return new byte[]{0x1B, 0x61, n};
    }

    /**
     * ESC ! n: "BOLD" sets emphasis, "LARGE" double height and width, anything else (REGULAR) the
     * normal font.
     */
    public static byte[] font(String fontType) {
        byte n = 0x00;
        if ("BOLD".equalsIgnoreCase(fontType)) {
            n = 0x08;
        } else if ("LARGE".equalsIgnoreCase(fontType)) {
            n = 0x30;
        }
        return new byte[]{0x1B, 0x21, n};
    }

    /**
     * ESC d n: print and feed n lines.
     */
    public static byte[] feed(int lines) {
        return new byte[]{0x1B, 0x64, (byte) lines};
    }

    public static byte[] text(String text) {
        return text.getBytes(CHARSET);
    }

    /**
     * GS v 0: the bitmap scaled to width dots, one bit per dot, dark pixels printed.
     */
    public static byte[] raster(Bitmap bitmap, int width) {
        int height = bitmap.getHeight() * width / bitmap.getWidth();
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
        int bytesPerRow = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1D);
        out.write(0x76);
        out.write(0x30);
        out.write(0x00);
        out.write(bytesPerRow & 0xFF);
        out.write((bytesPerRow >> 8) & 0xFF);
        out.write(height & 0xFF);
        out.write((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int xb = 0; xb < bytesPerRow; xb++) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = xb * 8 + bit;
                    if (x < width) {
                        int pixel = scaled.getPixel(x, y);
                        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587
                                + Color.blue(pixel) * 114) / 1000;
                        if (Color.alpha(pixel) > 127 && luminance < 128) {
                            b |= 0x80 >> bit;
                        }
                    }
                }
                out.write(b);
            }
        }
        return out.toByteArray();
    }

    public static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
