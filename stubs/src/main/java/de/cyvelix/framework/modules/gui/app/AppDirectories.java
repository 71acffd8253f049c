// Stand-in for the host's application folders: the global and the user's data folder. The host (an
// example) sets them; until then both lie under the system's temp folder.
package de.cyvelix.framework.modules.gui.app;

import de.cyvelix.util.file.DWFile;

import java.nio.file.Path;

public class AppDirectories {
    private static DWFile globalDataDir = new DWFile(System.getProperty("java.io.tmpdir") + "/viewer/global");
    private static DWFile userDataDir = new DWFile(System.getProperty("java.io.tmpdir") + "/viewer/user");

    public static void setDataDirs(Path global, Path user) {
        globalDataDir = new DWFile(global.toString());
        userDataDir = new DWFile(user.toString());
    }

    public static DWFile getGlobalDataDir() {
        return globalDataDir;
    }

    public static DWFile getUserDataDir() {
        return userDataDir;
    }
}
