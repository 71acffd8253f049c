// Stand-in for the host's print starter: runs the print task in the calling thread and writes the
// print data it returns, if any, to the output file.
package de.cyvelix.apps.etk.base.print.gui;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.util.file.DWFile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public class PrintStarter {
    public static void run(EtkConfig config, String title, DWFile imagePath, boolean adminMode, GuiWindow window,
                           PrintRunner runner, int progressDelayMillis) {
        byte[] data = runner.createPrintData(imagePath, runner.getProgress());
        if (data != null) {
            try {
                Files.write(imagePath.toPath(), data);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
