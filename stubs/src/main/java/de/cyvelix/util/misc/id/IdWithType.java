// Stand-in for the host's id of a data object: its key values.
package de.cyvelix.util.misc.id;

public class IdWithType {
    protected final String[] id;

    public IdWithType(String type, String... id) {
        this.id = id;
    }

    /** True when every key value is null or empty. */
    public boolean isEmpty() {
        for (String value : id) {
            if (value != null && !value.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public boolean isValidId() {
        return !isEmpty();
    }
}
