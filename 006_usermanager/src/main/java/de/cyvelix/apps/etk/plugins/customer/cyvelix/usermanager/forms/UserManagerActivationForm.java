/*
 * Drives a modal activation dialog in which the user fills in a profile and, if configured, an
 * address, then either enters an activation key or requests one. The constructor builds the window
 * first and then fills it, so every handler can rely on the window fields. Profile and address
 * input is saved through ViewerStartUserManager under the setting keys "ActivationKey" and
 * "ADDRESS", and loaded again from there. The OK button checks the key against the profile fields
 * and, on success, closes with OK. The request button validates the input and puts the request
 * text on the clipboard or sends it by mail.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.usermanager.forms;

import de.cyvelix.apps.etk.base.address.dialog.AddressDialogContext;
import de.cyvelix.apps.etk.base.address.form.AddressDialogTyp;
import de.cyvelix.apps.etk.base.address.form.AddressForm;
import de.cyvelix.apps.etk.base.address.model.AddressModel;
import de.cyvelix.apps.etk.base.config.mail.model.MailAttachmentType;
import de.cyvelix.apps.etk.base.config.mail.model.MailConfig;
import de.cyvelix.apps.etk.base.config.mail.model.MailSystem;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.EtkFormContext;
import de.cyvelix.apps.etk.base.forms.FormContext;
import de.cyvelix.apps.etk.base.forms.toolbar.ToolbarButtons;
import de.cyvelix.apps.etk.base.viewermain.forms.ViewerMainForm;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.usermanager.model.ViewerStartUserManager;
import de.cyvelix.apps.etk.viewer.ViewerAppearance;
import de.cyvelix.framework.combimodules.order.model.AddressType;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.GuiScrollPane;
import de.cyvelix.framework.modules.gui.controls.GuiTabbedPane;
import de.cyvelix.framework.modules.gui.controls.GuiTabbedPaneEntry;
import de.cyvelix.framework.modules.gui.controls.GuiTextArea;
import de.cyvelix.framework.modules.gui.controls.GuiTitlePanel;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.controls.buttonpanel.GuiButtonOnPanel;
import de.cyvelix.framework.modules.gui.controls.buttonpanel.GuiButtonPanel;
import de.cyvelix.framework.modules.gui.dialogs.ModalResult;
import de.cyvelix.framework.modules.gui.dialogs.messagedialog.MessageDialog;
import de.cyvelix.framework.modules.gui.event.Event;
import de.cyvelix.framework.modules.gui.event.EventListener;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsBorder;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;
import de.cyvelix.framework.modules.gui.misc.color.GuiColor;
import de.cyvelix.framework.modules.gui.misc.logger.LogChannels;
import de.cyvelix.framework.modules.gui.misc.logger.LogType;
import de.cyvelix.framework.modules.gui.misc.logger.Logger;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.framework.utils.FrameworkUtils;
import de.cyvelix.util.StrUtils;

/*
 * The form for entering an activation key. It shows tabs for the user profile and the address,
 * a text area for the key and a button panel with OK, Cancel and additional buttons for the
 * options and for requesting an activation key.
 */
public class UserManagerActivationForm extends AbstractForm {

    /**
     * Embedded profile form; its field texts (company, user, password, mail from, mail to) feed
     * validation, the request text and the license check.
     */
    private UserManagerProfilForm profilForm;
    private AddressForm addressForm;


    /**
     * Read once from the config in buildControls, default false; it hides the address tab and
     * decides whether the address is validated and put into the request text.
     */
    private boolean addressEnabled;

    /**
     * Owns every control; it is created in the constructor before buildControls, which fills its
     * content panels.
     */
    protected ActivationWindow window;

    public UserManagerActivationForm(FormContext context, AbstractForm parent) {
        super(context, parent);
        // The window must exist before buildControls, since that method adds buttons and child
        // forms to its panels; a null translation handler is passed on to the window and each of
        // its controls.
        createWindow(null);
        buildControls();
    }

    @Override
    public FormContext getFormContext() {
        return super.getFormContext();
    }

