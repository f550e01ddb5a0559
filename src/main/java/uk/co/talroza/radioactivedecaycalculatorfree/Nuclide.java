/*
 * Carries one nuclide row between NuclideDatabaseHelper and the add and edit screens as plain
 * fields with accessors, keeping the half-life number apart from its units string.
 */
package uk.co.talroza.radioactivedecaycalculatorfree;

public class Nuclide {

    int id;
    String name;
    float halfLife;
    String halfLifeUnits;
    /**
     * False for built-in rows, which the edit screen shows read-only with update and delete
     * disabled.
     */
    boolean userDefined;

    public int getId() {
        return id;
    }

    public void setHalfLife(float halfLife) {
        this.halfLife = halfLife;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserDefined(boolean userDefined) {
        this.userDefined = userDefined;
    }

    public String getName() {
        return name;
    }

    public void setHalfLifeUnits(String halfLifeUnits) {
        this.halfLifeUnits = halfLifeUnits;
    }

    public float getHalfLife() {
        return halfLife;
    }

    public String getHalfLifeUnits() {
        return halfLifeUnits;
    }

    public boolean isUserDefined() {
        return userDefined;
    }
}
