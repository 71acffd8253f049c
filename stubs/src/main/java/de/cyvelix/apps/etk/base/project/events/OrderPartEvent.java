// Stand-in for the host's request to order a part: the part (material number and version), the
// quantity, and where the order comes from (the viewer's order listener acts on it).
package de.cyvelix.apps.etk.base.project.events;

import de.cyvelix.apps.etk.base.order.model.basket.OrderOrigin;
import de.cyvelix.apps.etk.base.project.mechanic.OrderContext;
import de.cyvelix.util.misc.observer.ObserverEvent;
import de.cyvelix.util.number.Amount;

public class OrderPartEvent extends ObserverEvent {
    private final String matNr;
    private final String mVer;
    private final OrderOrigin origin;
    private final Amount amount;

    /** The entry, running number and assembly are the host's part-list context (none here). */
    public OrderPartEvent(Object entry, String kLfdnr, Object assembly, String matNr, String mVer, OrderOrigin origin,
                          OrderContext context, Amount amount) {
        this.matNr = matNr;
        this.mVer = mVer;
        this.origin = origin;
        this.amount = amount;
    }

    public String getMatNr() {
        return matNr;
    }

    public String getMVer() {
        return mVer;
    }

    public OrderOrigin getOrigin() {
        return origin;
    }

    public Amount getAmount() {
        return amount;
    }
}
