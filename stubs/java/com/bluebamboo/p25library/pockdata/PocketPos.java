// Stand-in for the P25 Bluetooth printer library's frame packer (com.bluebamboo.p25library.pockdata),
// which cannot be had. It does not rebuild the device's frame: it packs the command byte, the
// data length (two bytes, low first) and the data range, so the bytes handed on keep all three.
package com.bluebamboo.p25library.pockdata;

public class PocketPos {

    public static byte[] FramePack(byte command, byte[] data, int offset, int length) {
        byte[] frame = new byte[length + 3];
        frame[0] = command;
        frame[1] = (byte) (length & 0xFF);
        frame[2] = (byte) ((length >> 8) & 0xFF);
        System.arraycopy(data, offset, frame, 3, length);
        return frame;
    }
}
