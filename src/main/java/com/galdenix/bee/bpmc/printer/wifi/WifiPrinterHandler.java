package com.galdenix.bee.bpmc.printer.wifi;

import com.galdenix.bee.bpmc.printer.EscPosCommand;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Network (Wi-Fi/LAN) printer: ESC/POS bytes over a raw TCP socket. The address is the printer's
 * host, optionally followed by ":port"; without a port the raw printing port 9100 is used. Sends
 * run one after another on a background thread, so the caller's thread never waits on the network.
 */
public class WifiPrinterHandler {

    public static final int DEFAULT_PORT = 9100;
    private static final int TIMEOUT = 5000;

    private static final ExecutorService sender = Executors.newSingleThreadExecutor();

    /**
     * Prints the text as one job: init, text, three blank lines, then feed and cut.
     */
    public static void print(String text, String address) {
        print(EscPosCommand.join(EscPosCommand.INIT, EscPosCommand.text(text),
                EscPosCommand.text("\n\n\n"), EscPosCommand.FEED_AND_CUT), address);
    }

    /**
     * Sends the bytes as they are. A failed send is only logged.
     */
    public static void print(final byte[] data, final String address) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                Socket socket = new Socket();
                try {
                    String host = address.trim();
                    int port = DEFAULT_PORT;
                    int colon = host.lastIndexOf(':');
                    if (colon > 0) {
                        port = Integer.parseInt(host.substring(colon + 1).trim());
                        host = host.substring(0, colon).trim();
                    }
                    socket.connect(new InetSocketAddress(host, port), TIMEOUT);
                    OutputStream out = socket.getOutputStream();
                    out.write(data);
                    out.flush();
                    socket.close();
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }
}
