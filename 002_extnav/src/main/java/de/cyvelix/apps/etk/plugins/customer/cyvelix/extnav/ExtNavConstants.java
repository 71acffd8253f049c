/*
 * Holds boxed Integer constants for the values zero, one and two.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav;

public interface ExtNavConstants {

    Integer codeZero = Integer.valueOf(0);
    Integer codeOne = Integer.valueOf(1);
    Integer codeTwo = Integer.valueOf(2);

}
