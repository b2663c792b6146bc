package com.ixdavel.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app as a new user opens it, from the manifest's launcher activity, follows the screens it opens,
 * prints each one's name and saves a picture of it under target/screens/. Run by the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws IOException {
        File screens = new File("target/screens");
        screens.mkdirs();
        Activity activity = launch();
        for (int step = 1; activity != null && step <= 10; step++) {
            waitFor(() -> true);
            String name = activity.getClass().getSimpleName();
            System.out.println("screen " + step + ": " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream(new File(screens, step + "-" + name + ".png"))) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            activity = nextStartedActivity();
        }
    }

    private Activity nextStartedActivity() {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            waitFor(() -> true);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return show(next);
            }
        }
        return null;
    }
}
