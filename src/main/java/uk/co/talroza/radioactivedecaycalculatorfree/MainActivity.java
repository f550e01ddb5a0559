package uk.co.talroza.radioactivedecaycalculatorfree;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Main screen. It installs the shipped database, lists the nuclides and shows how much of the
 * initial amount of the chosen nuclide is left between the start and end moments. The fields are
 * static because the picker fragments and the other screens write them and call recalculate.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private NuclideDatabaseHelper database = new NuclideDatabaseHelper(this);
    private List<Nuclide> nuclides = new ArrayList<Nuclide>();
    static Nuclide nuclide;
    static EditText initialAmountEditText;
    static String[] halfLifeUnits;
    /**
     * Seconds in one of each entry of half_life_units_array, in the same order. A year is 365.25
     * days.
     */
    private static final double[] unitSeconds = {1, 60, 3600, 86400, 31557600};

    static double resultValue;
    static TextView resultText;

    // Months are 1-based, as the user reads them
    static int startYear, startMonth, startDay, startHour, startMinute, startSecond;
    static int endYear, endMonth, endDay, endHour, endMinute, endSecond;
    static TextView startDateText, startTimeText, endDateText, endTimeText;

    public static void showDate(TextView dateText, int day, int month, int year) {
        dateText.setText(String.format("%02d", day) + "/" + String.format("%02d", month) + "/" + year);
    }

    private static void showTime(TextView timeText, int hour, int minute, int second) {
        timeText.setText(String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second));
    }

    /**
     * amount left = initial amount x 0.5 ^ (elapsed / half-life), both in seconds. An empty or lone
     * "." initial amount, or no nuclide, shows 0.000.
     */
    public static void recalculate() {

        String amountText = initialAmountEditText.getText().toString().trim();
        resultValue = 0.000;

        if ((nuclide != null)&&(amountText.length()>0)&&!(amountText.equals("."))) {
            double elapsedSeconds = (new GregorianCalendar(endYear, endMonth - 1, endDay, endHour, endMinute, endSecond).getTimeInMillis()
                    - new GregorianCalendar(startYear, startMonth - 1, startDay, startHour, startMinute, startSecond).getTimeInMillis()) / 1000.0;

            //Convert the half-life to seconds by its units
            double halfLifeSeconds = 0;
            for (int i = 0; i < halfLifeUnits.length; i++) {
                if (nuclide.getHalfLifeUnits().equals(halfLifeUnits[i])) {
                    halfLifeSeconds = nuclide.getHalfLife() * unitSeconds[i];
                }
            }

            resultValue = Double.valueOf(amountText) * Math.pow(0.5, elapsedSeconds / halfLifeSeconds);
        }

        resultText.setText(String.format(Locale.US, "%.3f", resultValue));

    }

    public void loadNuclides() {

        Spinner nuclideSelectorSpinner = findViewById(R.id.nuclidespinner);
        // getAllNuclides returns rows ordered by name, so spinner position pos maps to
        // nuclides.get(pos).
        nuclides = database.getAllNuclides();
        nuclide = null;

        String[] names = new String[nuclides.size()];
        for (int i = 0; i< nuclides.size(); i++) {
            names[i] = nuclides.get(i).getName();
        }

        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<String>adapterNuclides = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, names);

        adapterNuclides.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        nuclideSelectorSpinner.setAdapter(adapterNuclides);

        nuclideSelectorSpinner.setOnItemSelectedListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        halfLifeUnits = getResources().getStringArray(R.array.half_life_units_array);

        //Copy the shipped database into place on first run, then open it
        database.createDatabaseIfMissing();
        database.openDatabase();

        initialAmountEditText = findViewById(R.id.initialamount);
        resultText = findViewById(R.id.result);
        startDateText = findViewById(R.id.startdate);
        startTimeText = findViewById(R.id.starttime);
        endDateText = findViewById(R.id.enddate);
        endTimeText = findViewById(R.id.endtime);

        //The start and end moments begin at the current date and time
        Calendar now = Calendar.getInstance();
        startYear = endYear = now.get(Calendar.YEAR);
        startMonth = endMonth = now.get(Calendar.MONTH) + 1;
        startDay = endDay = now.get(Calendar.DAY_OF_MONTH);
        startHour = endHour = now.get(Calendar.HOUR_OF_DAY);
        startMinute = endMinute = now.get(Calendar.MINUTE);
        startSecond = endSecond = now.get(Calendar.SECOND);
        showDate(startDateText, startDay, startMonth, startYear);
        showDate(endDateText, endDay, endMonth, endYear);
        showTime(startTimeText, startHour, startMinute, startSecond);
        showTime(endTimeText, endHour, endMinute, endSecond);

        initialAmountEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                recalculate();
            }
        });

        loadNuclides();
        recalculate();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        database.close();

    }

    // The four date and time texts show their pickers (android:onClick in the layout)
    public void showStartDate(View view) {
        new StartDateFragment().show(getSupportFragmentManager(), "startDate");
    }

    public void showStartTime(View view) {
        new StartTimeFragment().show(getSupportFragmentManager(), "startTime");
    }

    public void showEndDate(View view) {
        new EndDateFragment().show(getSupportFragmentManager(), "endDate");
    }

    public void showEndTime(View view) {
        new EndTimeFragment().show(getSupportFragmentManager(), "endTime");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_add_nuclide) {
            startActivity(new Intent(this, AddNuclideActivity.class));
            return true;
        }
        if (id == R.id.action_edit_nuclides) {
            startActivity(new Intent(this, EditNuclideActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);

    }


    //-------------------------------------
    // Handle the Spinner selection events
    //-------------------------------------

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        nuclide = nuclides.get(pos);
        recalculate();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }
}
