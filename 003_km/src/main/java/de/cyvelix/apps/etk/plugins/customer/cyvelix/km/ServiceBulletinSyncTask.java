package de.cyvelix.apps.etk.plugins.customer.cyvelix.km;

import de.cyvelix.apps.etk.base.knowledgemanager.KnowledgeManagerUtils;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.framework.modules.gui.misc.logger.LogChannel;
import de.cyvelix.framework.modules.gui.misc.logger.LogType;
import de.cyvelix.framework.modules.gui.misc.logger.Logger;

/**
 * Synchronisiert die Service Bulletins des Projekts im Hintergrund und protokolliert das Ergebnis.
 */
public class ServiceBulletinSyncTask extends Thread {

    private final EtkProject project;
    private final LogChannel log;

    public ServiceBulletinSyncTask(EtkProject project, LogChannel log) {
        super("ServiceBulletinSyncTask");
        this.project = project;
        this.log = log;
        // Daemon, so a synchronisation still running does not keep the JVM alive at exit.
        setDaemon(true);
    }

    @Override
    public void run() {
        // Any exception ends the thread with a logged message only; nothing reaches the caller.
        try {
            int count = KnowledgeManagerUtils.synchronize(project);
            Logger.log(log, LogType.INFO, "Service Bulletins synchronized: " + count + " new records");
        } catch (Exception e) {
            Logger.log(log, LogType.ERROR, "Service Bulletins not synchronized: " + e.getMessage());
        }
    }
}
