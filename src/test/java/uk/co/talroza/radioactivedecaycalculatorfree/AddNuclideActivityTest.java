/*
 * Drives the add screen under Robolectric, opened the way a user does, from the main screen's
 * menu. A helper fills the name and half-life and presses add. One test follows a valid entry into
 * the database and back up to the main screen. The other feeds bad and duplicate input and checks
 * the field errors, and that only the eight shipped rows remain.
 */
package uk.co.talroza.radioactivedecaycalculatorfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddNuclideActivityTest {

    private ActivityController<AddNuclideActivity> openFromMenu() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((TextView) main.findViewById(R.id.initialamount)).setText("10");
        // Both moments begin at the same current time, so elapsed is 0 and 10 x 0.5^0 = 10.000.
        // Any value other than 0.000 also shows the spinner's first nuclide was already selected.
        assertEquals("10.000", MainActivity.resultText.getText().toString());
        shadowOf(main).clickMenuItem(R.id.action_add_nuclide);
        // The menu click only records the intent. It is taken here and built with setup, which
        // runs the screen up to resumed.
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(AddNuclideActivity.class, next).setup();
    }

    /**
     * Returns the half-life field so callers can read its error after the click.
     */
    private static EditText add(AddNuclideActivity activity, String name, String halfLife) {
        ((EditText) activity.findViewById(R.id.nuclidename)).setText(name);
        EditText halfLifeText = (EditText) activity.findViewById(R.id.halflife);
        halfLifeText.setText(halfLife);
        activity.findViewById(R.id.addbutton).performClick();
        return halfLifeText;
    }

    @Test
    public void addedNuclideIsStoredWithItsUnitsAndTheScreenGoesUp() {
        ActivityController<AddNuclideActivity> controller = openFromMenu();
        AddNuclideActivity activity = controller.get();
        ((Spinner) activity.findViewById(R.id.half_life_units_spinner)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        add(activity, " Zz-9 ", "2.5");

        List<Nuclide> nuclides = new NuclideDatabaseHelper(activity).getAllNuclides();
        // The list is in name order and Zz-9 sorts after the built-ins, so the new row is last.
        // The padded name above must come back trimmed.
        Nuclide added = nuclides.get(nuclides.size() - 1);
        assertEquals("Zz-9", added.getName());
        assertEquals(2.5f, added.getHalfLife(), 0);
        assertEquals("Days", added.getHalfLifeUnits());
        assertTrue(added.isUserDefined());
        assertTrue(activity.isFinishing());
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        // The main screen built from the up intent reloads its spinner: the eight built-ins plus
        // the new one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, up).setup().get();
        assertEquals(9, ((Spinner) main.findViewById(R.id.nuclidespinner)).getCount());

        // The test expects MainActivity's shared result text to read 0.000 once the add screen is
        // destroyed.
        controller.destroy();
        assertEquals("0.000", MainActivity.resultText.getText().toString());
    }

    @Test
    public void badInputIsFlaggedAndNothingIsStored() {
        AddNuclideActivity activity = openFromMenu().get();
        EditText nameText = (EditText) activity.findViewById(R.id.nuclidename);

        // A blank name is flagged Required, while the valid half-life gets no error.
        EditText halfLifeText = add(activity, " ", "1");
        assertEquals("Required", nameText.getError().toString());
        assertNull(halfLifeText.getError());
        // A lone dot, an empty value and zero are all refused as half-lives, and a valid name
        // clears the earlier name error.
        assertEquals("Error", add(activity, "Zz-9", ".").getError().toString());
        assertNull(nameText.getError());
        assertEquals("Error", add(activity, "Zz-9", "").getError().toString());
        assertEquals("Error", add(activity, "Zz-9", "0").getError().toString());

        // A stored name is refused with an error and a toast. The count stays at eight and the
        // screen stays open.
        add(activity, "C-14", "1");
        assertEquals("Duplicate", nameText.getError().toString());
        assertEquals("Nuclide already exists", ShadowToast.getTextOfLatestToast());
        assertEquals(8, new NuclideDatabaseHelper(activity).getAllNuclides().size());
        assertFalse(activity.isFinishing());
    }
}
