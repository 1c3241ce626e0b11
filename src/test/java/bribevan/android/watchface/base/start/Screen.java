/*
 * Turns a view tree into output that can be checked without a device. save draws the tree into an
 * ARGB bitmap and writes it as a PNG in the build folder, laying it out at display size first when
 * it has no size yet. printTexts walks the same tree depth first and prints each visible text on
 * one line. buildDir finds the build folder from where Screen.class was loaded, so no path needs
 * to be configured.
 */
package bribevan.android.watchface.base.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Helper of the start programs: saves what a view shows as a PNG and prints its texts. Real pixels
 * need @GraphicsMode(NATIVE) on the caller.
 */
public final class Screen {

    /**
     * No instances; all members are static.
     */
    private Screen() {
    }

    /**
     * Draws root into target/pngName (the build folder: the parent of the test classes) and
     * returns the file. A root that was never laid out is laid out at the display size first.
     */
    public static File save(View root, String pngName) {
        // Either size at zero means the view was never laid out, and createBitmap rejects a zero
        // width or height.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            DisplayMetrics metrics = root.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            // Measuring sets only the measured sizes, and layout is what gives getWidth and
            // getHeight their values for the bitmap below.
            root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(buildDir(), pngName);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // The IOException is wrapped so callers such as a test method need not declare it.
            throw new UncheckedIOException(e);
        }
        System.out.println("Screen: wrote " + file.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        return file;
    }

    /**
     * Prints the non-empty texts of the visible TextViews (buttons and switches too), in tree order.
     */
    public static void printTexts(View root) {
        // A view that is INVISIBLE or GONE is skipped with its whole subtree, since no child can
        // show through a hidden parent.
        if (root.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and switches are TextView subclasses, so this check prints their labels as well.
        if (root instanceof TextView) {
            CharSequence text = ((TextView) root).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Newlines become spaces so each text stays on one indented output line.
                System.out.println("  " + text.toString().replace('\n', ' '));
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static File buildDir() {
        // <build dir>/test-classes/bribevan/.../start/Screen.class
        File dir = new File(Screen.class.getResource("Screen.class").getPath()).getParentFile();
        // Climbs one level per segment of the class name: the six parts of
        // bribevan.android.watchface.base.start.Screen take the directory from start up through
        // base, watchface, android, bribevan and test-classes to the build folder.
        for (int i = 0; i < Screen.class.getName().split("\\.").length; i++) {
            dir = dir.getParentFile();
        }
        return dir;
    }
}
