/*
 * Edits MainActivity's shared start date through a date picker: the dialog opens at the stored
 * date, and a confirmed choice is stored, shown and recalculated.
 */
package uk.co.talroza.radioactivedecaycalculatorfree;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

public class StartDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * The picker counts months from 0 but MainActivity stores them from 1, so stored month 3 opens
     * as picker month 2 and a picked month 2 is saved as 3.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, MainActivity.startYear, MainActivity.startMonth -1, MainActivity.startDay);

    }

    public void onDateSet(DatePicker view, int year, int month, int day) {

        MainActivity.startDay = day;
        MainActivity.startMonth = month + 1;
        MainActivity.startYear = year;

        MainActivity.showDate(MainActivity.startDateText, MainActivity.startDay, MainActivity.startMonth, MainActivity.startYear);

        MainActivity.recalculate();

    }

}
