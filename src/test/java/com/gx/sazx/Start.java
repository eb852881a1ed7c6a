/*
 * main runs this class as a JUnit run so the Robolectric runner builds the Android environment,
 * after setting the proxy properties the app's HTTP client uses so requests reach the StubServer.
 * The launch test starts whatever launcher activity the manifest names, runs the looper for a
 * fixed time, then prints and draws the screen; main stops the server and exits with the run's
 * result.
 */
package com.gx.sazx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does what Android does with this app, on Robolectric as the host. It starts the server
 * stand-in, then the application class and the launcher activity named by the manifest, lets the
 * main looper run until the first screen settles, prints the texts the screen shows and writes a
 * PNG of the window to target/start.png. Arguments: [port] [data file].
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class Start {

    public static void main(String[] args) throws Exception {
        // Without arguments, port 18087 and stubs/server/data.json are used.
        String port = args.length > 0 ? args[0] : "18087";
        StubServer server = StubServer.start(Integer.parseInt(port), args.length > 1 ? args[1] : "stubs/server/data.json");
        // Set before runClasses so the app, created within the run, sends its requests through
        // this proxy to the server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        // Exit code 0 only when every test passed; System.exit ends the JVM whatever threads
        // remain.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        // A fixed 40 rounds of 100 ms, about four seconds, with no condition, since the first
        // screen's loads are not known in advance.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View window = activity.getWindow().getDecorView();
        printTexts(window);
        // The window size follows the w360dp-h800dp qualifier; native graphics mode makes draw
        // render real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/start.png");
    }

    private static void printTexts(View view) {
        // getGlobalVisibleRect is false for views clipped entirely off screen, so unlike
        // ServerTest.collect only texts actually visible are printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
