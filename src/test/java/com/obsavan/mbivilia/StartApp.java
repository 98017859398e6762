/*
 * Prints which screen Welcome leads to and saves a picture of it. Welcome is set up first; when it
 * has both started another activity and finished itself, that activity is built from the same
 * intent and used instead. The chosen screen's visible texts are printed by walking its views. The
 * view tree is then laid out at 1080 by 1920 and drawn into target/first-screen.png, which the
 * NATIVE graphics mode renders.
 */
package com.obsavan.mbivilia;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import com.obsavan.mbivilia.core.Welcome;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the app from its Application and launcher,
 * follows the launcher's routing to the screen it shows first, prints that screen's texts and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(application = App.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Reports whether the static store n_2.j is already open when the test begins.
        System.out.println("Store open: " + (androidx.activity.n_2.j != null));
        Activity welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        Activity shown = welcome;
        Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
        // Only a Welcome that finished counts as routed; one that started an activity but stayed
        // open remains the screen shown.
        if (next != null && welcome.isFinishing()) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Welcome routed to " + cls.getName());
            shown = Robolectric.buildActivity(cls, next).setup().get();
        }
        // Idles the main looper so work posted during set-up has run before the texts are read.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = shown.getWindow().getDecorView().getRootView();
        System.out.println("First screen: " + shown.getClass().getName());
        print(root);
        // Exact measure specs give the root a fixed frame of the same size as the bitmap it is
        // drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/first-screen.png");
        assertNotNull(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /**
     * Prints each non-empty TextView text, depth first; a view that is not VISIBLE is skipped
     * along with all its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
