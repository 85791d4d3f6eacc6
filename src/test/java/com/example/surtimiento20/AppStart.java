/*
 * Starts one activity under Robolectric in one JUnit test. The class comes from the start.activity
 * property or from the app's launcher intent. After the main looper idles, the test dumps the
 * decor view tree as indented text and draws it into a PNG. print walks the view tree depth first,
 * adding two spaces of indent per level.
 */
package com.example.surtimiento20;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start on this machine (Robolectric stands in for Android): launches the manifest's launcher
 * activity, or the one named by -Dstart.activity, prints its view tree and writes target/start.png.
 * Run by ./start, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        // With the property absent the name is "", which selects the launcher lookup below.
        String name = System.getProperty("start.activity", "");
        Class<? extends Activity> cls;
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // Only the first activity that answers the launcher intent is used; an empty list
            // throws IndexOutOfBoundsException.
            ResolveInfo ri = app.getPackageManager().queryIntentActivities(main, 0).get(0);
            name = ri.activityInfo.name;
        } else if (!name.startsWith(app.getPackageName() + ".")) {
            // A short name gets the package prepended: for example "ui.login.LoginActivity"
            // becomes the package plus ".ui.login.LoginActivity". A name already starting with the
            // package is left alone.
            name = app.getPackageName() + "." + name;
        }
        cls = Class.forName(name).asSubclass(Activity.class);
        // setup() runs create, start, postCreate and resume, and visible() attaches the window, so
        // the views are laid out before the dump.
        Activity activity = Robolectric.buildActivity(cls).setup().visible().get();
        // Runs work the activity posted during start, so the tree and the picture show its state
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + cls.getName());
        print(root, "");
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist for FileOutputStream to open the file.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start.png");
    }

    private static void print(View v, String indent) {
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Views whose IDs have no resource entry, such as generated ones, throw here; the
                // line is then printed without a name.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
            }
        }
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        // Visible views get no tag; GONE and INVISIBLE are told apart.
        line.append(v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        System.out.println(line);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
