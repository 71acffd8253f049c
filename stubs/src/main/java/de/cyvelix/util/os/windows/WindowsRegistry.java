// Stand-in for the host's Windows registry access: an in-memory map of the values written in this
// process (root, key path and value name to value).
package de.cyvelix.util.os.windows;

import com.jniwrapper.win32.registry.RegistryKey;

import java.util.HashMap;
import java.util.Map;

public class WindowsRegistry {
    private static final Map<String, String> values = new HashMap<>();

    private static String id(RegistryKey root, String keyPath, String name) {
        return root + "\\" + keyPath + "\\" + name;
    }

    public static void writeString(RegistryKey root, String keyPath, String name, String value) {
        values.put(id(root, keyPath, name), value);
    }

    public static boolean valueExists(RegistryKey root, String keyPath, String name) {
        return values.containsKey(id(root, keyPath, name));
    }

    public static String readString(RegistryKey root, String keyPath, String name, String defaultValue) {
        return values.getOrDefault(id(root, keyPath, name), defaultValue);
    }
}
