package example;

import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.matquery.MaterialQueryPlugin;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationWindow;
import de.cyvelix.framework.combimodules.config_gui.b;
import de.cyvelix.framework.modules.gui.app.AbstractApplication.ApplicationMode;
import de.cyvelix.framework.modules.gui.misc.endpoint.EndpointServer;
import de.cyvelix.framework.modules.gui.session.Session;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

/**
 * The host's part for 004_matquery: loads the plug-in in the host's application mode (nUF), shows its
 * configuration page, registers its endpoints with the endpoint server on 127.0.0.1 (port
 * "Endpoint/Port" of the project, 0: a free one), sends the sample requests and prints the answers,
 * then serves until Enter or the end of standard input.
 */
public class MaterialQueryExample {
    /**
     * Checked below; in any other mode the example stops after printing the mode table.
     */
    private static final ApplicationMode HOST_MODE = ApplicationMode.nUF;

    /**
     * %7C is the URL encoding of '|', so path=ANTRIEB%7C2%7C2 arrives as ANTRIEB|2|2; k_ver= sends
     * an empty value.
     */
    private static final List<String> SAMPLES = List.of("/mat/info?where_MAT.M_MATNR=4711&client=werkstatt",
                                                        "/mat/info?where_MAT.M_MATNR=4711&where_MAT.M_VER=B",
                                                        "/mat/info?where_MAT.M_HERSTELLER=Brandt",
                                                        "/mat/info?client=werkstatt",
                                                        "/mat/info?where_MAT.M_FARBE=rot",
                                                        "/mat/heading?k_vari=GETRIEBE&k_ver=",
                                                        "/mat/heading?k_vari=UNBEKANNT&k_ver=",
                                                        "/mat/nav?path=ANTRIEB%7C2%7C2",
                                                        "/mat/nav?shortpath=ANTRIEB%7C4711",
                                                        "/mat/nav?path=ANTRIEB%7C9");

    public static void main(String[] args) throws Exception {
        c project = Host.open(args);
        MaterialQueryPlugin plugin = new MaterialQueryPlugin();
        plugin.setProject(project);
        // Prints the answer for every mode before the host's own mode decides whether to go on.
        for (ApplicationMode mode : ApplicationMode.values()) {
            System.out.println("runs in application mode " + mode + ": " + plugin.checkApplicationMode(mode));
        }
        if (!plugin.checkApplicationMode(HOST_MODE)) {
            System.out.println("not loaded in the host's mode " + HOST_MODE);
            return;
        }

        b page = plugin.a(new ConfigurationWindow());
        for (b.Option option : page.getOptions()) {
            System.out.println("config option '" + option.getText() + "' " + option.getKey() + " = " + option.getValue()
                               + (option.getChoices().isEmpty() ? "" : " of " + option.getChoices()));
            if (!option.getTooltip().isEmpty()) {
                // Blank lines separate tooltip paragraphs; each gets its own prefix, so "a\n\nb"
                // prints "a" and "  tooltip: b" on two lines.
                System.out.println("  tooltip: " + option.getTooltip().replace("\n\n", "\n  tooltip: "));
            }
        }

        // A port value that is not a number makes parseInt throw before the server exists.
        EndpointServer server = new EndpointServer(Integer.parseInt(project.getConfig().getString("Endpoint/Port", "0")));
        // Built from getPort(), so with port 0 the URL holds the port actually taken.
        String base = "http://127.0.0.1:" + server.getPort();
        for (de.cyvelix.framework.modules.gui.misc.endpoint.b endpoint : plugin.ang()) {
            server.register(endpoint);
            System.out.println("endpoint " + base + endpoint.getPath());
        }

        HttpClient client = HttpClient.newHttpClient();
        for (String sample : SAMPLES) {
            HttpResponse<String> answer = client.send(HttpRequest.newBuilder(URI.create(base + sample)).build(), HttpResponse.BodyHandlers.ofString());
            System.out.println("GET " + base + sample);
            // A missing Content-Type header prints as empty.
            System.out.println("  " + answer.statusCode() + " " + answer.headers().firstValue("Content-Type").orElse("") + " " + answer.body());
        }
        // Read only after all samples were sent.
        System.out.println("session attribute client = " + Session.getCurrent().getAttribute("client"));

        System.out.println("serving on " + base + " until Enter or the end of input");
        // Returns on the first byte or at end of input; either way the server is stopped.
        System.in.read();
        server.stop();
    }
}
