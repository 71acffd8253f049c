// Stand-in for the host's way a related info is about to be shown (handed to the visibility checks).
package de.cyvelix.apps.etk.base.relatedinfo.main.model;

public class RelatedInfoDisplayMode {
}
