package example;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.modules.gui.session.Session;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The host's start, shared by the examples: opens the project folder given as the first argument,
 * makes it the viewer's project and starts a session whose start parameters are the further
 * arguments, written name=value.
 */
public class Host {
    public static c open(String[] args) throws Exception {
        if (args.length == 0) {
            throw new IllegalArgumentException("usage: <project folder> [name=value ...]");
        }
        c project = EtkProject.open(Path.of(args[0]));
        ViewerApplication.getInstance().setProject(project);
        Map<String, String> startParameters = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            // The limit 2 splits at the first '=' only, so "path=a=b" gives name "path" and value
            // "a=b"; an argument without '=' maps to an empty value.
            String[] pair = args[i].split("=", 2);
            // A repeated name keeps its first position but takes the last value.
            startParameters.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        Session.start(startParameters);
        return project;
    }
}
