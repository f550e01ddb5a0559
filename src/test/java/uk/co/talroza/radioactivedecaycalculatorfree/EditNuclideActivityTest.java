/*
 * Checks the edit screen, opened from the main menu after one user-defined nuclide is stored
 * beside the eight shipped ones. Each test picks a spinner row and idles the looper so the fields
 * fill. A built-in row must be read-only. A user row can be updated, with a zero half-life
 * refused. Deleting runs only after the confirm dialog's positive button. Both changing tests
 * expect the screen to finish and start MainActivity as its parent.
 */
package uk.co.talroza.radioactivedecaycalculatorfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditNuclideActivityTest {

    /**
     * Kept so a test can destroy the screen after its checks.
     */
    private ActivityController<EditNuclideActivity> controller;

    /** Opens the edit screen from the main menu, with one user-defined nuclide stored, and picks one. */
    private EditNuclideActivity openAndSelect(int position) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Nuclide own = new Nuclide();
        own.setName("Zz-9");
        own.setHalfLife(3);
        own.setHalfLifeUnits("Minutes");
        // Inserted after the main screen has set up the database, so the row joins the copied
        // data. Its name sorts after the built-ins, at position 8.
        new NuclideDatabaseHelper(main).insertNuclide(own);
        ((TextView) main.findViewById(R.id.initialamount)).setText("10");
        shadowOf(main).clickMenuItem(R.id.action_edit_nuclides);
        Intent next = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(EditNuclideActivity.class, next).setup();
        ((Spinner) controller.get().findViewById(R.id.editnuclidespinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static List<Nuclide> stored(EditNuclideActivity activity) {
        return new NuclideDatabaseHelper(activity).getAllNuclides();
    }

    /**
     * Up navigation must both finish this screen and start MainActivity.
     */
    private static void assertWentUp(EditNuclideActivity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void builtInNuclideIsReadOnly() {
        // Position 1 is a shipped nuclide. Its half-life shows but can't be focused, and both
        // buttons are off.
        EditNuclideActivity activity = openAndSelect(1);
        assertEquals("5.2714", ((EditText) activity.findViewById(R.id.editHalfLife)).getText().toString());
        assertFalse(activity.findViewById(R.id.editHalfLife).isFocusable());
        assertFalse(activity.findViewById(R.id.updatebutton).isEnabled());
        assertFalse(activity.findViewById(R.id.deletebutton).isEnabled());
    }

    @Test
    public void userDefinedNuclideIsUpdatedAndLeavingResetsTheResult() {
        EditNuclideActivity activity = openAndSelect(8);
        // Units position 1 matches the stored Minutes. Position 4 then picks Years.
        assertEquals(1, ((Spinner) activity.findViewById(R.id.editHalfLifeUnits)).getSelectedItemPosition());
        assertTrue(activity.findViewById(R.id.updatebutton).isEnabled());
        ((Spinner) activity.findViewById(R.id.editHalfLifeUnits)).setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.editHalfLife)).setText("0");
        activity.findViewById(R.id.updatebutton).performClick();
        assertFalse(activity.isFinishing());
        ((EditText) activity.findViewById(R.id.editHalfLife)).setText("7.5");
        activity.findViewById(R.id.updatebutton).performClick();

        Nuclide updated = stored(activity).get(8);
        assertEquals(7.5f, updated.getHalfLife(), 0);
        assertEquals("Years", updated.getHalfLifeUnits());
        assertWentUp(activity);
        // The old main screen still shows 10.000, since both of its moments are equal. Destroying
        // the edit screen is expected to reset the shared result to 0.000.
        assertEquals("10.000", MainActivity.resultText.getText().toString());
        controller.destroy();
        assertEquals("0.000", MainActivity.resultText.getText().toString());
    }

    @Test
    public void deleteAsksFirstAndOnlyYesDeletes() {
        EditNuclideActivity activity = openAndSelect(8);
        activity.findViewById(R.id.deletebutton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button cancels with a toast and leaves all nine rows.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Delete Cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(9, stored(activity).size());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.deletebutton).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Only the positive button deletes, dropping back to the eight shipped rows, and then goes
        // up.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, stored(activity).size());
        assertWentUp(activity);
    }
}
