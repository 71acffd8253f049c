// Stand-in for the host's origin of an order: where in the viewer the part was put into the basket.
package de.cyvelix.apps.etk.base.order.model.basket;

public enum OrderOrigin {
    EXT_NAV
}
