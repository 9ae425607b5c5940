// Stand-in for a Wi-Fi (network) receipt printer, for runs and tests: a raw TCP printer port.
// It listens on 127.0.0.1 at the port given (0 = any free port) and appends every byte it receives,
// from every connection, to the file given (emptied at start), so a run can read what was printed.
// Start: java -cp <classes> stubs.printer.PrinterStandIn 9100 /tmp/printer-out.bin
package stubs.printer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class PrinterStandIn implements Runnable {

    private final ServerSocket serverSocket;
    private final String outFile;

    public PrinterStandIn(int port, String outFile) throws IOException {
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.outFile = outFile;
        // A new run starts with an empty file.
        new FileOutputStream(outFile).close();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept();
                 InputStream in = socket.getInputStream();
                 OutputStream out = new FileOutputStream(outFile, true)) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    out.flush();
                }
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void close() throws IOException {
        serverSocket.close();
    }

    public static void main(String[] args) throws IOException {
        PrinterStandIn printer = new PrinterStandIn(Integer.parseInt(args[0]), args[1]);
        System.out.println("printer stand-in on 127.0.0.1:" + printer.getPort() + " -> " + args[1]);
        printer.run();
    }
}
