// Stand-in for the host's id of a data object: its key values (ids of one class are equal when their values are).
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

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && java.util.Arrays.equals(id, ((IdWithType) other).id);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(id);
    }
}
