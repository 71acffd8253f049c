// Stand-in for the host's Windows system information, read from this machine: the user's login name,
// the host name and, as there are no drive letters here, the name of the root folder's file store.
package de.cyvelix.util.os.windows;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;

public class WindowsSystemInfo {
    public static String getUserName(boolean withDomain, boolean upperCase) {
        return System.getProperty("user.name", "");
    }

    public static String getComputerName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (IOException e) {
            return "";
        }
    }

    public static String getHddId(String drive) {
        try {
            return Files.getFileStore(File.listRoots()[0].toPath()).name();
        } catch (IOException e) {
            return "";
        }
    }
}
