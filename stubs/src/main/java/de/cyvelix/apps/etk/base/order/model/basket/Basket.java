// Stand-in for the host's shopping basket: its entries (the parts ordered, in order).
package de.cyvelix.apps.etk.base.order.model.basket;

import java.util.ArrayList;
import java.util.List;

public class Basket {
    private final List<Object> entries = new ArrayList<>();

    public int getEntryCount() {
        return entries.size();
    }
}
