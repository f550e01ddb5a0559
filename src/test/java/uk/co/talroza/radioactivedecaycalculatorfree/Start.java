/*
 * Launches the app through the package manager's launch intent, so the activity the manifest marks
 * for the launcher is built; the cast requires it to be MainActivity. It then prints the selected
 * nuclide, both moments and the result, read from MainActivity's static views. Finally it renders
 * the window into a PNG image.
 */
package uk.co.talroza.radioactivedecaycalculatorfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: launches the app under Robolectric, its host here, as the launcher does,
 * prints what the main screen shows and writes a picture of it to target/screen.png.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = (MainActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup().get();
        // Idling runs posted work, such as the spinner's first selection, so the printed values
        // are settled.
        shadowOf(Looper.getMainLooper()).idle();

        // The spinner's adapter holds names, so the selected item prints as a nuclide name.
        System.out.println("Nuclide: " + ((Spinner) activity.findViewById(R.id.nuclidespinner)).getSelectedItem());
        System.out.println("Start:   " + MainActivity.startDateText.getText() + " " + MainActivity.startTimeText.getText());
        System.out.println("End:     " + MainActivity.endDateText.getText() + " " + MainActivity.endTimeText.getText());
        System.out.println("Result:  " + MainActivity.resultText.getText());

        View window = activity.getWindow().getDecorView();
        // The decor view gets its size from the layout done in setup. createBitmap throws if
        // either side is 0.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The target directory must already exist, since FileOutputStream doesn't create it. PNG
        // is lossless, so the quality value of 100 is ignored.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
