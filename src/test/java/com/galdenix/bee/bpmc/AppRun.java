package com.galdenix.bee.bpmc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as Android would: the launcher activity of the manifest (or,
 * after it, the activity named by -Dapp.activity, with -Dapp.extras=key=value,...), through the
 * real Application, follows the screens it starts while its main looper runs, then saves a picture
 * of the screen that shows (-Dapp.picture, default target/screen.png) and prints its visible texts.
 * -Dapp.qualifiers gives the device (for a tablet in landscape: w1280dp-h800dp-land).
 * Run it with: mvn -B test -Dtest=AppRun -Dmaven.test.redirectTestOutputToFile=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    /** The screens started here that have not been destroyed yet. */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    @Test
    public void run() throws Exception {
        StandIns.retrofitAsOnThePhone();
        String qualifiers = System.getProperty("app.qualifiers", "");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("app.activity", "");
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (!name.isEmpty()) {
            // the launcher runs first, so that the app's own code opens what the screen needs
            start(intent);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            intent = new Intent().setClassName(context, name.startsWith(".") ? context.getPackageName() + name : name);
        }
        for (String pair : System.getProperty("app.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        Activity shown = follow(intent, Integer.getInteger("app.steps", 5));
        File picture = new File(System.getProperty("app.picture", "target/screen.png"));
        save(shown, picture);
        System.out.println("screen: " + shown.getClass().getName() + " (picture: " + picture + ")");
        for (String text : visibleTexts(shown.getWindow().getDecorView())) {
            System.out.println("text: " + text);
        }
    }

    /**
     * Starts the activity of the intent, then each one that it starts, while the looper runs;
     * a screen that has finished is destroyed, as Android does.
     */
    public static Activity follow(Intent intent, int steps) throws ClassNotFoundException {
        Activity current = start(intent);
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            current = start(next);
        }
        shadowOf(Looper.getMainLooper()).idle();
        destroyFinished();
        return current;
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Retrofit keeps the platform it finds first in the sandbox; a screen may be first to build one
        StandIns.retrofitAsOnThePhone();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        destroyFinished(); // after the next screen shows, as on Android
        STARTED.add(controller);
        return controller.get();
    }

    private static void destroyFinished() {
        for (Iterator<ActivityController<? extends Activity>> it = STARTED.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            Activity activity = controller.get();
            if (activity.getApplication() != RuntimeEnvironment.getApplication()) {
                it.remove(); // started by an earlier test
            } else if (activity.isFinishing()) {
                it.remove();
                controller.pause().stop().destroy();
            }
        }
    }

    public static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
