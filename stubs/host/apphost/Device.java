/*
 * The phone the app runs on here: a stand-in for Android's launcher, window manager, touch screen
 * and push service, over Robolectric. It starts the content server of stubs/, launches the
 * manifest's launcher activity, starts the activities the app asks for (an intent for another app
 * is only printed), runs the main looper and its clock until the screen settles, taps what a user
 * names, and prints each screen's texts and draws it to a PNG.
 */
package apphost;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netmera.NetmeraPushBroadcastReceiver;

import contentserver.ContentServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class Device {

    private static Device current;

    public final List<Intent> leftTheApp = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int toastsShown;
    private Bitmap frame;

    /**
     * Starts the app as its launcher icon does, with or without a network.
     */
    public static Device start(boolean online) throws IOException {
        startServer();
        // a device of an earlier test went with that test's environment
        if (current != null && current.app == RuntimeEnvironment.getApplication())
            current.close();
        current = new Device();
        if (!online)
            shadowOf((ConnectivityManager) current.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent launcher = current.app.getPackageManager().getLaunchIntentForPackage(current.app.getPackageName());
        current.app.startActivity(launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        current.settle();
        return current;
    }

    /**
     * Starts the content server on the port of the app's base_url, once in the JVM: Robolectric
     * loads this class anew for each of its sandboxes, so a system property marks the start.
     */
    public static void startServer() throws IOException {
        if (System.getProperty("contentserver.started") != null)
            return;
        try {
            ContentServer.start(8765);
        } catch (BindException e) {
            throw new IllegalStateException("port 8765 of the app's base_url is held by another program: stop it and run again", e);
        }
        System.setProperty("contentserver.started", "8765");
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Taps the middle of the visible part of the n-th view on screen (from 1) whose text or content
     * description is target, or whose id is "#name": the touch goes to whatever takes it there.
     */
    public void tap(String target, int n) {
        View view = find(target, n);
        Rect visible = new Rect();
        view.getGlobalVisibleRect(visible);
        visible.intersect(0, 0, view.getRootView().getWidth(), view.getRootView().getHeight());
        float x = visible.exactCenterX();
        float y = visible.exactCenterY();
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    public void tap(String target) {
        tap(target, 1);
    }

    /**
     * Presses Back: a shown dialog takes it first, as on a phone.
     */
    public void back() {
        if (shownDialog() != null)
            shownDialog().onBackPressed();
        else
            activity().onBackPressed();
        settle();
    }

    /**
     * Types text into the shown text field and presses the keyboard's search key.
     */
    public void search(String text) {
        EditText field = (EditText) find(EditText.class);
        field.requestFocus();
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /**
     * Drags a finger across the shown pager, as a swipe to the next page (+1) or the one before (-1).
     */
    public void swipe(int direction) {
        View pager = find(ViewPager.class);
        Rect visible = new Rect();
        pager.getGlobalVisibleRect(visible);
        float from = visible.exactCenterX() + direction * visible.width() * 0.4f;
        float to = visible.exactCenterX() - direction * visible.width() * 0.4f;
        float y = visible.exactCenterY();
        long now = SystemClock.uptimeMillis();
        View root = pager.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++)
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, from + (to - from) * step / 10, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, to, y, 0));
        settle();
    }

    /**
     * Scrolls the list or page on screen down by its height.
     */
    public void scroll() {
        View scrollable = null;
        for (View view : findAll(View.class)) {
            if (view.canScrollVertically(1))
                scrollable = view;
        }
        if (scrollable instanceof ListView)
            ((ListView) scrollable).scrollListBy(scrollable.getHeight());
        else if (scrollable != null)
            scrollable.scrollBy(0, scrollable.getHeight());
        settle();
    }

    /**
     * Lets the clock run on by that many seconds at once, then settles.
     */
    public void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    /**
     * Delivers a push whose notification the user opens, as the push service does.
     */
    public void openPush(String deepLink) {
        app.sendBroadcast(new Intent(NetmeraPushBroadcastReceiver.ACTION_PUSH).setPackage(app.getPackageName())
                .putExtra(NetmeraPushBroadcastReceiver.EXTRA_EVENT, "open")
                .putExtra(NetmeraPushBroadcastReceiver.EXTRA_DEEP_LINK, deepLink));
        settle();
    }

    /**
     * Opens a link from another app, as the system does.
     */
    public void openLink(String uri) {
        app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle();
    }

    /**
     * The texts on screen, top to bottom: the activity's, then a shown dialog's; "[x]" is an
     * image's description or an empty field's hint, "<x>" a web view's text.
     */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots())
            collect(root, texts);
        return texts;
    }

    /**
     * Draws the screen, and a shown dialog in its middle over the screen dimmed, as a phone does.
     */
    public void screenshot(File file) throws IOException {
        View root = activity().getWindow().getDecorView();
        Bitmap bitmap = frame(root);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (shownDialog() != null) {
            View window = shownDialog().getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Ends every activity, as closing the app from the recent apps does.
     */
    public void close() {
        if (!stack.isEmpty())
            stack.get(stack.size() - 1).pause().stop();
        while (!stack.isEmpty())
            stack.remove(stack.size() - 1).destroy();
    }

    /**
     * Runs the looper and its clock until the app has started what it asked for, its requests have
     * answered and the screen has not changed for three seconds of its clock (at most a minute).
     */
    public void settle() {
        String last = null;
        long stillFor = 0;
        for (long clock = 0; clock < 60000 && stillFor < 3000; clock += 100) {
            run(100);
            startRequestedActivities();
            String now = String.valueOf(activity()) + texts();
            stillFor = now.equals(last) && !requestsRunning() ? stillFor + 100 : 0;
            last = now;
        }
        if (ShadowToast.shownToastCount() > toastsShown)
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        toastsShown = ShadowToast.shownToastCount();
    }

    /**
     * Whether a worker thread of the app (a request, the player's fetch) is still running.
     */
    private static boolean requestsRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().matches("Thread-\\d+"))
                return true;
        }
        return false;
    }

    /**
     * Runs the clock in frames of 100 ms, drawing the screen after each as a phone does (which
     * also moves what scrolls by itself, such as a pager turning its page).
     */
    private void run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (View root : roots())
                root.draw(new Canvas(frame(root)));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void startRequestedActivities() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
                Intent chosen = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
                leftTheApp.add(chosen);
                System.out.println("opens another app: " + chosen.getAction() + " " + chosen.getDataString() + " " + chosen.getExtras());
                continue;
            }
            if (activity() != null)
                stack.get(stack.size() - 1).pause().stop();
            try {
                Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
                stack.add(Robolectric.buildActivity(type, intent).setup());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (!controller.get().isFinishing())
                continue;
            stack.remove(i);
            if (i == stack.size()) {
                controller.pause().stop().destroy();
                if (!stack.isEmpty())
                    stack.get(stack.size() - 1).restart().resume();
            } else {
                controller.destroy();
            }
        }
    }

    private Bitmap frame(View root) {
        if (frame == null || frame.getWidth() != Math.max(1, root.getWidth()) || frame.getHeight() != Math.max(1, root.getHeight()))
            frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        frame.eraseColor(0);
        return frame;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (activity() != null)
            roots.add(activity().getWindow().getDecorView());
        if (shownDialog() != null)
            roots.add(shownDialog().getWindow().getDecorView());
        return roots;
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void collect(View view, List<String> texts) {
        // a web view has no size here, as nothing renders its page
        if (!onScreen(view) && !(view instanceof WebView && view.isShown()))
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        else if (view instanceof EditText && ((EditText) view).getHint() != null)
            texts.add("[" + ((EditText) view).getHint() + "]");
        else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadData() != null)
            texts.add("<" + shadowOf((WebView) view).getLastLoadData().data.replaceAll("<style.*?</style>|<[^>]*>|\\s+", " ").trim() + ">");
        else if (view.getContentDescription() != null && view.getParent() instanceof View)
            texts.add("[" + view.getContentDescription() + "]");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * Shown, and at least partly inside the window.
     */
    private static boolean onScreen(View view) {
        Rect visible = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(visible)
                && visible.intersect(0, 0, view.getRootView().getWidth(), view.getRootView().getHeight());
    }

    private View find(String target, int n) {
        for (View root : roots()) {
            List<View> matches = new ArrayList<>();
            match(root, target, matches);
            if (matches.size() >= n)
                return matches.get(n - 1);
        }
        throw new IllegalArgumentException("nothing on screen is \"" + target + "\": " + texts());
    }

    private void match(View view, String target, List<View> matches) {
        if (!onScreen(view))
            return;
        boolean byId = target.startsWith("#") && view.getId() > 0
                && target.substring(1).equals(app.getResources().getResourceEntryName(view.getId()));
        boolean byText = view instanceof TextView && target.equals(((TextView) view).getText().toString());
        if (byId || byText || target.equals(String.valueOf(view.getContentDescription())))
            matches.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                match(((ViewGroup) view).getChildAt(i), target, matches);
        }
    }

    private View find(Class<? extends View> type) {
        List<View> views = findAll(type);
        if (views.isEmpty())
            throw new IllegalArgumentException("no " + type.getSimpleName() + " on screen");
        return views.get(views.size() - 1);
    }

    private List<View> findAll(Class<? extends View> type) {
        List<View> views = new ArrayList<>();
        for (View root : roots())
            findAll(root, type, views);
        return views;
    }

    private static void findAll(View view, Class<? extends View> type, List<View> views) {
        if (!onScreen(view))
            return;
        if (type.isInstance(view))
            views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                findAll(((ViewGroup) view).getChildAt(i), type, views);
        }
    }
}
