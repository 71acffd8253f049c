package de.cyvelix.apps.etk.plugins.customer.cyvelix.matquery;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationWindow;
import de.cyvelix.framework.combimodules.config_gui.b;
import de.cyvelix.framework.modules.gui.app.AbstractApplication.ApplicationMode;
import de.cyvelix.framework.modules.gui.misc.endpoint.EndpointServer;
import de.cyvelix.framework.modules.gui.session.Session;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MaterialQueryPluginTest {
    /**
     * Relative to the working directory, so the tests must run from the module folder that has
     * ../example beside it.
     */
    private static final Path SAMPLE = Path.of("../example/data/matquery");
    /**
     * The GETRIEBE entry as nav prints it; fields without a value appear as empty strings rather
     * than being left out.
     */
    private static final String GEARBOX = "{\"KATALOG.K_VARI\":\"GETRIEBE\",\"KATALOG.K_VER\":\"\",\"KATALOG.K_LFDNR\":\"0\",\"KATALOG.K_SACH\":\"GETRIEBE\","
                                          + "\"KATALOG.K_SVER\":\"\",\"KATALOG.K_EBENE\":\"PL_Getriebe\",\"KATALOG.K_POS\":\"\",\"KATALOG.K_MENGE\":\"\","
                                          + "\"KATALOG.K_MATNR\":\"\",\"KATALOG.K_MVER\":\"\"}";
    /**
     * Material 4713 as both info and nav print it, so both endpoints must give the MAT fields in
     * this same order.
     */
    private static final String GASKET = "{\"MAT.M_MATNR\":\"4713\",\"MAT.M_VER\":\"\",\"MAT.M_TEXTNR\":\"Dichtung\",\"MAT.M_HERSTELLER\":\"Brandt\"}";

    private final MaterialQueryPlugin plugin = new MaterialQueryPlugin();
    private EndpointServer server;

    /** Opens the folder and serves the plug-in's endpoints on a free port, as the example does. */
    private void open(Path folder) throws Exception {
        plugin.setProject(EtkProject.open(folder));
        Session.start(Map.of());
        // Port 0 lets the system choose a free port; get() reads the actual port back through
        // getPort().
        server = new EndpointServer(0);
        plugin.ang().forEach(server::register);
    }

    /** The sample with a changed setting of the plug-in. */
    private Path sampleWith(Path folder, String setting) throws Exception {
        Files.createDirectories(folder.resolve("db"));
        for (String table : List.of("KATALOG", "MAT", "PREISE", "SPRACHE")) {
            Files.copy(SAMPLE.resolve("db/" + table + ".csv"), folder.resolve("db/" + table + ".csv"));
        }
        // The setting is appended as one more line after the sample's own configuration.
        Files.writeString(folder.resolve("config.properties"), Files.readString(SAMPLE.resolve("config.properties")) + setting + "\n");
        return folder;
    }

    /**
     * Needs open() first, because server stays null until then.
     */
    private HttpResponse<String> get(String uri) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.getPort() + uri)).build(),
                                               HttpResponse.BodyHandlers.ofString());
    }

    @AfterEach
    void stop() {
        // Null when a test never opens a server. After the second open() in the version test, this
        // stops only the second server, because server has been replaced.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    void infoAnswersEveryVersionOfTheMaterialWithItsPriceAsJson() throws Exception {
        open(SAMPLE);
        // Only where_ parameters form the search; client is no search field.
        HttpResponse<String> answer = get("/mat/info?where_MAT.M_MATNR=4711&client=werkstatt");
        assertEquals(200, answer.statusCode());
        assertEquals("application/json; charset=utf-8", answer.headers().firstValue("Content-Type").orElseThrow());
        // The first version of 4711 has an empty M_VER, and keys keep their table-qualified column
        // names.
        assertTrue(answer.body().startsWith("{\"MATQUERYRESULT\":[{\"MAT.M_MATNR\":\"4711\",\"MAT.M_VER\":\"\",\"MAT.M_TEXTNR\":\"Zylinderkopf\","));
        assertTrue(answer.body().contains("\"MAT.M_VER\":\"B\""));
        // Prices stay strings in the data's own format, with a decimal comma.
        assertTrue(answer.body().contains("\"PREISE.P_PREIS\":\"13,00\",\"VIRTUAL.P_MATNR\":\"4711\""));
        // Parameters other than where_ go into the session.
        assertEquals("werkstatt", Session.getCurrent().getAttribute("client"));
    }

    @Test
    void headingIsTheAssemblysText() throws Exception {
        open(SAMPLE);
        // k_ver is sent empty, since GETRIEBE is stored with an empty version.
        HttpResponse<String> answer = get("/mat/heading?k_vari=GETRIEBE&k_ver=");
        assertEquals(200, answer.statusCode());
        assertEquals("Getriebe", answer.body());
    }

    @Test
    void navAnswersTheAssemblyAndThePartAtTheEndOfThePath() throws Exception {
        open(SAMPLE);
        // %7C is the URL-encoded '|', the default delimiter. The answer holds one object for each
        // step after the root.
        assertEquals("{\"MATQUERYRESULT\":[" + GEARBOX + "," + GASKET + "]}", get("/mat/nav?path=ANTRIEB%7C2%7C2").body());
        // A short path names the entries by their part numbers.
        assertEquals("{\"MATQUERYRESULT\":[" + GEARBOX + "," + GASKET + "]}", get("/mat/nav?shortpath=ANTRIEB%7CGETRIEBE%7C4713").body());
    }

    @Test
    void configPageOffersTheVersionsAndTheDelimiter() throws Exception {
        plugin.setProject(EtkProject.open(SAMPLE));
        // The test relies on the option order: version first, delimiter second.
        List<b.Option> options = plugin.a(new ConfigurationWindow()).getOptions();
        assertEquals("Plugin/MatQuery/version", options.get(0).getKey());
        assertEquals(List.of("1.0", "2.0"), options.get(0).getChoices());
        assertTrue(options.get(0).getTooltip().startsWith("1.0: Liefert die Informationen zum ersten gefundenen Material"));
        assertEquals("Trennzeichen für Navigationspfad", options.get(1).getText());
        // The default delimiter is the '|' that nav paths use as %7C.
        assertEquals("|", options.get(1).getValue());
    }

    @Test
    void runsOnlyInItsApplicationMode() {
        assertTrue(plugin.checkApplicationMode(ApplicationMode.nUF));
        assertFalse(plugin.checkApplicationMode(ApplicationMode.nUE));
        assertFalse(plugin.checkApplicationMode(ApplicationMode.nUG));
    }

    @Test
    void version10AnswersTheFirstMatchAsLinesAndUnknownVersionsFallBackToJson(@TempDir Path folder) throws Exception {
        // The subfolders v1 and v9 keep the two configurations apart inside one temp folder.
        open(sampleWith(folder.resolve("v1"), "Plugin/MatQuery/version=1.0"));
        // Version 1.0 ends every line with the platform line separator, the last line included.
        String nl = System.lineSeparator();
        HttpResponse<String> answer = get("/mat/info?where_MAT.M_MATNR=4711");
        assertEquals("text/plain; charset=utf-8", answer.headers().firstValue("Content-Type").orElseThrow());
        assertEquals("MAT.M_MATNR=4711" + nl + "MAT.M_VER=" + nl + "MAT.M_TEXTNR=Zylinderkopf" + nl + "MAT.M_HERSTELLER=Kolb" + nl
                     + "PREISE.P_MATNR=4711" + nl + "PREISE.P_MVER=" + nl + "PREISE.P_WKZ=EUR" + nl + "PREISE.P_LAND=DE" + nl + "PREISE.P_PREIS=12,50" + nl,
                     answer.body());
        // A material without a price gives its own fields only.
        answer = get("/mat/info?where_MAT.M_MATNR=4713");
        assertEquals(200, answer.statusCode());
        assertEquals("MAT.M_MATNR=4713" + nl + "MAT.M_VER=" + nl + "MAT.M_TEXTNR=Dichtung" + nl + "MAT.M_HERSTELLER=Brandt" + nl, answer.body());
        // Stops the first server before a second one takes its place.
        stop();

        open(sampleWith(folder.resolve("v9"), "Plugin/MatQuery/version=9.9"));
        // An unknown version such as 9.9 answers in the JSON format.
        assertEquals("{\"MATQUERYRESULT\":[" + GASKET + "]}", get("/mat/info?where_MAT.M_MATNR=4713").body());
    }

    @Test
    void otherWhereFieldsSearchTheMaterialsWhenNoMaterialNumberMatches() throws Exception {
        open(SAMPLE);
        // A number that matches nothing gives an empty list, not a 405 with an empty body.
        assertEquals("{\"MATQUERYRESULT\":[]}", get("/mat/info?where_MAT.M_MATNR=9999").body());
        // The field name is written in lower case here and still finds the manufacturer's
        // materials.
        String answer = get("/mat/info?where_mat.m_hersteller=Brandt").body();
        assertTrue(answer.startsWith("{\"MATQUERYRESULT\":[{\"MAT.M_MATNR\":\"4712\","));
        assertTrue(answer.endsWith("," + GASKET + "]}"));
    }

    @Test
    void navReadsThePathWithTheConfiguredDelimiter(@TempDir Path folder) throws Exception {
        open(sampleWith(folder, "Plugin/MatQuery/delimiter=/"));
        assertEquals("{\"MATQUERYRESULT\":[" + GEARBOX + "," + GASKET + "]}", get("/mat/nav?path=ANTRIEB/2/2").body());
        // Once '/' is configured, '|' no longer splits the path, so the request finds nothing.
        assertEquals(405, get("/mat/nav?path=ANTRIEB%7C2%7C2").statusCode());
    }

    @Test
    void requestsThatFindNothingToAnswerGet405() throws Exception {
        open(SAMPLE);
        // MAT has no field M_FARBE: the search is refused as a database refuses an unknown column.
        for (String uri : List.of("/mat/info?client=werkstatt", "/mat/info?where_MAT.M_FARBE=rot", "/mat/heading?k_vari=UNBEKANNT&k_ver=", "/mat/heading",
                                  "/mat/nav?path=ANTRIEB%7C9", "/mat/nav?path=ANTRIEB%7C1%7C1", "/mat/nav", "/mat/preis")) {
            HttpResponse<String> answer = get(uri);
            assertEquals(405, answer.statusCode(), uri);
            assertEquals("", answer.body(), uri);
        }
    }
}
