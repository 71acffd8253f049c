// Stand-in for the host's configuration of one start page: its id (also called name and alias) and
// its title per language.
package de.cyvelix.apps.etk.base.config.search;

import de.cyvelix.framework.utils.EtkMultiSprache;

public class SearchPageConfig {
    private String name = "";
    private EtkMultiSprache title = new EtkMultiSprache();

    public String getPageId() {
        return name;
    }

    public String getAlias() {
        return getPageId();
    }

    public String getName() {
        return getPageId();
    }

    public void setName(String name) {
        this.name = name;
    }

    public EtkMultiSprache getTitle() {
        return title;
    }

    public void setMultiLangText(EtkMultiSprache title) {
        this.title = title;
    }
}
