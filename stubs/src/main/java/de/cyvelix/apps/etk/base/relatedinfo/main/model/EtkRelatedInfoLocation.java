// Stand-in for the host's place where related info is asked for.
package de.cyvelix.apps.etk.base.relatedinfo.main.model;

public class EtkRelatedInfoLocation {
}
