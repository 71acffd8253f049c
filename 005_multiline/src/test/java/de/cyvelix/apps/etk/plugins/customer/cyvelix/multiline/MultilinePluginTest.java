package de.cyvelix.apps.etk.plugins.customer.cyvelix.multiline;

import de.cyvelix.apps.etk.base.config.partlist.b;
import de.cyvelix.apps.etk.base.config.partlist.e;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.base.EtkDataObjectFactory;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.modules.gui.session.Session;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class MultilinePluginTest {
    private static final Path SAMPLE = Path.of("../example/data/multiline");
    /**
     * POSITION and TEXT are the two PL_Motor columns that the sample maps to replacement captions.
     */
    private static final b POSITION = new b(new e("KATALOG", "K_POS"));
    private static final b TEXT = new b(new e("MAT", "M_TEXTNR"));

    private final MultilinePlugin plugin = new MultilinePlugin();

    private void open(Path folder, Map<String, String> startParameters) throws Exception {
        c project = EtkProject.open(folder);
        // partList() reads the project from ViewerApplication, not from the plug-in, so both must
        // be set.
        ViewerApplication.getInstance().setProject(project);
        Session.start(startParameters);
        plugin.setProject(project);
    }

    private List<EtkDataPartListEntry> partList() {
        // The tests use indices 1 and 2 for positions 20 and 30 of assembly MOTOR with an empty
        // version.
        return EtkDataObjectFactory.loadAssembly(ViewerApplication.getInstance().getProject(), new AssemblyId("MOTOR", "")).getPartList(null);
    }

    @Test
    void headerIsTheReplacementCaptionOfTheFirstMatchingMapping() throws Exception {
        open(SAMPLE, Map.of());
        assertEquals("Teil und Preis", plugin.b("PL_Motor", POSITION).getText());
        assertEquals("Benennung (Werkstatt)", plugin.b("PL_Motor", TEXT).getText());
        // A column without a mapping, or another level, gives no header.
        assertNull(plugin.b("PL_Motor", new b(new e("KATALOG", "K_MENGE"))));
        assertNull(plugin.b("PL_Other", POSITION));
    }

    @Test
    void cellFillsTheFormatTextFromEntryPartAndPrice() throws Exception {
        open(SAMPLE, Map.of());
        EtkDataPartListEntry entry = partList().get(1);
        // Entry 1 fills position 20, part 4712 and price 3,20 in the EUR format text.
        assertEquals("Pos. 20: 4712 zu 3,20 EUR", plugin.a("PL_Motor", POSITION, entry, null).getValue());
        // 4713 has a price only in CHF/CH: the PREISE field is empty, and the list goes on.
        assertEquals("Pos. 30: 4713 zu  EUR", plugin.a("PL_Motor", POSITION, partList().get(2), null).getValue());
        // M_TEXTNR is a text id shown in the project's language; a table other than KATALOG, MAT and
        // PREISE gives an empty value.
        assertEquals("Schraube M8 (4 Stk.)", plugin.a("PL_Motor", TEXT, entry, null).getValue());
    }

    @Test
    void variantComesFromTheStartParameterAndFallsBackToTheStandard() throws Exception {
        // Under the standard variant only the POSITION mapping applies; an unknown variant falls
        // back to it.
        open(SAMPLE, Map.of("variant", "[ Standardkonfiguration ]"));
        assertNull(plugin.b("PL_Motor", TEXT));
        assertEquals("Teil und Preis", plugin.b("PL_Motor", POSITION).getText());

        open(SAMPLE, Map.of("variant", "Unbekannt"));
        assertNull(plugin.b("PL_Motor", TEXT));
    }

    @Test
    void mappingToAMissingReplacementGivesNoHeaderAndNoCell(@TempDir Path folder) throws Exception {
        Files.createDirectories(folder.resolve("db"));
        for (String table : List.of("KATALOG", "MAT", "PREISE", "SPRACHE")) {
            Files.copy(SAMPLE.resolve("db/" + table + ".csv"), folder.resolve("db/" + table + ".csv"));
        }
        Files.writeString(folder.resolve("config.properties"), Files.readString(SAMPLE.resolve("config.properties"))
                .replace("TargetReplacement=TeilPreis", "TargetReplacement=Fehlt"));
        open(folder, Map.of());
        assertNull(plugin.b("PL_Motor", POSITION));
        assertNull(plugin.a("PL_Motor", POSITION, partList().get(0), null));
    }
}
