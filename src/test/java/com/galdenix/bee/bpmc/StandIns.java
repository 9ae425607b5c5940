package com.galdenix.bee.bpmc;

import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;

import stubs.backend.BackendStandIn;
import stubs.printer.PrinterStandIn;

/**
 * Starts the back-end stand-in for the tests, in this JVM, on the ports that the app's URLs name
 * (stubs/hosts maps their hosts to this machine; the pom points the trust store at its
 * certificate). Robolectric may load this class once per sandbox: a later start finds the ports
 * taken by the first one, which goes on serving the same data folder.
 */
public final class StandIns {

    public static final File BACKEND_DATA = new File("target/backend-data");

    private static BackendStandIn backend;

    private StandIns() {
    }

    /** The stand-in started by this class loader, or null where another one already serves. */
    public static synchronized BackendStandIn backend() throws Exception {
        retrofitAsOnThePhone();
        releaseClickGuard();
        if (backend == null) {
            try {
                backend = BackendStandIn.start(BACKEND_DATA, new File("stubs/hosts"), 80, 443);
            } catch (BindException alreadyServing) {
                return null;
            }
        }
        return backend;
    }

    /**
     * A network printer stand-in on a free port, serving on a daemon thread, that writes what it
     * receives to the file.
     */
    public static PrinterStandIn printer(File printed) throws Exception {
        PrinterStandIn printer = new PrinterStandIn(0, printed.getPath());
        Thread thread = new Thread(printer);
        thread.setDaemon(true);
        thread.start();
        return printer;
    }

    /**
     * Retrofit picks its platform once, by the VM's name: on the phone (Dalvik) the answers of
     * enqueued calls come back on the main looper, where the screens handle them.
     */
    public static void retrofitAsOnThePhone() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * ButterKnife ignores clicks until the main looper runs the release that each click posts;
     * Robolectric drops what a test left queued, so a test that ends on a click would leave every
     * click of the next test ignored.
     */
    public static void releaseClickGuard() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
