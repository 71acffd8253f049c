// Stand-in for the host's INI file reader: "[group]" lines, then "key=value" lines; lines starting
// with ";" are comments.
package de.cyvelix.util.misc.c;

import de.cyvelix.util.file.DWFile;
import de.cyvelix.util.file.a;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class b {
    private final Map<String, Map<String, String>> groups = new LinkedHashMap<>();

    public b(a encoding, DWFile file) {
        Map<String, String> group = null;
        try {
            for (String line : Files.readAllLines(file.toPath(), encoding.getCharset())) {
                line = line.trim();
                if (line.startsWith("[") && line.endsWith("]")) {
                    group = groups.computeIfAbsent(line.substring(1, line.length() - 1), name -> new LinkedHashMap<>());
                } else if (group != null && line.contains("=") && !line.startsWith(";")) {
                    String[] pair = line.split("=", 2);
                    group.put(pair[0].trim(), pair[1].trim());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The group names in file order. */
    public Set<String> dTQ() {
        return groups.keySet();
    }

    /** The entries of a group in file order. */
    public Map<String, String> amI(String group) {
        return groups.getOrDefault(group, new LinkedHashMap<>());
    }
}
