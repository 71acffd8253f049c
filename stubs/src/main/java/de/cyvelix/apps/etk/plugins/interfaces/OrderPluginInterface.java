// Stand-in for the host's hook for plug-ins that add to an order: the OCI URL of a basket.
package de.cyvelix.apps.etk.plugins.interfaces;

import de.cyvelix.apps.etk.base.order.model.basket.Basket;

public interface OrderPluginInterface {
    String applyOciToBasket(Basket basket, String url);
}
