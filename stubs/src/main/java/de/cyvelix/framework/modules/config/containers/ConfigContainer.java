// Stand-in for the host's settings file: key/value pairs kept in an XML properties file, each
// change written at once.
package de.cyvelix.framework.modules.config.containers;

import de.cyvelix.util.file.DWFile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

public class ConfigContainer {
    private final DWFile file;
    private final boolean readOnly;
    private final Properties values = new Properties();

    private ConfigContainer(DWFile file, boolean readOnly) {
        this.file = file;
        this.readOnly = readOnly;
    }

    public static ConfigContainer open(DWFile file, boolean create, boolean readOnly) {
        ConfigContainer container = new ConfigContainer(file, readOnly);
        if (file.exists()) {
            try (InputStream in = Files.newInputStream(file.toPath())) {
                container.values.loadFromXML(in);
            } catch (IOException e) {
                throw new IllegalStateException("Can't read " + file, e);
            }
        }
        return container;
    }

    public String getString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public void setString(String key, String value) {
        values.setProperty(key, value);
        if (!readOnly) {
            try (OutputStream out = Files.newOutputStream(file.toPath())) {
                values.storeToXML(out, null);
            } catch (IOException e) {
                throw new IllegalStateException("Can't write " + file, e);
            }
        }
    }
}
