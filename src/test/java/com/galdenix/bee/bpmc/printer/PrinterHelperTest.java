package com.galdenix.bee.bpmc.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Looper;

import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.dao.PrinterDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaledDao;
import com.galdenix.bee.bpmc.bl.db.helper.DbHelper;
import com.galdenix.bee.bpmc.bl.db.model.Printer;
import com.galdenix.bee.bpmc.printer.helper.PrinterHelper;
import com.galdenix.bee.bpmc.regevent.KickDrawerOutEvent;
import com.galdenix.bee.lib.printer.bt.abstraction.BluetoothPrinter;
import com.galdenix.bee.lib.printer.bt.callback.BluetoothPrinterCallback;
import com.galdenix.bee.lib.printer.bt.factory.BluetoothPrinterFactory;
import com.galdenix.bee.lib.textprint.BTextPrint;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.printer.PrinterStandIn;

/**
 * Printing to a network receipt printer that is the printer stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterHelperTest {

    /**
     * Owns the local port the saved Printer row points at. It is closed after each test.
     */
    private PrinterStandIn printerStandIn;
    /**
     * Receives the bytes sent to that port, and is what waitForPrinted reads.
     */
    private File printed;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Db must be initialised before any of the PrinterDao, SaleDao or SaledDao calls below.
        Db.getInstance().init(context, new DbHelper(context));
        printed = File.createTempFile("printed", ".bin");
        printerStandIn = StandIns.printer(printed);

        Printer printer = new Printer();
        printer.setPrintername("Kasir");
        printer.setTipe(1);
        // The address takes the host:port form, with the port taken from the running
        // printerStandIn.
        printer.setAddress("127.0.0.1:" + printerStandIn.getPort());
        printer.setSize("58 mm");
        printer.setIs_receipt(true);
        PrinterDao.getInstance().createOrUpdate(printer);
    }

    @After
    public void tearDown() throws Exception {
        // The printer is closed before its output file is deleted.
        printerStandIn.close();
        printed.delete();
    }

    @Test
    public void receiptOfASaleReachesThePrinter() throws Exception {
        Sale sale = new Sale(1, "TRX-0001", 7, "Operator", "Kasir", new BigDecimal("37000"), "POS1", "");
        // The total of 37000 matches the two lines added below: 30000 + 7000.
        sale.setTotal(new BigDecimal("37000"));
        SaleDao.getInstance().save(sale);
        addLine(sale, 1, "Nasi Goreng", "2", "30000");
        addLine(sale, 2, "Es Teh", "1", "7000");

        PrinterHelper.getInstance().printInvoice(context, sale, "REGULAR", "LEFT");

        // Waits for the last line's name, then checks for the first line and for the total,
        // written with either grouping separator.
        String text = waitForPrinted("Es Teh");
        assertTrue(text, text.contains("Nasi Goreng"));
        assertTrue(text, text.contains("TOTAL") && (text.contains("37,000") || text.contains("37.000")));
    }

    @Test
    public void cashDrawerKickSendsItsCommand() throws Exception {
        // The post below is not sticky, so it only reaches subscribers already registered. The
        // helper instance is therefore created first.
        PrinterHelper.getInstance();
        EventBus.getDefault().post(new KickDrawerOutEvent());

        // ISO-8859-1 maps each byte to exactly one char, so the raw command bytes compare exactly
        // with the text read back.
        String kick = new String(EscPosCommand.KICK_DRAWER, StandardCharsets.ISO_8859_1);
        assertTrue(waitForPrinted(kick).contains(kick));
    }

    @Test
    public void aP25BluetoothPrinterPrintsItsTextOnceConnected() throws Exception {
        // BLUETOOTH_CONNECT is granted before any device call, as newer Android levels require.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // The device is named before the factory receives it.
        shadowOf(device).setName("P25");
        BluetoothPrinter printer = BluetoothPrinterFactory.create(context, device);
        boolean[] connected = {false};
        printer.setBluetoothPrinterCallback(new BluetoothPrinterCallback() {
            public void onConnected() { connected[0] = true; }
            public void onConnectionLost() { }
            public void onUnableToConnect() { }
        });
        printer.connect();
        // Polls at most 100 times, 50 ms apart (about 5 s), idling the main looper so callbacks
        // posted to it can run and set connected.
        for (int i = 0; i < 100 && !connected[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        printer.print();

        // Reads everything the printer wrote to the shadow socket's output stream, using the count
        // from available().
        InputStream sink = shadowOf(device.createRfcommSocketToServiceRecord(null)).getOutputStreamSink();
        byte[] sent = new byte[sink.available()];
        sink.read(sent);
        // The expected bytes are a fresh BTextPrint's string form followed by one newline.
        assertEquals(new BTextPrint() + "\n", new String(sent, StandardCharsets.ISO_8859_1));
    }

    /**
     * Saves one line of the sale with a given subtotal. No list price is set.
     */
    private void addLine(Sale sale, int item, String name, String qty, String subtotal) throws Exception {
        Saled saled = new Saled();
        saled.setSale(sale);
        saled.setIditem(item);
        saled.setName(name);
        saled.setQty(new BigDecimal(qty));
        saled.setSubtotal(new BigDecimal(subtotal));
        SaledDao.getInstance().save(saled);
    }

    /**
     * Makes up to 100 reads 50 ms apart. It returns the last content read even if the expected
     * text never arrived, so a failing assertion shows what was printed.
     */
    private String waitForPrinted(String expected) throws Exception {
        String text = "";
        for (int i = 0; i < 100 && !text.contains(expected); i++) {
            Thread.sleep(50);
            text = new String(Files.readAllBytes(printed.toPath()), StandardCharsets.ISO_8859_1);
        }
        return text;
    }
}
