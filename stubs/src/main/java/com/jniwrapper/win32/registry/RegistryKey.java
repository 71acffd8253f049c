// Stand-in for the Windows library's registry root key: its name only.
package com.jniwrapper.win32.registry;

public class RegistryKey {
    public static final RegistryKey CURRENT_USER = new RegistryKey("HKEY_CURRENT_USER");

    private final String name;

    public RegistryKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
