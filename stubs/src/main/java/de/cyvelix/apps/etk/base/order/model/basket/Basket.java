// Stand-in for the host's shopping basket: its entries (the parts ordered, in order).
package de.cyvelix.apps.etk.base.order.model.basket;

import java.util.ArrayList;
import java.util.List;

public class Basket {
    private final List<Object> entries = new ArrayList<>();

    /** Puts a part into the basket, after the entries already in it. */
    public void addEntry(Object entry) {
        entries.add(entry);
    }

    public int getEntryCount() {
        return entries.size();
    }
}
