// Stand-in for the host's sorter of a result table's rows (the table sorts by its own columns).
package de.cyvelix.util.sort;

public class Sorter {
}
