/*
 * Declares this plugin's identity strings and supported application modes, and gates plugin
 * activation on a stored activation key. The framework's call to anl runs checkActivation(false),
 * and the menu entry added in c(f) runs checkActivation(true) through the listener from
 * createActivationListener. checkActivation reads the key through ViewerStartUserManager,
 * validates it, and opens UserManagerActivationForm when no valid key is found or a login option
 * is configured. Both paths do work only while amY() is true.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.usermanager;

import de.cyvelix.apps.etk.base.forms.b_2;
import de.cyvelix.apps.etk.base.misc.f;
import de.cyvelix.apps.etk.plugins.AbstractJavaViewerPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.usermanager.forms.UserManagerActivationForm;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.usermanager.model.ViewerStartUserManager;
import de.cyvelix.apps.etk.plugins.interfaces.bd;
import de.cyvelix.apps.etk.plugins.interfaces.df;
import de.cyvelix.apps.etk.viewer.b;
import de.cyvelix.framework.modules.config.a.a;
import de.cyvelix.framework.modules.gui.app.AbstractApplication;
import de.cyvelix.framework.modules.gui.dialogs.ModalResult;
import de.cyvelix.framework.modules.gui.event.EventListenerOptions;

public class UserManagerPlugin extends AbstractJavaViewerPlugin implements bd, df {

    @Override
    public String getRequiredInternalAppName() {
        return "javaviewer";
    }

    @Override
    public String getInternalPluginName() {
        return "UserManager";
    }

    @Override
    public String getOfficialPluginName() {
        return "UserManager";
    }

    @Override
    public String getPluginVersion() {
        return "1.0";
    }

    @Override
    public boolean checkApplicationMode(AbstractApplication.ApplicationMode mode) {
        // Only the modes nUE and nUG are accepted, and every other mode returns false.
        return mode == AbstractApplication.ApplicationMode.nUE || mode == AbstractApplication.ApplicationMode.nUG;
    }

    @Override
    public boolean aMz() {
        // A null from a.cRg() counts as true. Otherwise the gB check for "ViewerSecurityPlugin"
        // decides the result.
        return (a.cRg() == null) || a.cRg().gB("ViewerSecurityPlugin");
    }

    @Override
    public String amX() {
        return "EtkPlug_UserManager";
    }

    @Override
    public boolean bNO() {
        return true;
    }

    @Override
    public boolean anl() {
        // The unforced path shows the activation dialog only when amY() holds and either no valid
        // key is stored or one of the two login options is set.
        return checkActivation(false);
    }

    /**
     * Prüft, ob dieses Plugin aktiviert ist. Diese Prüfung kann durch den Parameter forcePluginLicense erzwungen werden.
     */
    private boolean checkActivation(boolean forcePluginLicense) {
        boolean pluginLicensed = false;
        // If amY() is false and the check is not forced, the else branch treats the plugin as
        // licensed without reading any key.
        if (amY() || forcePluginLicense) {
            b viewer = b.crv();
            // A forced call counts as a login mask, so the stored key is skipped and the dialog is
            // always shown. Both options default to false when they are absent.
            boolean isLoginMask = forcePluginLicense || viewer.cry().aW("Plugin/Viewerstart/Login", false)
                                  || viewer.cry().aW("Plugin/Viewerstart/UserPass/keys", false);
            if (isLoginMask == false) {
                // Aktivierungsschlüssel auslesen
                String activationKey = ViewerStartUserManager.loadSettingValue(viewer.fn(), "ActivationKey").trim();
                if (activationKey.isEmpty() == false) {
                    try {
                        // Any exception thrown during validation is turned into "not licensed" and
                        // does not propagate.
                        pluginLicensed = ViewerStartUserManager.validateLicense(viewer.fn(), activationKey, "", "", "");
                    } catch (Exception ex) {
                        pluginLicensed = false;
                    }
                } else {
                    pluginLicensed = false;
                }
            }
            // AktivierungsForm nur anzeigen, wenn nicht schon eine gültige Lizenz vorhanden
            // (außer wenn Lizenz bereits vorhanden, aber die Maske explizit angezeigt werden soll)
            if (!pluginLicensed || isLoginMask) {
                b_2 parentForm = new b_2(null);
                UserManagerActivationForm activationForm = new UserManagerActivationForm(parentForm, null);
                ModalResult modalResult;
                do {
                    modalResult = activationForm.showModal();
                    // The licence state is taken only from whether showModal returned pea, which
                    // replaces any earlier result from the stored key.
                    pluginLicensed = modalResult.equals(ModalResult.pea);
                } while (!pluginLicensed & modalResult.equals(ModalResult.pea));
            }
        } else {
            pluginLicensed = true;
        }
        return pluginLicensed;
    }

    @Override
    public void c(f menu) {
        // The entry is added under the same amY() condition that lets checkActivation do any
        // checking.
        if (amY()) {
            menu.a("!!&Optionen", "!!Aktivierungschlüssel verwalten...", "!!Aktivierungschlüssel verwalten", false, createActivationListener());
        }
    }

    private de.cyvelix.apps.etk.base.forms.b.a createActivationListener() {
        return new de.cyvelix.apps.etk.base.forms.b.a(EventListenerOptions.pgh) {
            @Override
            public void c(de.cyvelix.apps.etk.base.forms.a form) {
                // Passes true so the dialog opens even when a valid key exists. The returned
                // licence state is ignored here.
                checkActivation(true);
            }
        };
    }

    @Override
    public String getRequiredAppVersion() {
        return "7.24.2.13";
    }

}