    private void buildControls() {
        // Styling is applied before any custom button or child form is added to the window.
        window.applyViewerStyle(ViewerAppearance.DEFAULT.getStyleName(), ViewerAppearance.getThemeName());

        window.buttonPanel.addCustomButton("!!Optionen...").addEventListener(new EventListener("mouseClickedEvent") {
            @Override
            public void fire(Event event) {
                showOptions();
            }
        });
        window.buttonPanel.addCustomButton("!!Aktivierungsschlüssel anfordern...").addEventListener(new EventListener("mouseClickedEvent") {
            @Override
            public void fire(Event event) {
                requestActivationKey();
            }
        });
        // Only Cancel gets a fixed modal result; OK gets its result in onOkClicked, and only when
        // the key passes the check.
        window.buttonPanel.getButton(GuiButtonOnPanel.ButtonType.CANCEL).setModalResult(ModalResult.CANCEL);
        // Profil bauen
        profilForm = new UserManagerProfilForm(getFormContext(), this);
        // The same center constraints object is given to both the profile form and the address
        // form, each in its own tab panel.
        ConstraintsBorder constraints = new ConstraintsBorder("center");
        profilForm.i().setConstraints(constraints);
        window.commonContentPanel.addChild(profilForm.i());
        // Adresse bauen
        AddressDialogContext adContext = new AddressDialogContext(getFormContext());
        // The address form starts on an empty default address model and is filled from the stored
        // settings by loadAddress at the end of this method.
        addressForm = new AddressForm(new AddressModel(getProject().getConfig(), AddressType.DEFAULT), adContext, this, AddressDialogTyp.EDIT);
        addressForm.getGui().setConstraints(constraints);
        window.addressContentPanel.addChild(addressForm.getGui());
        addressEnabled = getConfig().getBoolean("Plugin/Viewerstart/Address/data", false);
        // Index 1 is the address tab, since it is the second entry added to the tabbed pane; it is
        // hidden whenever the config flag is false or missing.
        window.tabbedPane.setTabHidden(1, !addressEnabled);
        loadAddress();
    }

    private void showOptions() {
        // The cast requires the form context to be an EtkFormContext; any other context type
        // throws a ClassCastException here.
        ViewerStartUserManager.showClipboardDialog((EtkFormContext) getFormContext());
    }

    /**
     * Saves the input first, so the entered profile, key and address persist even when validation
     * then fails and no request is made.
     */
    private void requestActivationKey() {
        // Eingegeben Daten sichern
        saveProfile();
        // Eingaben prüfen
        if (validateInput()) {
            // Betreff der Email-Anforderung laden
            String subject = getConfig().getMultiLangText("Plugin/Viewerstart/EMailAnforderungBetreff").getText(getConfig().getLanguage());
            // An empty configured subject for the current language falls back to a translated
            // default subject.
            if (subject.isEmpty()) {
                subject = TranslationHandler.translate("!!Anforderung Aktivierungsschlüssel");
            }
            // buildActivationKey runs validateInput a second time; since the input was just found
            // valid, it returns the request text rather than an empty string.
            String keyForRequest = buildActivationKey(true);
            // Testmodus?
            if (ViewerStartUserManager.copyToClipboardChecked) {
                // daten in das clipboard der Workstation
                FrameworkUtils.copyToClipboard(keyForRequest);
                // With the clipboard option set, no mail is sent; the request text only goes to
                // the local clipboard.
                MessageDialog.show("!!Anforderungsschlüssel in Zwischenablage kopiert");
            } else {
                // Mail-Konfiguration laden
                MailConfig mailConfig = new MailConfig(getProject(), null);
                // The request mail carries no attachment; the text itself is the whole request.
                mailConfig.setAttachmentType(MailAttachmentType.NONE);
                // Only the SMTP setup is checked here; on errors the user sees a message, the
                // options dialog opens and no mail is sent.
                if (mailConfig.getMailSystem().equals(MailSystem.SMTP)) {
                    if (mailConfig.hasSmtpErrors()) {
                        MessageDialog.show("!!Das E-mail Setup für SMTP ist nicht korrekt. Bitte überprüfen Sie die Konfiguration.");
                        showOptions();
                        return;
                    }
                }
                // Sender and recipient are the profile's mail-from and mail-to fields, so a
                // mail-to value is needed here even though validateInput does not check it.
                ViewerStartUserManager.sendActivationMail(getProject(), keyForRequest, profilForm.getFieldText(UserManagerProfilForm.ProfilType.pMailFrom),
                                          subject, profilForm.getFieldText(UserManagerProfilForm.ProfilType.pMailTo));
            }
        }
    }

