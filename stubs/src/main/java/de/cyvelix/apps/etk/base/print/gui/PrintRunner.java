// Stand-in for the host's print task: its progress listener and the print data it creates.
package de.cyvelix.apps.etk.base.print.gui;

import de.cyvelix.apps.etk.base.print.catalog.printProcessCatalogPrint;
import de.cyvelix.apps.etk.util.delphi.paswrapper.ProgressListener;
import de.cyvelix.util.file.DWFile;

public abstract class PrintRunner {
    private ProgressListener progress;

    public PrintRunner(printProcessCatalogPrint printProcess) {
    }

    public void setProgress(ProgressListener progress, String title) {
        this.progress = progress;
    }

    public ProgressListener getProgress() {
        return progress;
    }

    /** The print data, or null when the print process has written its output itself. */
    public abstract byte[] createPrintData(DWFile imagePath, ProgressListener progressListener);
}
