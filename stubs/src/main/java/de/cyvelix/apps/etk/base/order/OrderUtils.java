// Stand-in for the host's order helpers: the basket type set in "ippsettings/shoppingbasket/basketType"
// (a BasketTypeEnum name; NONE when unset or unknown).
package de.cyvelix.apps.etk.base.order;

import de.cyvelix.framework.modules.config.ConfigBase;

public class OrderUtils {
    public static BasketTypeEnum getBasketType(ConfigBase config) {
        String value = config.getString("ippsettings/shoppingbasket/basketType", "").trim();
        for (BasketTypeEnum type : BasketTypeEnum.values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return BasketTypeEnum.NONE;
    }
}
