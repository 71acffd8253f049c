// Stand-in for the host's navigation target: where the plug-in sends the viewer (an assembly, a
// structure node). A plain record of the target, kept by the navigation form that is sent there.
package de.cyvelix.apps.etk.base.extnav;

public class NavigationTarget {
    private String moduleNo = "";
    private String moduleVersion = "";
    private String structureNode = "";
    private String structureVersion = "";
    private boolean enterCatalog;
    private boolean active;
    private boolean found;

    public NavigationTarget() {
    }

    public NavigationTarget(String moduleNo, String moduleVersion) {
        this.moduleNo = moduleNo;
        this.moduleVersion = moduleVersion;
    }

    public String getModuleNo() {
        return moduleNo;
    }

    public void setModuleNo(String moduleNo) {
        this.moduleNo = moduleNo;
    }

    public String getModuleVersion() {
        return moduleVersion;
    }

    public void setModule(String moduleNo, String moduleVersion) {
        this.moduleNo = moduleNo;
        this.moduleVersion = moduleVersion;
    }

    public String getStructureNode() {
        return structureNode;
    }

    public String getStructureVersion() {
        return structureVersion;
    }

    public void setStructureNode(String structureNode, String structureVersion) {
        this.structureNode = structureNode;
        this.structureVersion = structureVersion;
    }

    public void setEnterCatalog(boolean enterCatalog) {
        this.enterCatalog = enterCatalog;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** True when the lookup that made this target found the assembly in the structure. */
    public boolean isFound() {
        return found;
    }

    public void setFound(boolean found) {
        this.found = found;
    }

    @Override
    public String toString() {
        return "module " + moduleNo + "/" + moduleVersion + ", node " + structureNode + "/" + structureVersion
               + (found ? ", found" : "") + (active ? ", active" : "") + (enterCatalog ? ", enter catalog" : "");
    }
}
