// Stand-in for the host's shopping basket: its entries (the parts ordered, in order).
package de.cyvelix.apps.etk.base.order.model.basket;

import java.util.ArrayList;
import java.util.List;

public class Basket {
    private final List<Object> entries = new ArrayList<>();

    /** Puts an entry (a part the user orders) into the basket. */
    public void addEntry(Object entry) {
        entries.add(entry);
    }

    public int getEntryCount() {
        return entries.size();
    }
}
