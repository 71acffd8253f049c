/*
 * A modal profile dialog showing company name, user name, password, sender mail and recipient
 * mail, each as a label and text field pair. The constructor builds the ProfilWindow and then runs
 * buildControls. buildControls shows or hides three of the rows according to configuration flags
 * and loads the current values. The recipient mail comes from the configuration. The company, user
 * name and sender mail come from ViewerStartUserManager. OK writes those three values back through
 * saveSettings, sets modalResult to pea and closes. Cancel sets peb and closes without saving. The
 * public per-field methods use ProfilType to reach the matching controls.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.usermanager.forms;

import de.cyvelix.apps.etk.base.forms.c;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.usermanager.model.ViewerStartUserManager;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiTextField;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.controls.ab;
import de.cyvelix.framework.modules.gui.controls.b;
import de.cyvelix.framework.modules.gui.controls.buttonpanel.GuiButtonPanel;
import de.cyvelix.framework.modules.gui.controls.t;
import de.cyvelix.framework.modules.gui.d.e;
import de.cyvelix.framework.modules.gui.dialogs.ModalResult;
import de.cyvelix.framework.modules.gui.misc.translation.d;

public class UserManagerProfilForm extends de.cyvelix.apps.etk.base.forms.a {

    /**
     * Each constant names one label and text field pair, and the switch statements below map each
     * constant to its two controls.
     */
    public enum ProfilType {
        pCompany,
        pUserName,
        pUserPwd,
        pMailFrom,
        pMailTo
    }

    /**
     * Starts as pdZ. It becomes pea only in onOkClicked and peb only in cancel.
     */
    private ModalResult modalResult = ModalResult.pdZ;
    /**
     * Assigned by createWindow. Every method that touches a control dereferences it, so it must be
     * set before they run.
     */
    protected ProfilWindow window;

    public UserManagerProfilForm(c formContext, de.cyvelix.apps.etk.base.forms.a parentForm) {
        super(formContext, parentForm);
        // Must run before buildControls, which reads the window's controls. A null translation
        // handler is passed on to every control.
        createWindow(null);
        buildControls();
    }

    @Override
    public c x() {
        return super.x();
    }

    private void buildControls() {
        // Sets again the label texts the window already assigned, this time after passing the keys
        // through d.c.
        window.lblCompany.setText(d.c("!!Firmenname"));
        window.lblUserName.setText(d.c("!!Benutzername"));
        window.lblUserPassword.setText(d.c("!!Benutzerpasswort"));

        // Each flag defaults to false, so the company, user name and password rows stay hidden
        // unless configured. The two mail rows are not changed here.
        boolean isVisible = aX().aW("Plugin/Viewerstart/Company/data", false);
        setFieldVisible(ProfilType.pCompany, isVisible);
        isVisible = aX().aW("Plugin/Viewerstart/UserName/data", false);
        setFieldVisible(ProfilType.pUserName, isVisible);
        isVisible = aX().aW("Plugin/Viewerstart/UserPass/data", false);
        setFieldVisible(ProfilType.pUserPwd, isVisible);

        // Runs after the visibility is set, and it fills values even into hidden fields.
        loadProfile();
    }

    public void loadProfile() {
        // The recipient mail is read with a default of "" from the configuration, not from the
        // settings store. Its field is disabled in the window, so the user cannot edit it.
        window.txtMailTo.setText(aX().iU("Plugin/Viewerstart/EMail", ""));
        window.txtCompany.setText(ViewerStartUserManager.loadSettingValue(fn(), "COMPANYNAME"));
        window.txtUserName.setText(ViewerStartUserManager.loadSettingValue(fn(), "USERNAME"));
        // Nothing is loaded into the password field.
        window.txtMailFrom.setText(ViewerStartUserManager.loadSettingValue(fn(), "EMAIL"));
    }

    public void saveProfile() {
        // Writes the current text of these three fields whether they are visible or not. The
        // password and recipient mail are not written.
        ViewerStartUserManager.saveSettings(fn(), "COMPANYNAME", window.txtCompany.getText());
        ViewerStartUserManager.saveSettings(fn(), "USERNAME", window.txtUserName.getText());
        ViewerStartUserManager.saveSettings(fn(), "EMAIL", window.txtMailFrom.getText());
    }

    /**
     * Toggles the label and text field together so a row is fully shown or fully hidden. As with
     * any switch on an enum, a null ft throws NullPointerException.
     */
    public void setFieldVisible(ProfilType ft, boolean visible) {
        switch (ft) {
            case pCompany:
                window.lblCompany.setVisible(visible);
                window.txtCompany.setVisible(visible);
                break;
            case pUserName:
                window.lblUserName.setVisible(visible);
                window.txtUserName.setVisible(visible);
                break;
            case pUserPwd:
                window.lblUserPassword.setVisible(visible);
                window.txtUserPassword.setVisible(visible);
                break;
            case pMailFrom:
                window.lblMailFrom.setVisible(visible);
                window.txtMailFrom.setVisible(visible);
                break;
            case pMailTo:
                window.lblMailTo.setVisible(visible);
                window.txtMailTo.setVisible(visible);
                break;
            default:
                break;
        }
    }

    /**
     * Reads only the label's l() state. That matches the field's state as long as visibility is
     * changed through setFieldVisible, which sets both.
     */
    public boolean isFieldVisible(ProfilType ft) {
        switch (ft) {
            case pCompany:
                return window.lblCompany.l();
            case pUserName:
                return window.lblUserName.l();
            case pUserPwd:
                return window.lblUserPassword.l();
            case pMailFrom:
                return window.lblMailFrom.l();
            case pMailTo:
                return window.lblMailTo.l();
            default:
                return false;

        }
    }

    /**
     * Returns the live text of the field. The "" default is not reached by any of the five
     * constants.
     */
    public String getFieldText(ProfilType ft) {
        switch (ft) {
            case pCompany:
                return window.txtCompany.getText();
            case pUserName:
                return window.txtUserName.getText();
            case pUserPwd:
                return window.txtUserPassword.getText();
            case pMailFrom:
                return window.txtMailFrom.getText();
            case pMailTo:
                return window.txtMailTo.getText();
            default:
                return "";

        }
    }

    /**
     * Calls rQ on the text field only, and leaves the label as it is.
     */
    public void clearField(ProfilType ft) {
        switch (ft) {
            case pCompany:
                window.txtCompany.rQ();
                break;
            case pUserName:
                window.txtUserName.rQ();
                break;
            case pUserPwd:
                window.txtUserPassword.rQ();
                break;
            case pMailFrom:
                window.txtMailFrom.rQ();
                break;
            case pMailTo:
                window.txtMailTo.rQ();
                break;
            default:
                break;
        }
    }

    public void focusField(ProfilType ft) {
        switch (ft) {
            case pCompany:
                window.txtCompany.requestFocus();
                break;
            case pUserName:
                window.txtUserName.requestFocus();
                break;
            case pUserPwd:
                window.txtUserPassword.requestFocus();
                break;
            case pMailFrom:
                window.txtMailFrom.requestFocus();
                break;
            case pMailTo:
                window.txtMailTo.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Saves first, then records pea, then closes, so the caller sees pea only after the three
     * settings have been written.
     */
    private void onOkClicked(de.cyvelix.framework.modules.gui.event.c event) {
        saveProfile();
        modalResult = ModalResult.pea;
        close();
    }

    /**
     * Cancel leaves the settings store unchanged because saveProfile is not called.
     */
    private void onCancelClicked(de.cyvelix.framework.modules.gui.event.c event) {
        cancel();
    }

    private void cancel() {
        modalResult = ModalResult.peb;
        close();
    }


    @Override
    public void close() {
        // Hides the window before the base close runs.
        window.setVisible(false);
        super.close();
    }

    /**
     * Returns addressesPanel, which is declared as t, as type b. It compiles only because t is a
     * subtype of b.
     */
    public b i() {
        return window.addressesPanel;
    }

    /**
     * Erzeugt das GuiWindow mit allen Controls
     */
    protected void createWindow(d translationHandler) {
        this.window = new ProfilWindow(translationHandler);
        // Every control in the window gets the same iK(96) call.
        this.window.iK(96);
    }

    /**
     * Holds all controls. Its private fields can still be reached from the outer form, as Java
     * allows for nested classes.
     */
    private class ProfilWindow extends GuiWindow {

        private ab titlePanel;
        private t addressesPanel;
        private GuiLabel lblCompany;
        private GuiTextField txtCompany;
        private GuiLabel lblUserName;
        private GuiTextField txtUserName;
        private GuiLabel lblUserPassword;
        private GuiTextField txtUserPassword;
        private GuiLabel lblMailFrom;
        private GuiTextField txtMailFrom;
        private GuiLabel lblMailTo;
        private GuiTextField txtMailTo;
        private GuiLabel lblSpacer;
        private GuiButtonPanel buttonPanel;

        /**
         * Builds three parts in order: a title panel placed "north", the addresses panel with its
         * five field rows, and a button panel placed "south".
         */
        private ProfilWindow(d translationHandler) {
            d(translationHandler);
            rl(true);
            setVisible(false);
            setTitle("!!Adresse auswählen");
            a(new de.cyvelix.framework.modules.gui.d.c());
            titlePanel = new ab();
            titlePanel.setName("title");
            titlePanel.iK(96);
            titlePanel.d(translationHandler);
            titlePanel.rl(true);
            titlePanel.iM(10);
            titlePanel.iJ(50);
            titlePanel.setTitle("!!Benutzerprofil");
            de.cyvelix.framework.modules.gui.d.a.c layoutDataTitlePanel = new de.cyvelix.framework.modules.gui.d.a.c();
            layoutDataTitlePanel.setPosition("north");
            titlePanel.a(layoutDataTitlePanel);
            X(titlePanel);
            addressesPanel = new t();
            addressesPanel.setName("addressesPanel");
            addressesPanel.iK(96);
            addressesPanel.d(translationHandler);
            addressesPanel.rl(true);
            addressesPanel.iM(10);
            addressesPanel.iJ(10);
            // Gives the panel a black border and passes 8 to each of iT, iU, iV and iW.
            addressesPanel.setBorderColor(new de.cyvelix.framework.modules.gui.misc.d.b("clBlack"));
            addressesPanel.iT(8);
            addressesPanel.iU(8);
            addressesPanel.iV(8);
            addressesPanel.iW(8);
            e layoutAddressesPanel = new e();
            addressesPanel.a(layoutAddressesPanel);
            lblCompany = new GuiLabel();
            lblCompany.setName("label_Company");
            lblCompany.iK(96);
            lblCompany.d(translationHandler);
            lblCompany.rl(true);
            lblCompany.iM(10);
            lblCompany.iJ(10);
            lblCompany.setText("!!Firmenname");
            // Each label gets e(0, row, 1, 1, 0.0, 0.0, "w", "n", 0, 0, 0, 8). Its text field gets
            // e(1, row, 2, 1, ...) with "c" and "h". The row runs 0 to 4 from company to recipient
            // mail.
            de.cyvelix.framework.modules.gui.d.a.e layoutLblCompany = new de.cyvelix.framework.modules.gui.d.a.e(0, 0, 1, 1, 0.0d, 0.0d, "w", "n", 0, 0, 0, 8);
            lblCompany.a(layoutLblCompany);
            addressesPanel.X(lblCompany);
            txtCompany = new GuiTextField();
            txtCompany.setName("textfield_Company");
            txtCompany.iK(96);
            txtCompany.d(translationHandler);
            txtCompany.rl(true);
            // The company field uses iM(400), while the other text fields use 200. Its ninth
            // layout argument is 0, while the others use 2.
            txtCompany.iM(400);
            txtCompany.iJ(10);
            de.cyvelix.framework.modules.gui.d.a.e layoutTxtCompany = new de.cyvelix.framework.modules.gui.d.a.e(1, 0, 2, 1, 0.0d, 0.0d, "c", "h", 0, 0, 0, 0);
            txtCompany.a(layoutTxtCompany);
            addressesPanel.X(txtCompany);
            lblUserName = new GuiLabel();
            lblUserName.setName("label_UserName");
            lblUserName.iK(96);
            lblUserName.d(translationHandler);
            lblUserName.rl(true);
            lblUserName.iM(10);
            lblUserName.iJ(10);
            lblUserName.setText("!!Benutzername");
            de.cyvelix.framework.modules.gui.d.a.e layoutLblUserName = new de.cyvelix.framework.modules.gui.d.a.e(0, 1, 1, 1, 0.0d, 0.0d, "w", "n", 0, 0, 0, 8);
            lblUserName.a(layoutLblUserName);
            addressesPanel.X(lblUserName);
            txtUserName = new GuiTextField();
            txtUserName.setName("textfield_UserName");
            txtUserName.iK(96);
            txtUserName.d(translationHandler);
            txtUserName.rl(true);
            txtUserName.iM(200);
            txtUserName.iJ(10);
            de.cyvelix.framework.modules.gui.d.a.e layoutTxtUserName = new de.cyvelix.framework.modules.gui.d.a.e(1, 1, 2, 1, 0.0d, 0.0d, "c", "h", 2, 0, 0, 0);
            txtUserName.a(layoutTxtUserName);
            addressesPanel.X(txtUserName);
            lblUserPassword = new GuiLabel();
            lblUserPassword.setName("label_UserPassword");
            lblUserPassword.iK(96);
            lblUserPassword.d(translationHandler);
            lblUserPassword.rl(true);
            lblUserPassword.iM(10);
            lblUserPassword.iJ(10);
            lblUserPassword.setText("!!Benutzerpasswort");
            de.cyvelix.framework.modules.gui.d.a.e layoutLblUserPassword = new de.cyvelix.framework.modules.gui.d.a.e(0, 2, 1, 1, 0.0d, 0.0d, "w", "n", 0, 0, 0, 8);
            lblUserPassword.a(layoutLblUserPassword);
            addressesPanel.X(lblUserPassword);
            txtUserPassword = new GuiTextField();
            txtUserPassword.setName("textfield_UserPassword");
            txtUserPassword.iK(96);
            txtUserPassword.d(translationHandler);
            txtUserPassword.rl(true);
            txtUserPassword.iM(200);
            txtUserPassword.iJ(10);
            // Only the password field gets input type ohv.
            txtUserPassword.d(GuiTextField.InputType.ohv);
            de.cyvelix.framework.modules.gui.d.a.e layoutTxtUserPassword = new de.cyvelix.framework.modules.gui.d.a.e(1, 2, 2, 1, 0.0d, 0.0d, "c", "h", 2, 0, 0, 0);
            txtUserPassword.a(layoutTxtUserPassword);
            addressesPanel.X(txtUserPassword);
            lblMailFrom = new GuiLabel();
            lblMailFrom.setName("label_MailFrom");
            lblMailFrom.iK(96);
            lblMailFrom.d(translationHandler);
            lblMailFrom.rl(true);
            lblMailFrom.iM(10);
            lblMailFrom.iJ(10);
            lblMailFrom.setText("!!E-Mail Absender:");
            de.cyvelix.framework.modules.gui.d.a.e layoutLblMailFrom = new de.cyvelix.framework.modules.gui.d.a.e(0, 3, 1, 1, 0.0d, 0.0d, "w", "n", 0, 0, 0, 8);
            lblMailFrom.a(layoutLblMailFrom);
            addressesPanel.X(lblMailFrom);
            txtMailFrom = new GuiTextField();
            txtMailFrom.setName("textfield_MailFrom");
            txtMailFrom.iK(96);
            txtMailFrom.d(translationHandler);
            txtMailFrom.rl(true);
            txtMailFrom.iM(200);
            txtMailFrom.iJ(10);
            de.cyvelix.framework.modules.gui.d.a.e layoutTxtMailFrom = new de.cyvelix.framework.modules.gui.d.a.e(1, 3, 2, 1, 0.0d, 0.0d, "c", "h", 2, 0, 0, 0);
            txtMailFrom.a(layoutTxtMailFrom);
            addressesPanel.X(txtMailFrom);
            lblMailTo = new GuiLabel();
            lblMailTo.setName("label_MailTo");
            lblMailTo.iK(96);
            lblMailTo.d(translationHandler);
            lblMailTo.rl(true);
            lblMailTo.iM(10);
            lblMailTo.iJ(10);
            lblMailTo.setText("!!E-Mail Empfänger:");
            de.cyvelix.framework.modules.gui.d.a.e layoutLblMailTo = new de.cyvelix.framework.modules.gui.d.a.e(0, 4, 1, 1, 0.0d, 0.0d, "w", "n", 0, 0, 0, 8);
            lblMailTo.a(layoutLblMailTo);
            addressesPanel.X(lblMailTo);
            txtMailTo = new GuiTextField();
            txtMailTo.setName("textfield_MailTo");
            txtMailTo.iK(96);
            txtMailTo.d(translationHandler);
            txtMailTo.rl(true);
            txtMailTo.iM(200);
            txtMailTo.iJ(10);
            // Disabled because the recipient mail comes from the configuration and saveProfile
            // never writes it back.
            txtMailTo.setEnabled(false);
            de.cyvelix.framework.modules.gui.d.a.e layoutTxtMailTo = new de.cyvelix.framework.modules.gui.d.a.e(1, 4, 2, 1, 0.0d, 0.0d, "c", "h", 2, 0, 0, 0);
            txtMailTo.a(layoutTxtMailTo);
            addressesPanel.X(txtMailTo);
            lblSpacer = new GuiLabel();
            lblSpacer.setName("label_5");
            lblSpacer.iK(96);
            lblSpacer.d(translationHandler);
            lblSpacer.rl(true);
            lblSpacer.iM(10);
            lblSpacer.iJ(10);
            // The spacer is placed at (2, 5) and is the only control with non-zero double
            // arguments, 100.0 each.
            de.cyvelix.framework.modules.gui.d.a.e layoutLblSpacer = new de.cyvelix.framework.modules.gui.d.a.e(2, 5, 1, 1, 100.0d, 100.0d, "nw", "h", 0, 0, 0, 0);
            lblSpacer.a(layoutLblSpacer);
            addressesPanel.X(lblSpacer);
            // Unlike the title and button panels, this layout data gets no setPosition call.
            de.cyvelix.framework.modules.gui.d.a.c layoutDataAddressesPanel = new de.cyvelix.framework.modules.gui.d.a.c();
            addressesPanel.a(layoutDataAddressesPanel);
            X(addressesPanel);
            buttonPanel = new GuiButtonPanel();
            buttonPanel.setName("buttonpanel");
            buttonPanel.iK(96);
            buttonPanel.d(translationHandler);
            buttonPanel.rl(true);
            buttonPanel.iM(10);
            buttonPanel.iJ(10);
            // The handlers are registered by event name strings and pass the event on to the outer
            // form's onOkClicked and onCancelClicked.
            buttonPanel.f(new de.cyvelix.framework.modules.gui.event.e("buttonOKActionPerformedEvent") {
                public void b(de.cyvelix.framework.modules.gui.event.c event) {
                    onOkClicked(event);
                }
            });
            buttonPanel.f(new de.cyvelix.framework.modules.gui.event.e("buttonCancelActionPerformedEvent") {
                public void b(de.cyvelix.framework.modules.gui.event.c event) {
                    onCancelClicked(event);
                }
            });
            de.cyvelix.framework.modules.gui.d.a.c layoutButtons = new de.cyvelix.framework.modules.gui.d.a.c();
            layoutButtons.setPosition("south");
            buttonPanel.a(layoutButtons);
            X(buttonPanel);
        }
    }
}
