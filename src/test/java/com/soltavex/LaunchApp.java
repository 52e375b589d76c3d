/*
 * Walks the app's screens starting from the launcher intent. In each round it builds the named
 * activity through its full lifecycle, runs the main looper, gathers the texts of visible
 * TextViews and prints them. It then renders the decor view into a bitmap under native graphics
 * and writes the bitmap as a PNG. The next round follows the intent that the screen started. The
 * walk ends when a screen starts nothing or after ten screens. The class does not extend AppTest,
 * so no singletons are reset before it runs.
 */
package com.soltavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: launches the app as the launcher does, follows each screen that the one
 * before starts, prints each screen's class and visible texts and saves it as target/screens/N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the package has no launcher activity, and then the loop body never
        // runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // The cap of ten keeps two screens that start each other from looping forever.
        for (int n = 1; intent != null && n <= 10; n++) {
            // The intent must name an explicit component, otherwise getComponent returns null
            // here. asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and visible in that order.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Runs the tasks already posted to the main looper, so work the screen queued during
            // startup is done before its views are read.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("Screen " + n + ": " + screen.getName() + texts);
            // createBitmap rejects a zero width or height, which a view that was never laid out
            // would have. With Math.max, such a screen is saved as a 1x1 image instead of failing.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The round number leads the file name, so the files sort in the order the screens
            // were reached, and a later run overwrites the earlier files.
            File png = new File(dir, n + "-" + screen.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + png.getPath());
            // Takes one intent recorded as started by this activity and removes it from the
            // record. It returns null when the activity started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Depth-first and pre-order, so texts come out in view-tree order. isShown is false when the
     * view or any ancestor is not visible, so a hidden subtree is skipped whole at its root.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out. Each non-empty text goes on its own indented, quoted line
        // under the "Screen n" line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
