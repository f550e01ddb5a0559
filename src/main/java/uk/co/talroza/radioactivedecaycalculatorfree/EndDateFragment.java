/*
 * Edits MainActivity's shared end date through a date picker: the dialog opens at the stored date,
 * and a confirmed choice is stored, shown and recalculated.
 */
package uk.co.talroza.radioactivedecaycalculatorfree;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

public class EndDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Picker months run from 0 while MainActivity keeps them from 1, so a stored month of 3 opens
     * as picker month 2, and a picked month 2 is saved back as 3.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, MainActivity.endYear, MainActivity.endMonth - 1, MainActivity.endDay);

    }

    public void onDateSet(DatePicker view, int year, int month, int day) {

        MainActivity.endDay = day;
        MainActivity.endMonth = month + 1;
        MainActivity.endYear = year;

        MainActivity.showDate(MainActivity.endDateText, MainActivity.endDay, MainActivity.endMonth, MainActivity.endYear);

        MainActivity.recalculate();

    }

}
