// Stands in for a phone: Robolectric hosts the app, this class starts its launcher activity against the server
// stand-in, prints what the screen shows and takes taps, typing and back presses from standard input.
package standin.device;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.xiaomi.mipush.sdk.MiPushMessage;

import standin.server.ServerStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Commands (one a line): tap &lt;id&gt;, type &lt;id&gt; &lt;text&gt;, scroll &lt;id&gt; [up|down] (a finger drag), back,
 * wait &lt;ms&gt;, shot &lt;file.png&gt;, push &lt;json&gt; (a push message), notify &lt;json&gt; (a push notification, tapped), pick &lt;file&gt; (a gallery's answer), start (the launcher icon again), quit. An id is a view id name as printed; "name#2" is its third showing view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceStandIn.Microphone.class)
public class DeviceStandIn {
    /**
     * The phone's microphone: a recording, stopped, is in the file the app named (AMR, silent); stopped before
     * any audio was captured (under a second of device time), stop() throws, as MediaRecorder's does.
     */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        private String path;
        private long startedAt;

        @Override
        @Implementation
        protected void start() {
            super.start();
            startedAt = SystemClock.uptimeMillis();
        }

        @Override
        @Implementation
        protected void setOutputFile(String path) {
            this.path = path;
            super.setOutputFile(path);
        }

        @Override
        @Implementation
        protected void stop() {
            super.stop();
            if (SystemClock.uptimeMillis() - startedAt < 1000) throw new RuntimeException("stop failed.");
            // Every stopped recording gets the same one-second file, however long it ran, where a
            // real recorder writes the audio it captured.
            byte[] amr = new byte[6 + 50];
            System.arraycopy("#!AMR\n".getBytes(StandardCharsets.US_ASCII), 0, amr, 0, 6);
            java.util.Arrays.fill(amr, 6, amr.length, (byte) 0x7C); // one second of no-data frames
            try (FileOutputStream file = new FileOutputStream(path)) {
                file.write(amr);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private ActivityController<? extends Activity> resumed;
    private int toastsSeen;
    private Intent picking;
    private PrintStream out;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(DeviceStandIn.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        out = new PrintStream(new FileOutputStream(java.io.FileDescriptor.out), true, "UTF-8");
        // A server already running (api.base.url) is shared, as by two phones; else this session starts its own.
        ServerStandIn server = System.getProperty("api.base.url") == null ? ServerStandIn.start(0) : null;
        if (server != null) System.setProperty("api.base.url", server.baseUrl());
        // the phone's player plays any sound it is given for three seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // the phone's IMEI, and the user allows what the app asks for (the microphone, the phone state, the position)
        shadowOf(app().getSystemService(TelephonyManager.class)).setDeviceId(String.format("86%013d", (long) (Math.random() * 1e13)));
        // the phone's position: a point in 深圳, or -Ddevice.location=<lat>,<lon>
        String[] place = System.getProperty("device.location", "22.5431,114.0579").split(",");
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(Double.parseDouble(place[0].trim()));
        location.setLongitude(Double.parseDouble(place[1].trim()));
        shadowOf(app().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        shadowOf(app()).grantPermissions(app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        try {
            run("start", 1000);
            for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
                if (!line.trim().isEmpty()) run(line.trim(), 500);
            }
        } finally {
            if (server != null) server.stop();
        }
    }

    private void run(String line, long settleMs) {
        try {
            String[] words = line.split("\\s+", 3);
            switch (words[0]) {
                case "start": launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())); break;
                case "tap": tap(find(words[1])); break;
                case "type": ((EditText) find(words[1])).setText(words.length > 2 ? words[2] : ""); break;
                case "back": back(); break;
                case "wait": settleMs = Long.parseLong(words[1]); break;
                case "shot": shot(words[1]); break;
                case "push": push(line.substring(5).trim(), null); break;
                case "notify": notifyAndTap(line.substring(7).trim()); break;
                case "scroll": scroll(find(words[1]), words.length < 3 || !words[2].equals("up")); break;
                case "pick": pick(words[1]); break;
                default: out.println("? commands: tap <id>, type <id> <text>, scroll <id> [up|down], back, wait <ms>, shot <file.png>, "
                        + "push <json>, notify <json>, pick <file>, start, quit");
            }
            settle(settleMs);
        } catch (Throwable e) {
            out.println("! " + e);
            for (int i = 0; i < Math.min(8, e.getStackTrace().length); i++) out.println("!   at " + e.getStackTrace()[i]);
        }
        printScreen();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper while the (simulated) clock follows the real one, following started and finished activities. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            // Each pass moves the looper's clock 20 ms but takes at least 20 ms of real time, so
            // device time falls behind real time while the app is busy.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private void follow() throws Exception {
        for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
            // Only explicit intents are launched. An implicit one is taken for another app's
            // screen even when an activity of this app would match it, where Android would resolve
            // it to that activity.
            if (intent.getComponent() != null) {
                launch(intent);
            } else {
                // another app's screen (a gallery): answered by the pick command
                picking = intent;
                out.println("asks another app: " + intent.getAction() + " (answer with pick <file>)");
            }
        }
        for (Intent intent; (intent = shadowOf(app()).getNextStartedService()) != null; ) {
            // Every start builds a new service instance that is never destroyed. Android would
            // instead deliver onStartCommand to a service that is already running.
            Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class), intent)
                    .create().startCommand(0, 1);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (!controller.get().isFinishing()) continue;
            if (controller == resumed) {
                controller.pause().stop();
                resumed = null;
            }
            controller.destroy();
            stack.remove(i);
        }
        // Android resumes the activity beneath before it stops and destroys the finished one. Here
        // the finished one is stopped and destroyed first, and only then is the one beneath
        // restarted.
        if (resumed == null && !stack.isEmpty()) resumed = stack.get(stack.size() - 1).restart().resume();
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // single top: the activity on top, of the same class, gets the intent instead of a second copy
        if (resumed != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && resumed.get().getClass() == type) {
            resumed.pause().newIntent(intent).resume();
            return;
        }
        if (resumed != null) resumed.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (resumed != null) resumed.stop();
        stack.add(controller);
        resumed = controller;
    }

    /** A push from the push server: the receiver gets a message whose content is the json (kind: see PushMessageReceiver). */
    private MiPushMessage push(String json, String kind) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(json);
        app().sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app().getPackageName())
                .putExtra("key_message", message).putExtra("message_kind", kind));
        return message;
    }

    /** A push shown as a notification, which the user taps: the push service then opens its target, the main screen. */
    private void notifyAndTap(String json) {
        push(json, "notification_arrived");
        MiPushMessage message = push(json, "notification_clicked");
        app().startActivity(new Intent().setClassName(app(), "com.solvoza.assignation.activity.MainActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("key_message", message));
    }

    /** A finger drag over the middle of the view: down (towards the list's end) moves up the screen, up the other way. */
    private void scroll(View view, boolean down) {
        float x = view.getWidth() / 2f, from = view.getHeight() * (down ? 0.8f : 0.2f), to = view.getHeight() * (down ? 0.2f : 0.8f);
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 30, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 330, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** The gallery's answer: the chosen file's path, in the extra the app reads. */
    private void pick(String path) {
        if (picking == null || resumed == null) throw new IllegalStateException("no screen asks for a file");
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(path);
        shadowOf(resumed.get()).receiveResult(picking, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        picking = null;
    }

    private List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) showing.add(dialog);
        return showing;
    }

    /** The screen's roots, top first: showing dialogs, then the resumed activity's window. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = dialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) roots.add(dialogs.get(i).getWindow().getDecorView());
        if (resumed != null) roots.add(resumed.get().getWindow().getDecorView());
        return roots;
    }

    private void back() {
        List<Dialog> dialogs = dialogs();
        if (!dialogs.isEmpty()) dialogs.get(dialogs.size() - 1).onBackPressed();
        else if (resumed != null) resumed.get().onBackPressed();
    }

    /** A tap goes to the nearest clickable view at or above the named one, or to the cell of a list or grid that holds it. */
    private void tap(View view) {
        for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.isClickable()) {
                // performClick runs the click listener without any touch events, so
                // OnTouchListeners and pressed states see nothing, unlike a finger tap.
                view.performClick();
                return;
            }
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new IllegalArgumentException("nothing clickable there");
    }

    private View find(String key) {
        Map<String, Integer> seen = new HashMap<>();
        List<String[]> lines = new ArrayList<>();
        List<View> views = new ArrayList<>();
        for (View root : roots()) walk(root, seen, lines, views);
        for (int i = 0; i < lines.size(); i++) if (key.equals(lines.get(i)[0])) return views.get(i);
        throw new IllegalArgumentException("no showing view " + key);
    }

    /** Collects the showing views that have an id name of the app, or any text: {key, line} and the view. */
    private void walk(View view, Map<String, Integer> seen, List<String[]> lines, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) return;
        String name = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (view instanceof EditText && text.isEmpty() && ((EditText) view).getHint() != null) text = "(" + ((EditText) view).getHint() + ")";
        if (name != null || !text.isEmpty()) {
            String key = name == null ? "-" : name;
            int n = seen.merge(key, 1, Integer::sum) - 1;
            if (n > 0 && name != null) key += "#" + n;
            String state = view instanceof Checkable ? (((Checkable) view).isChecked() ? " [x]" : " [ ]") : "";
            lines.add(new String[]{key, "  " + key + "  " + view.getClass().getSimpleName() + state
                    + (text.isEmpty() ? "" : "  \"" + text.replace("\n", "\\n") + "\"")});
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) walk(((ViewGroup) view).getChildAt(i), seen, lines, views);
        }
    }

    /** The view's id name; the system's ids only on views that show a text (dialog buttons, messages). */
    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) == 0) return null;
        try {
            boolean system = "android".equals(view.getResources().getResourcePackageName(view.getId()));
            if (system && !(view instanceof TextView && ((TextView) view).length() > 0)) return null;
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void printScreen() {
        Map<String, Integer> seen = new HashMap<>();
        List<View> roots = roots();
        List<Dialog> dialogs = dialogs();
        out.println("== " + (resumed == null ? "(no activity)" : resumed.get().getClass().getSimpleName()) + " ==");
        for (int r = roots.size() - 1; r >= 0; r--) {
            if (r < dialogs.size()) out.println("-- dialog " + dialogName(dialogs.get(dialogs.size() - 1 - r)) + " --");
            List<String[]> lines = new ArrayList<>();
            walk(roots.get(r), seen, lines, new ArrayList<>());
            for (String[] line : lines) out.println(line[1]);
        }
        for (; toastsSeen < ShadowToast.shownToastCount(); toastsSeen++) out.println("toast: " + ShadowToast.getTextOfLatestToast());
        out.print("> ");
        out.flush();
    }

    private String dialogName(Dialog dialog) {
        List<Fragment> fragments = resumed != null && resumed.get() instanceof FragmentActivity
                ? ((FragmentActivity) resumed.get()).getSupportFragmentManager().getFragments() : null;
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof android.support.v4.app.DialogFragment
                        && ((android.support.v4.app.DialogFragment) fragment).getDialog() == dialog) return fragment.getClass().getSimpleName();
            }
        }
        return dialog.getClass().getSimpleName();
    }

    /** The activity's window, and any dialog centred on it, drawn at 480x800. */
    private void shot(String file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        List<View> roots = roots();
        for (int r = roots.size() - 1; r >= 0; r--) {
            View root = roots.get(r);
            boolean dialog = r < roots.size() - 1;
            root.measure(View.MeasureSpec.makeMeasureSpec(dialog ? 440 : 480, dialog ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, dialog ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            canvas.save();
            if (dialog) {
                canvas.drawColor(0x80000000);
                canvas.translate((480 - root.getMeasuredWidth()) / 2f, (800 - root.getMeasuredHeight()) / 2f);
            }
            root.draw(canvas);
            canvas.restore();
            root.requestLayout();
        }
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        out.println("saved " + file);
    }
}
