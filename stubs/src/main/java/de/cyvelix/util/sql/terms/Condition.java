// Stand-in for the host's SQL condition "field operator value" (operator "="), tested on a loaded row.
package de.cyvelix.util.sql.terms;

import de.cyvelix.framework.modules.db.DBDataObjectAttribute;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.util.List;

public class Condition {
    private final String field;
    private final String operator;
    private final String value;

    public Condition(String field, String operator, String value) {
        this.field = field;
        this.operator = operator;
        this.value = value;
    }

    public Condition and(Condition other) {
        return new ConditionGroup(List.of(this, other), false);
    }

    public boolean matches(DBDataObjectAttributes row) {
        if (!"=".equals(operator)) {
            throw new UnsupportedOperationException("operator " + operator);
        }
        DBDataObjectAttribute attribute = row.findField(field);
        return attribute != null && attribute.getAsString().equals(value);
    }
}
