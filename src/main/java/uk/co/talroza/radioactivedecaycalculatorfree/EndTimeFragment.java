/*
 * Edits MainActivity's shared end time with a time picker that opens at the stored time in the
 * device's 12 or 24 hour style, then stores, shows and recalculates the choice.
 */
package uk.co.talroza.radioactivedecaycalculatorfree;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.TimePicker;

public class EndTimeFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, MainActivity.endHour, MainActivity.endMinute,
                DateFormat.is24HourFormat(getActivity()));

    }

    public void onTimeSet(TimePicker view, int hour, int minutes) {

        MainActivity.endHour = hour;
        MainActivity.endMinute = minutes;
        // The picker has no seconds, so they are reset to 0, matching the fixed ":00" in the text.
        MainActivity.endSecond = 0;
        // Padding makes hour 9, minute 5 read 09:05:00.
        MainActivity.endTimeText.setText(String.format("%02d", MainActivity.endHour) + ":" + String.format("%02d", MainActivity.endMinute) + ":00");

        MainActivity.recalculate();

    }

}
