/*
 * Checks the decay result end to end. A nuclide with a one-day half-life is stored and selected
 * with an amount of 100. The four picker dialogs then set start and end one day apart at the same
 * time of day, which must halve the amount. Clearing the amount must then show 0.000.
 */
package uk.co.talroza.radioactivedecaycalculatorfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Clicking the text runs its onClick picker method. Idling commits the fragment, so its dialog
     * exists and is the latest one.
     */
    private static Dialog tap(MainActivity activity, int textId) {
        activity.findViewById(textId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void pickDate(MainActivity activity, int textId, int dayOfMarch) {
        DatePickerDialog dialog = (DatePickerDialog) tap(activity, textId);
        // The dialog's month index 2 is 0-based; MainActivity keeps months 1-based, so the date
        // shows as 03.
        dialog.updateDate(2026, 2, dayOfMarch);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void pickTime(MainActivity activity, int textId) {
        TimePickerDialog dialog = (TimePickerDialog) tap(activity, textId);
        // The dialog sets only hours and minutes; the asserted end time shows seconds as 00.
        dialog.updateTime(9, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void pickedMomentsOneHalfLifeApartHalveTheAmount() {
        Nuclide oneDay = new Nuclide();
        oneDay.setName("Xx-1");
        oneDay.setHalfLife(1);
        oneDay.setHalfLifeUnits("Days");
        NuclideDatabaseHelper helper = new NuclideDatabaseHelper(RuntimeEnvironment.getApplication());
        // Creating the database first means MainActivity's own createDatabaseIfMissing finds it
        // and keeps the added row.
        helper.createDatabaseIfMissing();
        helper.insertNuclide(oneDay);

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Built-ins first, in name order; the added one sorts last
        ((Spinner) activity.findViewById(R.id.nuclidespinner)).setSelection(8);
        ((TextView) activity.findViewById(R.id.initialamount)).setText("100");

        pickDate(activity, R.id.startdate, 1);
        pickTime(activity, R.id.starttime);
        // Elapsed is 86400 s and the half-life is 1 x 86400 s, so 100 x 0.5^1 = 50.000.
        pickDate(activity, R.id.enddate, 2);
        pickTime(activity, R.id.endtime);

        assertEquals("01/03/2026", MainActivity.startDateText.getText().toString());
        assertEquals("09:05:00", MainActivity.endTimeText.getText().toString());
        assertEquals("50.000", MainActivity.resultText.getText().toString());

        ((TextView) activity.findViewById(R.id.initialamount)).setText("");
        assertEquals("0.000", MainActivity.resultText.getText().toString());
    }
}
