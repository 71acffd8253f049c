// Stand-in for the host's choice of extra data to load with records.
package de.cyvelix.apps.etk.base.project.base;

public enum ExtendedDataTypeLoadType {
    NONE
}
