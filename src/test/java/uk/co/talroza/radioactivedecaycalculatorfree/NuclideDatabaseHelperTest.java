/*
 * Checks that the first createDatabaseIfMissing copies the shipped nuclides and that a later call
 * leaves added rows in place.
 */
package uk.co.talroza.radioactivedecaycalculatorfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NuclideDatabaseHelperTest {

    @Test
    public void firstRunCopiesTheAssetAndLaterRunsKeepTheData() {
        NuclideDatabaseHelper helper = new NuclideDatabaseHelper(RuntimeEnvironment.getApplication());
        // Robolectric starts each test with empty app storage, so no database file exists yet.
        assertFalse(helper.databaseExists());
        helper.createDatabaseIfMissing();

        List<Nuclide> nuclides = helper.getAllNuclides();
        assertEquals(8, nuclides.size());
        // Rows come back in name order: C-14 first and U-238 eighth. Shipped rows are not
        // user-defined.
        assertEquals("C-14", nuclides.get(0).getName());
        assertEquals(5730f, nuclides.get(0).getHalfLife(), 0);
        assertEquals("Years", nuclides.get(0).getHalfLifeUnits());
        assertFalse(nuclides.get(0).isUserDefined());
        assertEquals("U-238", nuclides.get(7).getName());

        Nuclide added = new Nuclide();
        added.setName("Aa-1");
        added.setHalfLife(2);
        added.setHalfLifeUnits("Minutes");
        helper.insertNuclide(added);
        // The second call must not copy again. All nine rows remain, and Aa-1 now sorts first.
        helper.createDatabaseIfMissing();
        nuclides = helper.getAllNuclides();
        assertEquals(9, nuclides.size());
        assertEquals("Aa-1", nuclides.get(0).getName());
    }
}
