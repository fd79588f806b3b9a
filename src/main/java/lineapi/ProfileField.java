/*
 * Enumerates two profile fields, each carrying the lowercase string held in value.
 */
package lineapi;

public enum ProfileField {
    NAME("name"),
    RELATION("relation");

    public final String value;

    private ProfileField(String value) {
        this.value = value;
    }
}
