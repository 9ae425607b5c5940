// Stand-in for the P25 Bluetooth printer library's text encoder (com.bluebamboo.p25library.util),
// which cannot be had. It does not rebuild the device's format: it puts the four font setting bytes
// the caller passes in front of the text's bytes, so what reaches the printer carries both.
package com.bluebamboo.p25library.util;

import java.nio.charset.Charset;

public class Printer {

    public static byte[] printfont(String text, byte fontType, byte fontSize, byte lineSpace,
                                   byte codePage) {
        byte[] textBytes = text.getBytes(Charset.forName("ISO-8859-1"));
        byte[] out = new byte[textBytes.length + 4];
        out[0] = fontType;
        out[1] = fontSize;
        out[2] = lineSpace;
        out[3] = codePage;
        System.arraycopy(textBytes, 0, out, 4, textBytes.length);
        return out;
    }
}