    /**
     * Reads the address stored under "ADDRESS" and splits it on "|", the same key and separator
     * that saveProfile writes, so a saved address comes back into the form.
     */
    private void loadAddress() {
        AddressModel model = new AddressModel(getProject().getConfig(), AddressType.DEFAULT);
        model.loadFromString("|", ViewerStartUserManager.loadSettingValue(getProject(), "ADDRESS"));
        addressForm.setAddress(model);
    }

    /**
     * Persists the profile form, the key and the address; called before a request and after a key
     * passes the check in onOkClicked.
     */
    private void saveProfile() {
        profilForm.saveProfile();
        // evtl. Key sichern
        if (!window.keyTextArea.getText().isEmpty()) {
            // The key is stored upper-cased and trimmed; when the text area is empty the
            // previously stored key is left untouched.
            ViewerStartUserManager.saveSettings(getProject(), "ActivationKey", window.keyTextArea.getText().toUpperCase().trim());
        }
        // Adressdaten sichern
        AddressModel model = addressForm.getAddress();
        // The address is always written, even when the address tab is hidden, as "|"-separated
        // text that loadAddress reads back.
        ViewerStartUserManager.saveSettings(getProject(), "ADDRESS", model.saveToString("|"));
    }

    /**
     * Checks, in order: visible profile fields, a valid mail-from address, and the address if
     * enabled; the first failure sets the tab, stops the checks and shows one error dialog.
     */
    private boolean validateInput() {
        boolean result = true;
        boolean emailValid = true;
        // Eingaben prüfen
        for (UserManagerProfilForm.ProfilType type : UserManagerProfilForm.ProfilType.values()) {
            // Profile types are walked in declaration order and the loop stops at pMailTo, so that
            // type and any declared after it are never checked for emptiness.
            if (type == UserManagerProfilForm.ProfilType.pMailTo) {
                // nur bei der Anforderung notwendig
                break;
            }
            // Hidden fields are skipped; at the first visible empty field the profile tab is
            // selected, that field gets focus, and the loop ends.
            if (profilForm.isFieldVisible(type)) {
                if (profilForm.getFieldText(type).isEmpty()) {
                    result = false;
                    window.tabbedPane.selectTab(window.commonTab);
                    profilForm.focusField(type);
                    break;
                }
            }
        }
        // The email check runs only when all visible fields are filled, so emailValid stays true
        // when an earlier field was empty.
        if (result) {
            // auch eine gültige MailFrom ist notwendig
            emailValid = StrUtils.isValidEmail(profilForm.getFieldText(UserManagerProfilForm.ProfilType.pMailFrom));
            result = emailValid;
        }
        // Adresse prüfen
        if (result && addressEnabled) {
            // Skipped when the address is disabled; an empty address switches to the address tab.
            if (addressForm.getAddress().isEmpty()) {
                result = false;
                window.tabbedPane.selectTab(window.addressTab);
            }
        }
        // Example: company empty gives result false with emailValid still true, so the generic
        // message is shown; all fields filled but mail-from lacking a valid address gives the
        // email message instead.
        if (!result) {
            String text = "!!Bitte geben Sie die benötigten Daten ein!";
            if (!emailValid) {
                text = "!!Bitte geben Sie eine gültige E-Mail-Adresse an";
            }
            MessageDialog.showError(TranslationHandler.translate(text));
        }
        return result;
    }

    /**
     * Returns an empty string when validation fails, and in that case the validation error dialog
     * has already been shown.
     */
    private String buildActivationKey(boolean forRequest) {
        String result = "";
        if (validateInput()) {
            // With the address disabled, a fresh empty default model goes into the text instead of
            // the form's content.
            AddressModel model = new AddressModel(getProject().getConfig(), AddressType.DEFAULT);
            if (addressEnabled) {
                model = addressForm.getAddress();
            }
            result = ViewerStartUserManager.buildEmailRequestText(forRequest, model, profilForm.getFieldText(UserManagerProfilForm.ProfilType.pCompany), profilForm.getFieldText(
                    UserManagerProfilForm.ProfilType.pUserName),
                                              profilForm.getFieldText(UserManagerProfilForm.ProfilType.pUserPwd), profilForm.getFieldText(UserManagerProfilForm.ProfilType.pMailFrom), getConfig());
        }
        return result;
    }

