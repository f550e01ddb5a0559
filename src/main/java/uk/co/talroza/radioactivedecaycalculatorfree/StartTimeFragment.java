/*
 * Edits MainActivity's shared start time with a time picker that opens at the stored time in the
 * device's 12 or 24 hour style, then stores, shows and recalculates the choice.
 */
package uk.co.talroza.radioactivedecaycalculatorfree;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.TimePicker;

public class StartTimeFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, MainActivity.startHour, MainActivity.startMinute,
                DateFormat.is24HourFormat(getActivity()));

    }

    public void onTimeSet(TimePicker view, int hour, int minutes) {

        MainActivity.startHour = hour;
        MainActivity.startMinute = minutes;
        // The picker has no seconds, so they become 0.
        MainActivity.startSecond = 0;
        // Two-digit padding turns hour 9, minute 5 into 09:05:00.
        MainActivity.startTimeText.setText(String.format("%02d", MainActivity.startHour) + ":" + String.format("%02d", MainActivity.startMinute) + ":00");

        MainActivity.recalculate();

    }

}
