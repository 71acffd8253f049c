// Stand-in for the host's viewer of a document: the stand-in records each document it is asked to
// show (its path), so that an example can print it.
package de.cyvelix.apps.etk.base.project.docu;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocumentViewer {
    private static final List<String> shownDocuments = Collections.synchronizedList(new ArrayList<>());

    /** Shows the document (the texts are the host's title and anchor; the control is where it was asked). */
    public static void show(EtkDataDocument document, String title, String anchor, Project project, AbstractGuiControl source) {
        shownDocuments.add(document.getPath());
    }

    public static List<String> getShownDocuments() {
        return new ArrayList<>(shownDocuments);
    }
}