    /**
     * Delegates the license check for the key with company, user name and password from the
     * profile form; onOkClicked treats any exception from it as an invalid key.
     */
    private boolean checkActivationKey(String key) {
        return ViewerStartUserManager.validateLicense(getProject(), key, profilForm.getFieldText(UserManagerProfilForm.ProfilType.pCompany), profilForm.getFieldText(UserManagerProfilForm.ProfilType.pUserName),
                                        profilForm.getFieldText(UserManagerProfilForm.ProfilType.pUserPwd));
    }

    /**
     * Prefers the trimmed text area content; an empty text area falls back to the stored key, so a
     * key activated before can be confirmed without typing it again.
     */
    private String getActivationKeyText() {
        String actKey;
        if (!window.keyTextArea.getText().isEmpty()) {
            actKey = window.keyTextArea.getText().trim();
        } else {
            actKey = ViewerStartUserManager.loadSettingValue(getProject(), "ActivationKey");
        }
        return actKey;
    }

    private void onOkClicked(Event event) {
        String actKey = getActivationKeyText();
        // A false result from the check leaves the window open without any message; only an
        // exception produces the invalid-key error.
        try {
            // Key prüfen
            if (checkActivationKey(actKey)) {
                // Saving happens only after a successful check, so the typed key is stored
                // upper-cased only once it passed.
                saveProfile();
                window.setModalResult(ModalResult.OK);
                window.setVisible(false);
                // The reload is triggered only for a key typed into the text area, not when the
                // stored key was reused.
                if (!window.keyTextArea.getText().isEmpty()) {
                    // bei neu eingegebenem Key die Toolbar-Aktion des Hauptfensters auslösen
                    ViewerMainForm viewerForm = getFormContext().getMainForm();
                    if (viewerForm != null) {
                        viewerForm.triggerToolbarButton(ToolbarButtons.RELOAD.getAlias());
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(LogChannels.DEFAULT, LogType.ERROR, e);
            MessageDialog.showError("!!Der Aktivierungsschlüssel ist ungültig!");
        }
    }

    /**
     * Only hides the window; it sets no modal result itself, and the close event is routed here
     * too.
     */
    private void onCancelClicked(Event event) {
        window.setVisible(false);
    }

    /**
     * Blocks until the window is hidden; the result is OK only after a key passed the check in
     * onOkClicked.
     */
    public ModalResult showModal() {
        return window.showModal();
    }

    /**
     * Exposes the work panel holding the tabs and the key area, for callers that place it
     * elsewhere.
     */
    public AbstractGuiControl getWorkPanel() {
        return window.workPanel;
    }

    /**
     * Protected so that it can be overridden; the constructor calls it before buildControls, and
     * the window is created hidden at a resolution of 96.
     */
    protected void createWindow(TranslationHandler translation) {
        window = new ActivationWindow(translation);
        window.setResolution(96);

    }

    /*
     * This window contains tabs for the user profile and the address, a label and a text area
     * for the activation key and a button panel.
     */
    private class ActivationWindow extends GuiWindow {

        private GuiTitlePanel titlePanel;
        private GuiPanel workPanel;
        private GuiPanel contentPanel;
        private GuiTabbedPane tabbedPane;

        /**
         * Selected by validateInput when a profile field is empty; its content panel receives the
         * profile form.
         */
        private GuiTabbedPaneEntry commonTab;
        private GuiPanel commonContentPanel;
        /**
         * Selected by validateInput when the address is empty; buildControls may hide it through
         * tab index 1.
         */
        private GuiTabbedPaneEntry addressTab;
        private GuiPanel addressContentPanel;
        private GuiPanel keyPanel;
        private GuiLabel keyLabel;
        private GuiScrollPane keyScrollPane;
        /**
         * Read by saveProfile, getActivationKeyText and onOkClicked; an empty text means the
         * stored key is used.
         */
        private GuiTextArea keyTextArea;
        private GuiButtonPanel buttonPanel;

        private ActivationWindow(TranslationHandler translation) {
            setTranslationHandler(translation);
            setScaleForResolution(true);
            setVisible(false);

            // Closing the window by its frame behaves like Cancel and only hides it.
            addEventListener(new EventListener("closingEvent") {
                @Override
                public void fire(Event event) {
                    onCancelClicked(event);
                }
            });
            setWidth(550);
            setHeight(580);
            setTitle("!!Aktivierung CD/DVD");
            setLayout(new LayoutBorder());
            titlePanel = new GuiTitlePanel();
            titlePanel.setName("title");
            titlePanel.setResolution(96);
            titlePanel.setTranslationHandler(translation);
            titlePanel.setScaleForResolution(true);
            titlePanel.setMinimumWidth(10);
            titlePanel.setMinimumHeight(50);
            titlePanel.setTitle("!!Aktivierung CD/DVD für Benutzer/Rechner");
            ConstraintsBorder tempconstraints_0 = new ConstraintsBorder();
            tempconstraints_0.setPosition("north");
            titlePanel.setConstraints(tempconstraints_0);
            addChild(titlePanel);

            workPanel = new GuiPanel();
            workPanel.setName("workPanel");
            workPanel.setResolution(96);
            workPanel.setTranslationHandler(translation);
            workPanel.setScaleForResolution(true);
            workPanel.setMinimumWidth(10);
            workPanel.setMinimumHeight(10);
            workPanel.setBorderColor(new GuiColor("clBlack"));
            LayoutGridBag tempLayout_1 = new LayoutGridBag();
            workPanel.setLayout(tempLayout_1);

            contentPanel = new GuiPanel();
            contentPanel.setName("panel_0");
            contentPanel.setResolution(96);
            contentPanel.setTranslationHandler(translation);
            contentPanel.setScaleForResolution(true);
            contentPanel.setMinimumWidth(10);
            contentPanel.setMinimumHeight(10);
            LayoutBorder tempLayout_2 = new LayoutBorder();
            contentPanel.setLayout(tempLayout_2);
            // tab Pane
            tabbedPane = new GuiTabbedPane();
            tabbedPane.setName("tabbedpane_0");
            tabbedPane.setResolution(96);
            tabbedPane.setTranslationHandler(translation);
            tabbedPane.setScaleForResolution(true);
            tabbedPane.setMinimumWidth(10);
            tabbedPane.setMinimumHeight(10);
            // tab Benutzerdaten
            commonTab = new GuiTabbedPaneEntry();
            commonTab.setName("tpe_Common");
            commonTab.setResolution(96);
            commonTab.setTranslationHandler(translation);
            commonTab.setScaleForResolution(true);
            commonTab.setMinimumWidth(10);
            commonTab.setMinimumHeight(10);
            commonTab.setTitle("!!Benutzerprofil");
            commonContentPanel = new GuiPanel();
            commonContentPanel.setName("tpe_content_Common");
            commonContentPanel.setResolution(96);
            commonContentPanel.setTranslationHandler(translation);
            commonContentPanel.setScaleForResolution(true);
            LayoutBorder tempLayout_15 = new LayoutBorder();
            commonContentPanel.setLayout(tempLayout_15);
            commonTab.addChild(commonContentPanel);
            tabbedPane.addChild(commonTab);
            // tab Adresse
            addressTab = new GuiTabbedPaneEntry();
            addressTab.setName("tpe_Address");
            addressTab.setResolution(96);
            addressTab.setTranslationHandler(translation);
            addressTab.setScaleForResolution(true);
            addressTab.setMinimumWidth(10);
            addressTab.setMinimumHeight(10);
            addressTab.setTitle("!!Adresse");
            addressContentPanel = new GuiPanel();
            addressContentPanel.setName("tpe_content_Address");
            addressContentPanel.setResolution(96);
            addressContentPanel.setTranslationHandler(translation);
            addressContentPanel.setScaleForResolution(true);
            LayoutBorder tempLayout_16 = new LayoutBorder();
            addressContentPanel.setLayout(tempLayout_16);
            addressTab.addChild(addressContentPanel);
            tabbedPane.addChild(addressTab);
            ConstraintsBorder tempconstraints_17 = new ConstraintsBorder();
            tabbedPane.setConstraints(tempconstraints_17);
            contentPanel.addChild(tabbedPane);

            // Both contentPanel and keyLabel use the first two arguments 0, 0, each in its own
            // grid bag parent; contentPanel differs from the key panel constraints below by the
            // 100 in the sixth argument, where keyPanel and its children use 0.
            ConstraintsGridBag tempconstraints_3 = new ConstraintsGridBag(0, 0, 1, 1, 100, 100, "c", "b", 8, 8, 0, 8);
            contentPanel.setConstraints(tempconstraints_3);
            workPanel.addChild(contentPanel);

            keyPanel = new GuiPanel();
            keyPanel.setName("panel_Key");
            keyPanel.setResolution(96);
            keyPanel.setTranslationHandler(translation);
            keyPanel.setScaleForResolution(true);
            keyPanel.setMinimumWidth(10);
            // The key panel's minimum height of 160 exceeds the scroll pane's minimum of 150,
            // leaving room for the label above it.
            keyPanel.setMinimumHeight(160);
            LayoutGridBag tempLayout_4 = new LayoutGridBag();
            keyPanel.setLayout(tempLayout_4);

            keyLabel = new GuiLabel();
            keyLabel.setName("label_0");
            keyLabel.setResolution(96);
            keyLabel.setTranslationHandler(translation);
            keyLabel.setScaleForResolution(true);
            keyLabel.setMinimumWidth(10);
            keyLabel.setMinimumHeight(10);
            keyLabel.setText("!!Aktivierungsschlüssel hier eintragen");

            ConstraintsGridBag tempconstraints_5 = new ConstraintsGridBag(0, 0, 1, 1, 100, 0, "c", "h", 8, 12, 2, 8);
            keyLabel.setConstraints(tempconstraints_5);
            keyPanel.addChild(keyLabel);

            keyScrollPane = new GuiScrollPane();
            keyScrollPane.setName("scrollpane_0");
            keyScrollPane.setResolution(96);
            keyScrollPane.setTranslationHandler(translation);
            keyScrollPane.setScaleForResolution(true);
            keyScrollPane.setMinimumWidth(10);
            keyScrollPane.setMinimumHeight(150);
            keyScrollPane.setBorderWidth(1);
            keyScrollPane.setBorderColor(new GuiColor("clDesignTextFieldBorder"));
            // Horizontal scrolling is off and the text area wraps lines at word boundaries, so a
            // long key is shown across several lines.
            keyScrollPane.setHorizontalScrollEnabled(false);
            keyTextArea = new GuiTextArea();
            keyTextArea.setName("textarea_Key");
            keyTextArea.setResolution(96);
            keyTextArea.setTranslationHandler(translation);
            keyTextArea.setScaleForResolution(true);
            keyTextArea.setMinimumWidth(200);
            keyTextArea.setPreferredHeight(100);
            keyTextArea.setLineWrap(true);
            keyTextArea.setWrapStyleWord(true);
            ConstraintsBorder tempconstraints_6 = new ConstraintsBorder();
            keyTextArea.setConstraints(tempconstraints_6);
            keyScrollPane.addChild(keyTextArea);

            // The scroll pane and keyPanel both use 0, 1 as the first two arguments, keyScrollPane
            // inside keyPanel and keyPanel inside workPanel, so each sits below its sibling at 0,
            // 0.
            ConstraintsGridBag tempconstraints_8 = new ConstraintsGridBag(0, 1, 1, 1, 100, 0, "c", "h", 0, 8, 8, 8);
            keyScrollPane.setConstraints(tempconstraints_8);
            keyPanel.addChild(keyScrollPane);

            ConstraintsGridBag tempconstraints_7 = new ConstraintsGridBag(0, 1, 1, 1, 100, 0, "c", "b", 0, 0, 0, 0);
            keyPanel.setConstraints(tempconstraints_7);
            workPanel.addChild(keyPanel);
            ConstraintsBorder tempconstraints_10 = new ConstraintsBorder();
            workPanel.setConstraints(tempconstraints_10);
            addChild(workPanel);

            buttonPanel = new GuiButtonPanel();
            buttonPanel.setName("buttonpanel");
            buttonPanel.setResolution(96);
            buttonPanel.setTranslationHandler(translation);
            buttonPanel.setScaleForResolution(true);
            buttonPanel.setMinimumWidth(10);
            buttonPanel.setMinimumHeight(10);
            // The OK event of the panel's OK button is routed to onOkClicked, which sets the modal
            // result only when the key passes.
            buttonPanel.addEventListener(new EventListener("buttonOKActionPerformedEvent") {
                @Override
                public void fire(Event event) {
                    onOkClicked(event);
                }
            });

            // The panel's Cancel event hides the window; the CANCEL modal result comes from the
            // button setting in buildControls.
            buttonPanel.addEventListener(new EventListener("buttonCancelActionPerformedEvent") {
                @Override
                public void fire(Event event) {
                    onCancelClicked(event);
                }
            });

            ConstraintsBorder tempconstraints_11 = new ConstraintsBorder();
            tempconstraints_11.setPosition("south");
            buttonPanel.setConstraints(tempconstraints_11);
            addChild(buttonPanel);
        }
    }
}
