// Stand-in for the host's group of SQL conditions, joined with OR (or true) or with AND.
package de.cyvelix.util.sql.terms;

import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.util.List;

public class ConditionGroup extends Condition {
    private final List<Condition> conditions;
    private final boolean or;

    public ConditionGroup(List<Condition> conditions, boolean or) {
        super(null, null, null);
        this.conditions = conditions;
        this.or = or;
    }

    @Override
    public boolean matches(DBDataObjectAttributes row) {
        return or ? conditions.stream().anyMatch(c -> c.matches(row)) : conditions.stream().allMatch(c -> c.matches(row));
    }
}
