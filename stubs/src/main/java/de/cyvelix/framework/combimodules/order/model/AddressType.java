// Stand-in for the host's kinds of address.
package de.cyvelix.framework.combimodules.order.model;

public enum AddressType {DEFAULT}
