/*
 * The start: runs the app on the phone of Device as a user does, with the steps of the system
 * property "steps" (separated by ";"), and after each one prints the screen's texts and writes
 * target/screens/NN.png. A step is: offline (first: start with no network), tap:TEXT, tap:#id,
 * tap:TEXT@N (the N-th match), back, search:TERM, swipe:1 / swipe:-1, scroll (the list down a screen),
 * wait:SECONDS, push:LINK (a push opened from its notification), link:URI (a link from another app).
 */
package apphost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void run() throws Exception {
        List<String> steps = new ArrayList<>(Arrays.asList(System.getProperty("steps", "").split(";")));
        steps.removeIf(String::isEmpty);
        boolean offline = !steps.isEmpty() && steps.get(0).equals("offline");
        if (offline)
            steps.remove(0);

        File[] earlier = new File("target/screens").listFiles();
        for (File png : earlier == null ? new File[0] : earlier)
            png.delete();
        Device device = Device.start(!offline);
        show(device, 0, "start");
        for (int i = 0; i < steps.size(); i++) {
            String step = steps.get(i);
            String argument = step.substring(step.indexOf(':') + 1);
            switch (step.split(":")[0]) {
                case "tap":
                    int at = argument.lastIndexOf('@');
                    if (at > 0)
                        device.tap(argument.substring(0, at), Integer.parseInt(argument.substring(at + 1)));
                    else
                        device.tap(argument);
                    break;
                case "back":
                    device.back();
                    break;
                case "search":
                    device.search(argument);
                    break;
                case "swipe":
                    device.swipe(Integer.parseInt(argument));
                    break;
                case "scroll":
                    device.scroll();
                    break;
                case "wait":
                    device.waitSeconds(Integer.parseInt(argument));
                    break;
                case "push":
                    device.openPush(argument);
                    break;
                case "link":
                    device.openLink(argument);
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            show(device, i + 1, step);
        }
    }

    private static void show(Device device, int number, String step) throws Exception {
        File png = new File(String.format("target/screens/%02d.png", number));
        String on = device.activity() == null ? "no app on screen" : device.activity().getClass().getSimpleName();
        System.out.println("== " + number + " " + step + " -> " + on + (device.activity() == null ? "" : " (" + png + ")"));
        if (device.activity() != null) {
            device.screenshot(png);
            System.out.println(String.join(" | ", device.texts()));
        }
    }
}
