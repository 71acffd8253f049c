// Stand-in for the host's kinds of shopping basket: OCI (the order goes to a shop through an OCI URL)
// or none set.
package de.cyvelix.apps.etk.base.order;

public enum BasketTypeEnum {
    NONE, OCI
}
