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

    private static Dialog tap(MainActivity activity, int textId) {
        activity.findViewById(textId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void pickedMomentsOneHalfLifeApartHalveTheAmount() {
        Nuclide oneDay = new Nuclide();
        oneDay.setName("Xx-1");
        oneDay.setHalfLife(1);
        oneDay.setHalfLifeUnits("Days");
        NuclideDatabaseHelper helper = new NuclideDatabaseHelper(RuntimeEnvironment.getApplication());
        helper.createDatabaseIfMissing();
        helper.insertNuclide(oneDay);

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Built-ins first, in name order; the added one sorts last
        ((Spinner) activity.findViewById(R.id.nuclidespinner)).setSelection(8);
        ((TextView) activity.findViewById(R.id.initialamount)).setText("100");

        DatePickerDialog startDate = (DatePickerDialog) tap(activity, R.id.startdate);
        startDate.updateDate(2026, 2, 1);
        startDate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TimePickerDialog startTime = (TimePickerDialog) tap(activity, R.id.starttime);
        startTime.updateTime(9, 5);
        startTime.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DatePickerDialog endDate = (DatePickerDialog) tap(activity, R.id.enddate);
        endDate.updateDate(2026, 2, 2);
        endDate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TimePickerDialog endTime = (TimePickerDialog) tap(activity, R.id.endtime);
        endTime.updateTime(9, 5);
        endTime.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals("01/03/2026", MainActivity.startDateText.getText().toString());
        assertEquals("09:05:00", MainActivity.endTimeText.getText().toString());
        assertEquals("50.000", MainActivity.resultText.getText().toString());

        ((TextView) activity.findViewById(R.id.initialamount)).setText("");
        assertEquals("0.000", MainActivity.resultText.getText().toString());
    }
}
