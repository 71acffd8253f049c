// Stand-in for the host's settings of a related-info form: the config key its infos are read from
// and the location it shows them at.
package de.cyvelix.apps.etk.base.relatedinfo.main.model;

public class RelatedInfoSettings {
    private String configKey;
    private EtkRelatedInfoLocation location;

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public void setLocation(EtkRelatedInfoLocation location) {
        this.location = location;
    }
}
