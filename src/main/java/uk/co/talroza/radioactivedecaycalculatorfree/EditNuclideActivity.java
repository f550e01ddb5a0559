package uk.co.talroza.radioactivedecaycalculatorfree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit screen. It loads the stored nuclides, copies the chosen one into nuclide, and allows update
 * and delete only for user-defined entries.
 */
public class EditNuclideActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private NuclideDatabaseHelper database = new NuclideDatabaseHelper(this);
    private List<Nuclide> nuclides = new ArrayList<Nuclide>();
    Spinner unitsSpinner;
    EditText halfLifeEditText;
    Nuclide nuclide = new Nuclide();
    Button updateButton;
    Button deleteButton;
    private String[] halfLifeUnits;
    /**
     * This keeps its previous value when the stored units string matches no entry in
     * halfLifeUnits.
     */
    private int selectedUnitIndex;

    /**
     * Unlike the add screen, this sets no listener and no default selection. loadNuclides attaches
     * the listener after the nuclide list is loaded.
     */
    public Spinner setupSpinner(int spinnerID) {

        halfLifeUnits = getResources().getStringArray(R.array.half_life_units_array);

        Spinner spinner = findViewById(spinnerID);

        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<String>adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, halfLifeUnits);

        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);

        return spinner;

    }


    public void deleteNuclide(View view) {
        AlertDialog.Builder altDialog = new AlertDialog.Builder(this);
        altDialog.setTitle("Confirm Delete...");
        altDialog.setMessage("Are you sure you want delete this nuclide?");

        altDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // This runs only from the YES button. It deletes by the id copied at the last
                // nuclide selection.
                database = new NuclideDatabaseHelper(EditNuclideActivity.this);
                database.deleteNuclide(nuclide);
                database.close();
                NavUtils.navigateUpFromSameTask(EditNuclideActivity.this);
                Toast.makeText(getApplicationContext(), "Nuclide Deleted",
                        Toast.LENGTH_SHORT).show();

            }
        });

        altDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Toast.makeText(getApplicationContext(), "Delete Cancelled",
                        Toast.LENGTH_SHORT).show();
                dialog.cancel();

            }
        });

        altDialog.show();


    }


    public void loadNuclides() {

        //Get a reference to the spinner holding the list of nuclides
        Spinner nuclideSelectorSpinner = findViewById(R.id.editnuclidespinner);
        // getAllNuclides returns rows ordered by name. Spinner position pos therefore maps
        // straight to nuclides.get(pos).
        nuclides = database.getAllNuclides();

        // names keeps the list order, so each index matches nuclides. An empty table gives an
        // empty spinner.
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

        // Both spinners share this activity as their listener. onItemSelected tells them apart by
        // view id.
        unitsSpinner.setOnItemSelectedListener(this);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nuclide);

        // Get the Intent that started this activity
        getIntent();

        halfLifeEditText = findViewById(R.id.editHalfLife);
        updateButton = findViewById(R.id.updatebutton);
        deleteButton = findViewById(R.id.deletebutton);

        // This must run before loadNuclides, which uses unitsSpinner and halfLifeUnits.
        unitsSpinner = setupSpinner(R.id.editHalfLifeUnits);

        loadNuclides();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Leaving this screen always resets the shared result on MainActivity to 0.000.
        MainActivity.resultValue = 0.000;
        MainActivity.resultText.setText("0.000");

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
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
        switch (parent.getId()) {
            case R.id.editHalfLifeUnits:

                nuclide.setHalfLifeUnits(halfLifeUnits[pos]);
                break;

            case R.id.editnuclidespinner:

                // The fields are copied, not the reference. Later changes to nuclide therefore
                // leave the entry in nuclides unchanged.
                nuclide.setId(nuclides.get(pos).getId());
                nuclide.setName(nuclides.get(pos).getName());
                nuclide.setHalfLife(nuclides.get(pos).getHalfLife());
                nuclide.setHalfLifeUnits(nuclides.get(pos).getHalfLifeUnits());
                nuclide.setUserDefined(nuclides.get(pos).isUserDefined());

                //Put the index of the corrrect units text into a variable
                for (int i = 0; i < halfLifeUnits.length; i++) {
                    // There is no break, so if several entries match, the last one wins.
                    if (nuclide.getHalfLifeUnits().equals(halfLifeUnits[i])) {
                        selectedUnitIndex = i;
                    }
                }

                //Set the units spinner to the correct units
                unitsSpinner.setSelection(selectedUnitIndex);

                //Set the information for the nuclide that has been selected
                halfLifeEditText.setText(Float.toString(nuclide.getHalfLife()));

                //Nuclides that are not user defined need to have two things
                //1. Fields disabled so users cannot edit them
                //2. Update and Delete buttons disabled
                if (nuclide.isUserDefined() == false) {
                    // Built-in nuclides are made read-only: no focus, no clicks, and the update
                    // and delete buttons are disabled.
                    halfLifeEditText.setFocusable(false);
                    halfLifeEditText.setFocusableInTouchMode(false);
                    halfLifeEditText.setClickable(false);
                    unitsSpinner.setFocusable(false);
                    unitsSpinner.setFocusableInTouchMode(false);
                    unitsSpinner.setClickable(false);
                    updateButton.setEnabled(false);
                    deleteButton.setEnabled(false);

                } else {
                    halfLifeEditText.setFocusable(true);
                    halfLifeEditText.setFocusableInTouchMode(true);
                    halfLifeEditText.setClickable(true);
                    unitsSpinner.setFocusable(true);
                    unitsSpinner.setFocusableInTouchMode(true);
                    unitsSpinner.setClickable(true);
                    updateButton.setEnabled(true);
                    deleteButton.setEnabled(true);
                }



            // The nuclide case falls through to here, and this only breaks.
            default:
                break;
        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }


    /**
     * Only the half-life is validated. The id, name and units come from the last spinner
     * selections.
     */
    public void updateNuclide(View view) {

        // Check for valid data and Set the objects properties
        if ((halfLifeEditText.getText().toString().trim().length()<1)||(halfLifeEditText.getText().toString().trim().equals("."))||!(Float.valueOf(halfLifeEditText.getText().toString()) > 0)) {
            halfLifeEditText.setError("Error");
        } else {
            halfLifeEditText.setError(null);
            nuclide.setHalfLife(Float.valueOf(halfLifeEditText.getText().toString()));
        }

        // The update matches by _id and always marks the row as user-defined.
        if (halfLifeEditText.getError()==null) {
            database = new NuclideDatabaseHelper(this);
            database.updateNuclide(nuclide);
            database.close();
            NavUtils.navigateUpFromSameTask(this);
        }

    }
}
