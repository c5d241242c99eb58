package com.travel.dell.traveltomyanmar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: the host calls the launcher, Welcome, with the back-end stand-in up. Follows each activity
 * it starts, prints the texts of the screen it lands on and saves a picture of it to target/start.png.
 * Run by name (see README); the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Backend.reset();
        Activity screen = Robolectric.buildActivity(Welcome.class).setup().get();
        Backend.waitFor(() -> true);
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        for (int i = 0; i < 20; i++) {
            Backend.waitFor(() -> true);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println(Backend.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start.png");
    }
}
