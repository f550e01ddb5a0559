package uk.co.talroza.radioactivedecaycalculatorfree;

import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Screen for adding a user-defined nuclide. The units spinner writes its choice into nuclide, and
 * addNuclide validates both fields and then inserts.
 */
public class AddNuclideActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener  {

    private NuclideDatabaseHelper database = new NuclideDatabaseHelper(this);
    EditText nameEditText;
    EditText halfLifeEditText;
    Spinner unitsSpinner;
    static String[] halfLifeUnits;
    Nuclide nuclide = new Nuclide();

    public void addNuclide(View view) {

        nameEditText = findViewById(R.id.nuclidename);
        halfLifeEditText = findViewById(R.id.halflife);


        // Both fields are checked on every call, so both errors can show at once. The insert below
        // runs only if neither field is left holding an error.
        if (nameEditText.getText().toString().trim().length()<1) {
            //Nuclide name is mandatory, so flag an error.
            nameEditText.setError("Required");
        } else {
            //Set the name in the object
            nameEditText.setError(null);
            nuclide.setName(nameEditText.getText().toString().trim());
        }

        // User needs to have filled in at least one character to enter and the value must greater than 0
        // A lone "." is rejected as well
        if ((halfLifeEditText.getText().toString().trim().length()<1)||(halfLifeEditText.getText().toString().trim().equals("."))||!(Float.valueOf(halfLifeEditText.getText().toString()) > 0)) {
            // The length and "." tests come first, so Float.valueOf never sees those strings. Zero
            // and negative values are also caught here.
            halfLifeEditText.setError("Error");
        } else {
            halfLifeEditText.setError(null);
            nuclide.setHalfLife(Float.valueOf(halfLifeEditText.getText().toString()));
        }



        // The units on nuclide are set only by onItemSelected, never by this method.
        if ((halfLifeEditText.getError()==null)&&(nameEditText.getError()==null)) {
            try {
                // A fresh helper is opened for this insert and closed before going up.
                database = new NuclideDatabaseHelper(this);
                database.insertNuclide(nuclide);
                database.close();
                NavUtils.navigateUpFromSameTask(this);
            } catch (SQLiteConstraintException e) {
                nameEditText.setError("Duplicate");
                Toast.makeText(getApplicationContext(), "Nuclide already exists",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    public Spinner setupSpinner(int spinnerID) {

        // This array is static and is reloaded here. onItemSelected indexes it by spinner
        // position, so it must hold the same items as the adapter.
        halfLifeUnits = getResources().getStringArray(R.array.half_life_units_array);

        Spinner spinner = findViewById(spinnerID);

        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<String>adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, halfLifeUnits);

        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);

        //Set the default selection to hours
        spinner.setSelection(2);

        spinner.setOnItemSelectedListener(this);

        return spinner;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_nuclide);

        // Get the Intent that started this activity
        getIntent();

        unitsSpinner = setupSpinner(R.id.half_life_units_spinner);

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The shared result on MainActivity is reset to 0.000 only when database is non-null.
        if (database != null) {
            database.close();
            MainActivity.resultValue = 0.000;
            MainActivity.resultText.setText("0.000");
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed and nothing is done with it.
            return true;
        }

        return super.onOptionsItemSelected(item);

    }


    //-------------------------------------
    // Handle the Spinner selection events
    //-------------------------------------

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        // An item was selected. You can retrieve the selected item using
        // parent.getItemAtPosition(pos)
        nuclide.setHalfLifeUnits(halfLifeUnits[pos]);

    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }
}
