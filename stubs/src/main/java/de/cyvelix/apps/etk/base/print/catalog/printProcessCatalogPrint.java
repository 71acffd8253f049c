// Stand-in for the host's catalog print process, a renderer that is not rebuilt: it writes a plain
// text file to the path given, listing what it was asked to print: the configuration, the control
// files, and for each language the assembly with its part list and, nested, its sub-assemblies (an
// entry with K_SACH/K_SVER names a sub-assembly).
package de.cyvelix.apps.etk.base.print.catalog;

import de.cyvelix.apps.etk.base.print.base.printConfigTypes;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.base.EtkDataObjectFactory;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.util.delphi.paswrapper.ProgressListener;
import de.cyvelix.util.file.DWFile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class printProcessCatalogPrint {
    public void print(DWFile file, printConfigTypes.PrintConfigBase config, AssemblyId startId, String userPdfTemplateFile,
                      HashMap<String, String> controlFiles, List<String> languages, String viewerLanguage,
                      String companyLogoFilename, String startAssemblyNumber, ProgressListener progress,
                      EtkProject project, boolean isIPA) throws IOException {
        StringBuilder out = new StringBuilder();
        out.append("Print configuration: ").append(config.getName()).append('\n');
        out.append("Viewer language: ").append(viewerLanguage).append(", IPA: ").append(isIPA).append('\n');
        out.append("Control files: ").append(controlFiles == null ? "none" : new TreeMap<>(controlFiles)).append('\n');
        for (String language : languages.isEmpty() ? List.of(viewerLanguage) : languages) {
            out.append("[").append(language).append("]\n");
            printAssembly(out, project, startId, language, "", new HashSet<>());
        }
        Files.writeString(file.toPath(), out, StandardCharsets.UTF_8);
    }

    private void printAssembly(StringBuilder out, EtkProject project, AssemblyId id, String language, String indent,
                               Set<AssemblyId> path) {
        EtkDataAssembly assembly = EtkDataObjectFactory.loadAssembly(project, id);
        out.append(indent).append("Assembly ").append(id).append(" '").append(project.getDbLayer().b("MAT.M_TEXTNR", language, assembly.getPart().getFieldValue("M_TEXTNR"), true))
           .append("' (").append(assembly.getEbeneName()).append(")\n");
        path.add(id);
        for (EtkDataPartListEntry entry : assembly.getPartList(null)) {
            AssemblyId subId = new AssemblyId(entry.getFieldValue("K_SACH"), entry.getFieldValue("K_SVER"));
            if (subId.isValidId() && !path.contains(subId)) {
                printAssembly(out, project, subId, language, indent + "  ", path);
            } else if (!subId.isValidId()) {
                String textId = entry.getPart().getFieldValue("M_TEXTNR");
                out.append(indent).append("  ").append(entry.getFieldValue("K_POS")).append(" ")
                   .append(entry.getFieldValue("K_MATNR")).append(" ")
                   .append(project.getDbLayer().b("MAT.M_TEXTNR", language, textId, true)).append('\n');
            }
        }
        path.remove(id);
    }
}
