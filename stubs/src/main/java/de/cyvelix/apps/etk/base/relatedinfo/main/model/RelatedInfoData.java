// Stand-in for the host's related info entry.
package de.cyvelix.apps.etk.base.relatedinfo.main.model;

public class RelatedInfoData {
}
