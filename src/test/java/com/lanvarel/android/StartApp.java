package com.lanvarel.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import server.BackendServer;

/**
 * The start command (tools/start.sh): runs the program as Android would, under Robolectric. The
 * Application of the manifest is created, the MAIN/LAUNCHER activity is started from the manifest,
 * the main looper runs until the screen settles (following each activity that the screen starts),
 * then the visible screen's text and the dialogs shown over it are printed and a PNG of the screen
 * written to target/screen.png. The device is set up as AppScreens sets it up (AppScreensKt.setUpPhone).
 * The backend stand-in runs on 127.0.0.1:8088 meanwhile, where the shipped settings (the remote-config
 * defaults; no remote config server is set, so the app's fetch fails and the defaults stay) point the app.
 * Surefire leaves it out of `mvn test`; it runs only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The port that the shipped remote-config defaults name (res/xml/remote_config_defaults.xml).
        BackendServer backend = BackendServer.start(8088);
        try {
            run();
        } finally {
            backend.stop();
        }
    }

    private void run() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        server.AppScreensKt.setUpPhone(app);
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        Activity shown = settle(controller.get());
        for (int hops = 0; hops < 5; hops++) {
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> cls =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println(shown.getClass().getName() + " started " + cls.getName());
            shown = settle(Robolectric.buildActivity(cls, next).setup().get());
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("activity shown: " + shown.getClass().getName());
        System.out.println("screen text:");
        printText(root);
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("dialog shown over it: " + dialog.getClass().getName());
                printText(dialog.getWindow().getDecorView());
            }
        }
        Bitmap bitmap = draw(root);
        // The first draw starts the images' cross-fades (Glide fades a slide in from its placeholder
        // over 500 ms, DisplayUtils); the screen is drawn again once they are over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        bitmap = draw(root);
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static Bitmap draw(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Activity settle(Activity activity) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                // lets the app's background requests (remote config, the backend) answer
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return activity;
    }

    private static void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }
}
