/*
 * Holds one print-viewer configuration read from a config subtree, and decides from its
 * module-type list whether it applies to a given level. readConfig or setModulTypes must run
 * before matchesEbene, since modulTypes is null until set and isEmpty would then throw.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.viewerprint.catalog;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.framework.utils.EtkMultiSprache;

import java.util.List;

public class ViewerConfigEntry {

    private String config;
    private EtkMultiSprache desc;
    private int langOpt;
    private String controlFile;
    private List<String> modulTypes;

    // An empty list of module types matches every level
    public boolean matchesEbene(String ebene) {
        if (modulTypes.isEmpty()) {
            return true;
        }
        // Matching uses List.contains, so it is exact and case-sensitive; for example, types ["A",
        // "B"] match "B" but not "b".
        return modulTypes.contains(ebene);
    }

    /**
     * Reads five keys under pathEntry, such as pathEntry + "/Config"; Config and ControlFile fall
     * back to an empty string and LangOpt to 0, while Desc and ModulTypes get no default here.
     */
    public void readConfig(EtkConfig blockConfig, String pathEntry) {
        setDesc(blockConfig.getMultiLanguage(pathEntry + "/Desc"));
        setConfig(blockConfig.getString(pathEntry + "/Config", ""));
        setControlFile(blockConfig.getPathString(pathEntry + "/ControlFile", ""));
        setModulTypes(blockConfig.getStringList(pathEntry + "/ModulTypes"));
        setLangOpt(blockConfig.getInteger(pathEntry + "/LangOpt", 0));
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getControlFile() {
        return controlFile;
    }

    public void setControlFile(String controlFile) {
        this.controlFile = controlFile;
    }

    public EtkMultiSprache getDesc() {
        return desc;
    }

    public void setDesc(EtkMultiSprache desc) {
        this.desc = desc;
    }

    public int getLangOpt() {
        return langOpt;
    }

    public void setLangOpt(int langOpt) {
        this.langOpt = langOpt;
    }

    public void setModulTypes(List<String> modulTypes) {
        this.modulTypes = modulTypes;
    }
}
