// Stand-in for the host's related-info entry (only named by the related-info hook).
package de.cyvelix.apps.etk.base.relatedinfo.main.model;

public class RelatedInfoEntry {
}
