package cbg.android.showtv;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import apphost.Device;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Reads the content server's log and the page on screen, running the main looper until an answer
 * has arrived.
 */
public class TestServer {

    /**
     * The server's log lines (one a request) from the start of action until a line holds awaited.
     */
    public static String log(Runnable action, String awaited) {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            action.run();
            waitFor(() -> log.toString().contains(awaited));
        } finally {
            System.setOut(out);
        }
        return log.toString();
    }

    /**
     * The page shown in the main activity on the device.
     */
    public static Fragment page(Device device) {
        return ((FragmentActivity) device.activity()).getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("no answer in 10 s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
