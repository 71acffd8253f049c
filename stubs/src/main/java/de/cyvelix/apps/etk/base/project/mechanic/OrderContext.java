// Stand-in for the host's context of an order (where it was started).
package de.cyvelix.apps.etk.base.project.mechanic;

public class OrderContext {
}
