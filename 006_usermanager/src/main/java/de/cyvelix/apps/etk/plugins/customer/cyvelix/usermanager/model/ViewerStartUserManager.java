/*
 * Builds request XML from the configured user and machine fields, encrypts it, and mails it or
 * shows it in a mail dialog. It then checks the returned license by decrypting it, parsing it,
 * decrypting the embedded activation key and comparing that key with a hash of the request data
 * rebuilt from the /keys field set. On a match it checks the validity window and applies
 * serial-number filters and extended settings to the project. Settings are kept in the registry or
 * a Data.xml file chosen by DataTarget. Static fields carry the one-time warning, saved filter
 * states and the clipboard choice from one call to the next.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.usermanager.model;

import com.jniwrapper.win32.registry.RegistryKey;

import de.cyvelix.apps.etk.base.address.model.EtkAddress;
import de.cyvelix.apps.etk.base.config.CdIdentifier;
import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.config.GuidProvider;
import de.cyvelix.apps.etk.base.config.mail.forms.MailDialog;
import de.cyvelix.apps.etk.base.config.mail.model.MailAttachmentType;
import de.cyvelix.apps.etk.base.config.mail.model.MailDialogModel;
import de.cyvelix.apps.etk.base.config.mail.model.MailSender;
import de.cyvelix.apps.etk.base.forms.EtkFormContext;
import de.cyvelix.apps.etk.base.importexport.EtkXmlImport;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.events.ProjectRefreshEvent;
import de.cyvelix.apps.etk.base.project.filter.EtkFilterTyp;
import de.cyvelix.apps.etk.base.views.ColumnHelper;
import de.cyvelix.apps.etk.base.views.ViewManager;
import de.cyvelix.apps.etk.plugins.utils.PluginFilterConfig;
import de.cyvelix.apps.etk.plugins.utils.PluginFilterSettings;
import de.cyvelix.framework.modules.config.containers.ConfigContainer;
import de.cyvelix.framework.modules.gui.app.AppDirectories;
import de.cyvelix.framework.modules.gui.controls.GuiCheckbox;
import de.cyvelix.framework.modules.gui.controls.GuiGroup;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.dialogs.messagedialog.MessageDialog;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;
import de.cyvelix.framework.modules.gui.misc.logger.dwlogger.DwLogger;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.framework.modules.xml.DwXmlFile;
import de.cyvelix.framework.modules.xml.DwXmlNode;
import de.cyvelix.framework.utils.EtkMultiSprache;
import de.cyvelix.util.StrUtils;
import de.cyvelix.util.Utils;
import de.cyvelix.util.date.DateUtils;
import de.cyvelix.util.file.DWFile;
import de.cyvelix.util.mail.MailException;
import de.cyvelix.util.os.OsUtils;
import de.cyvelix.util.os.windows.WindowsRegistry;
import de.cyvelix.util.os.windows.WindowsSystemInfo;
import de.cyvelix.util.security.CipherFactory;
import de.cyvelix.util.security.SecureValue;
import de.cyvelix.util.security.keys.KeyConstants;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Unterstützende Methoden für den Viewerstart UserManager
 */
public class ViewerStartUserManager {

    /**
     * Set once the expiry warning has appeared; being static, it stops later validations in the
     * same JVM from warning again.
     */
    static Boolean warningShown = false;
    /**
     * Holds the clipboard checkbox choice between showClipboardDialog calls: it seeds the checkbox
     * and is written back after the modal dialog closes.
     */
    public static boolean copyToClipboardChecked = false;
    /**
     * Maps a filter name to the state recorded when applyFilterSettings overrode that filter; the
     * next applyFilterSettings call restores these entries and then clears the map.
     */
    private static Map<String, FilterState> filterStates = new HashMap<>();

    // S E T T I N G S - R E L A T E D
    public static String buildRequestData(final EtkConfig cfg, String company, String username, String userpass, String email, String address, boolean includeEMail) {
        // useData picks the config subkey for each field: /data for the mailed request and /keys
        // for the hash check in verifyActivation, so a field can be included in one and left out
        // of the other.
        String useData = "";
        if (includeEMail) {
            useData = "/data";
        } else {
            useData = "/keys";
        }
        boolean useCompany = cfg.getBoolean("Plugin/Viewerstart/Company" + useData, false);
        boolean useWindowsUser = cfg.getBoolean("Plugin/Viewerstart/WindowsUser" + useData, false);
        boolean useUsername = cfg.getBoolean("Plugin/Viewerstart/UserName" + useData, false);
        boolean useUserpass = cfg.getBoolean("Plugin/Viewerstart/UserPass" + useData, false);
        boolean usePCName = cfg.getBoolean("Plugin/Viewerstart/PCName" + useData, false);
        boolean useCDLabel = cfg.getBoolean("Plugin/Viewerstart/CDIdentifier" + useData, false);
        boolean useGuiID = cfg.getBoolean("Plugin/Viewerstart/GuiID" + useData, false);
        boolean useHddID = cfg.getBoolean("Plugin/Viewerstart/HddID" + useData, false);
        boolean useMacAddresses = cfg.getBoolean("Plugin/Viewerstart/MacAddresses" + useData, false);
        boolean useAddress = cfg.getBoolean("Plugin/Viewerstart/Address" + useData, false);
        String cdLabel = "";

        // LinkedHashMap keeps insertion order, so the XML elements, and therefore the hash, always
        // come out in this code's order with the license number first; a missing serial number is
        // written as "0".
        HashMap<String, String> xmlData = new LinkedHashMap<>();
        xmlData.put("PPLicenseNumber", Integer.toString(cfg.getInteger("Lizenz/SerienNummer", 0)));
        if (useCompany) {
            xmlData.put("Company", company);
        }
        if (useWindowsUser) {
            xmlData.put("WindowsUser", WindowsSystemInfo.getUserName(true, false));
        }
        if (useUsername) {
            xmlData.put("Username", username);
        }
        if (useUserpass) {
            xmlData.put("Userpass", userpass);
        }
        if (usePCName) {
            xmlData.put("PcName", WindowsSystemInfo.getComputerName());
        }
        if (useCDLabel) {
            xmlData.put("CDIdentifier", CdIdentifier.getCdIdentifier(cfg, false));
        }
        if (useGuiID) {
            xmlData.put("GuId", GuidProvider.getGuid(true));
        }
        if (useHddID) {
            xmlData.put("HddID", WindowsSystemInfo.getHddId("C"));
        }
        // If the interfaces can't be listed, the failure is only logged and the empty list is
        // still joined into a MacAddresses entry.
        if (useMacAddresses) {
            List<String> macAddresses = new ArrayList<>();
            try {
                collectMacAddresses(macAddresses);
            } catch (SocketException e) {
                DwLogger.getInstance().log("Can't get Mac addresses");
            }
            //todo ist das richtig, dass man die Adressen durch ein "," trennt?
            xmlData.put("MacAddresses", StrUtils.join(macAddresses, ","));
        }
        if (useAddress) {
            xmlData.put("Address", address);
        }
        // Mail is added only when includeEMail is true, so the hash built in verifyActivation
        // never covers it.
        if (includeEMail) {
            xmlData.put("Mail", email);
        }
        // Returns the serialized XML, with one child per map entry under the fixed root.
        return buildDataXml(xmlData);
    }

    /**
     * Verschlüsselt die übergebenen Daten mit den Keys 101 und 102 als Schlüssel
     */
    public static String encrypt(String Data) {
        // Spaces pad the data to a multiple of 8 characters, so 13 characters become 16. The IV is
        // null-padded to 8 characters and the key to 20, and both are hex-encoded before they are
        // passed to CipherFactory.
        String result = padToBlockSize(Data);
        String BlowfishiXKey = StrUtils.padRight(UserManagerConfigConst.cipherIv.getValue(), '\0', 8);
        String BlowfishKey = StrUtils.padRight(UserManagerConfigConst.cipherKey.getValue(), '\0', 20);

        String CryptoBfIv = StrUtils.toHexString(BlowfishiXKey);
        String CryptoBfKey = StrUtils.toHexString(BlowfishKey);

        // The "Auto" selector, secret, key and IV must match those in decrypt, or a request cannot
        // be read back.
        result = CipherFactory.create("Auto", KeyConstants.CIPHER_SECRET.getValue(), CryptoBfKey, CryptoBfIv)
                .encrypt(result);
        return result;
    }

    /**
     * Mirrors encrypt with the same key and IV derivation; afterwards only null characters are
     * stripped from the result.
     */
    public static String decrypt(String Data) {
        String result = Data;
        String BlowfishiXKey = StrUtils.padRight(UserManagerConfigConst.cipherIv.getValue(), '\0', 8);
        String BlowfishKey = StrUtils.padRight(UserManagerConfigConst.cipherKey.getValue(), '\0', 20);

        String CryptoBfIv = StrUtils.toHexString(BlowfishiXKey);
        String CryptoBfKey = StrUtils.toHexString(BlowfishKey);

        result = CipherFactory.create("Auto", KeyConstants.CIPHER_SECRET.getValue(), CryptoBfKey, CryptoBfIv)
                .decrypt(result)
                .replace("\0", "");
        return result;
    }

    public static String buildEmailRequestText(boolean includeDoKText, EtkAddress userAddress, String company, String userName, String password, String email, EtkConfig etkConfig) {
        // Encrypts the request with e-mail included and the address joined by "|"; userAddress
        // must not be null.
        String result = encrypt(buildRequestData(etkConfig, company, userName, password, email, userAddress.toSeparatedString("|"), true));
        // If includeDoKText is set and encryption produced text, the configured request text in
        // the current language comes first, followed by two line breaks.
        if (includeDoKText && (result.length() > 0)) {
            EtkMultiSprache multiLang = new EtkMultiSprache();
            result = etkConfig.getMultiLang("Plugin/Viewerstart/EMailAnforderungText").getText(etkConfig.getCurrentLanguage()) + OsUtils.NEW_LINE + OsUtils.NEW_LINE + result;
        }
        return result;
    }

    /**
     * Returns "" when the file does not exist or holds no such key; otherwise it opens the file as
     * a config container and reads the value.
     */
    public static String readDataValue(String filename, String value) {
        String result = "";
        if (DWFile.fromPath(filename).exists()) {
            result = ConfigContainer.open(DWFile.fromPath(filename), true, false).getString(value, "");
        }
        return result;
    }

    public static void saveDataFile(String filename, String value, String newValue, EtkProject project) {
        DWFile dataFile = DWFile.fromPath(filename);
        // The parent directories are created first, so the very first save can write the file.
        dataFile.getParentDWFile().mkDirs();
        ConfigContainer.open(dataFile, true, false).setString(value, newValue);
    }

    /**
     * The destination comes from the DataTarget ordinal: 1 is the global data dir file, 2 is the
     * user data dir file, and anything else goes to the HKCU registry key that includes the
     * Kennung. For example, a missing setting (-1) or a value of 5 makes fromOrdinal return null,
     * which maps to the registry.
     */
    public static void saveSettings(EtkProject project, String name, String newValue) {
        String settingsFileName = "";
        String settingsSubPath = getUserManagerPath(project.getConfig());
        UserManagerConfigConst.UserManagerSaveLocation saveLocation = UserManagerConfigConst.UserManagerSaveLocation.fromOrdinal(project.getConfig().getInteger("Plugin/Viewerstart/DataTarget", -1));
        if (saveLocation == null) {
            saveLocation = UserManagerConfigConst.UserManagerSaveLocation.umslRegistry;
        }
        switch (saveLocation) {
            case umslFileGlobal:
                // The file path is the data dir, then the sub-path from getUserManagerPath, then
                // Data.xml.
                saveDataFile(AppDirectories.getGlobalDataDir().getPathString() + settingsSubPath + "\\Data.xml", name, newValue, project);
                break;
            case umslFileUser:
                saveDataFile(AppDirectories.getUserDataDir().getPathString() + settingsSubPath + "\\Data.xml", name, newValue, project);
                break;
            case umslRegistry:
            default:
                String newKeyName = getRegistryKeyPath(project.getConfig(), true);
                WindowsRegistry.writeString(RegistryKey.CURRENT_USER, newKeyName, name, newValue);
                break;
        }

    }

    /**
     * Reads from the same place saveSettings writes to and returns "" when the value is missing.
     */
    public static String loadSettingValue(EtkProject project, String name) {
        String settingsFileName = "";
        String settingsSubPath = getUserManagerPath(project.getConfig());
        String value = "";
        UserManagerConfigConst.UserManagerSaveLocation saveLocation = UserManagerConfigConst.UserManagerSaveLocation.fromOrdinal(project.getConfig().getInteger("Plugin/Viewerstart/DataTarget", -1));
        if (saveLocation == null) {
            saveLocation = UserManagerConfigConst.UserManagerSaveLocation.umslRegistry;
        }
        switch (saveLocation) {
            case umslFileGlobal:
                settingsFileName = AppDirectories.getGlobalDataDir().getPathString() + settingsSubPath + "\\Data.xml";
                value = readDataValue(settingsFileName, name);
                break;
            case umslFileUser:
                settingsFileName = AppDirectories.getUserDataDir().getPathString() + settingsSubPath + "\\Data.xml";
                value = readDataValue(settingsFileName, name);
                break;
            case umslRegistry:
            default:
                String keyName = getRegistryKeyPath(project.getConfig(), true);
                // Alte Einträge ohne Kennung in den neuen Schlüssel übernehmen
                if (!WindowsRegistry.valueExists(RegistryKey.CURRENT_USER, keyName, name)) {
                    // A value is copied from the older key without the Kennung only when the new
                    // key lacks it, so a value already in the new key is never overwritten.
                    if (WindowsRegistry.valueExists(RegistryKey.CURRENT_USER, getRegistryKeyPath(project.getConfig(), false), name)) {
                        String oldValue = WindowsRegistry.readString(RegistryKey.CURRENT_USER, getRegistryKeyPath(project.getConfig(), false), name, "");
                        WindowsRegistry.writeString(RegistryKey.CURRENT_USER, keyName, name, oldValue);
                    }
                }
                value = WindowsRegistry.readString(RegistryKey.CURRENT_USER, keyName, name, "");
                break;
        }
        return value;
    }

    /**
     * Returns true only if the activation hash matches, the validity window holds when required,
     * and both apply steps succeed. Rejections that set a message show an error dialog.
     */
    public static boolean validateLicense(EtkProject project, String licenseData, String company, String username, String userpass) {
        boolean result = false;
        int setEndDate = 0;
        String errMsg = "";
        // Decodieren
        String XMLData = decrypt(licenseData);
        XMLData = StrUtils.sanitize(XMLData);
        // If decryption and sanitizing leave nothing, the method returns false without any dialog.
        if (XMLData.length() > 0) {
            ByteArrayInputStream streamData = new ByteArrayInputStream(XMLData.getBytes());
            EtkXmlImport importer = new EtkXmlImport(project);
            importer.load(streamData);
            // The ActivationKey element is itself encrypted, so it is decrypted a second time
            // before the comparison.
            String sActivation = importer.getChildText(null, "ActivationKey");
            sActivation = decrypt(sActivation);
            Calendar endDate = Calendar.getInstance(Locale.ENGLISH);
            if (verifyActivation(project, sActivation, company, username, userpass)) {
                // When StartEnd\keys is off, the end date is set far in the future, so the window
                // check is skipped and the expiry warning date also lies far ahead.
                boolean validityRequired = project.getConfig().getBoolean("Plugin/Viewerstart/StartEnd\\keys", false);
                try {
                    if (validityRequired) {
                        DwXmlNode dataRow = importer.getChild(null, "Validity");
                        String sStartDate = importer.getChildText(dataRow, "StartDate");
                        Calendar startDate = DateUtils.toCalendar(sStartDate);
                        String sEndDate = importer.getChildText(dataRow, "EndDate");
                        endDate = DateUtils.toCalendar(sEndDate);
                        // Hier muss 1 Tag dazu addiert werden, am Tag des Ablaufdatums soll es also noch laufen
                        endDate.add(Calendar.DATE, 1);
                        Calendar now = Calendar.getInstance();
                        if ((startDate != null) && (endDate != null)) {
                            // A window that has not started yet, or an extended end that has
                            // passed, sets the error; setEndDate stays 0, so no settings are
                            // applied.
                            if (startDate.after(now) || (endDate.before(now))) {
                                errMsg = TranslationHandler.translate("!!Der Aktivierungszeitraum ist nicht mehr gültig!", new String[0]);
                            } else {
                                setEndDate = 1;
                            }
                        }

                    } else {
                        endDate = DateUtils.toCalendar("99991231");
                        setEndDate = 1;
                    }
                } catch (ParseException e) {
                    DwLogger.getInstance().logException(e);
                }
                // Short-circuit order matters: filters are applied before extended settings, and
                // neither runs unless a valid end date was set.
                if ((setEndDate != 0) && applyFilterSettings(project, importer) && applyExtendedSettings(project, importer, endDate)) {
                    result = true;
                }
            } else {
                errMsg = "!!Der Aktivierungsschlüssel ist ungültig";
            }
        }
        // errMsg stays empty for empty data and for parse or null-date failures, so those cases
        // return false silently.
        if (!result && !errMsg.equals("")) {
            MessageDialog.showError(errMsg);
        }
        return result;
    }

    /**
     * Reads the ExtendedSettings node. Disabled ext-nav pages, the one-time expiry warning and
     * hidden columns each depend on their own config flag, while the price flag is always set from
     * PriceEnabled. The method always returns true.
     */
    private static boolean applyExtendedSettings(EtkProject project, EtkXmlImport importer, Calendar endDate) {
        DwXmlNode extNode = importer.getChild(null, "ExtendedSettings");
        if (project.getConfig().getBoolean("Plugin/Viewerstart/ConfigPagesExtendedNav", false)) {
            String disabledPages = importer.getChildText(extNode, "DisabledExtNavPages");
            List<String> disablePagesList = StrUtils.splitToList(disabledPages, ",");
            for (String page : disablePagesList) {
                project.disableExtNavPage(page);
            }
        }
        // Nur einmal warnen
        if (!warningShown && project.getConfig().getAttributeBoolean("Plugin/Viewerstart/WarnInterval", "Active", false)) {
            // Warnzeitraum in Wochen vor dem Ablaufdatum
            int intervallSeconds = project.getConfig().getInteger("Plugin/Viewerstart/WarnInterval", 1);
            // endDate is cloned so it isn't shifted. With WarnInterval 2, the warn date falls 14
            // days before endDate, and the warning appears once today is past it.
            Calendar warnDate = (Calendar) endDate.clone();
            warnDate.add(Calendar.DAY_OF_YEAR, (-intervallSeconds * 7));
            if (warnDate.before(Calendar.getInstance())) {
                SimpleDateFormat sdf = new SimpleDateFormat();
                // The end date is formatted with SimpleDateFormat's default pattern for the
                // default locale.
                String warnMsg = String.format(TranslationHandler.translate("!!Gültigkeit der Aktivierung läuft am %s ab.", new String[0]), sdf.format(endDate.getTime()));
                MessageDialog.showWarning(warnMsg + OsUtils.NEW_LINE
                        + TranslationHandler.translate("!!Bitte fordern Sie rechzeitig eine neue Aktivierung an!", new String[0])
                );
                warningShown = true;
            }
        }
        if (project.getConfig().getBoolean("Plugin/Viewerstart/HideColumns", false)) {
            // Spalten ausblenden gefordert
            // Ausgeblendete Spalten zurücksetzen, angegebene Spalten ausblenden und Basisansichten laden
            project.getHiddenColumns().clear();
            String disabledFieldsText = importer.getChildText(extNode, "HiddenColumns");
            List<String> disabledFieldList = StrUtils.splitToList(disabledFieldsText, ",");
            for (String disableField : disabledFieldList) {
                ColumnHelper.hideColumn(disableField, project);
            }
            // Base views are reloaded and a refresh event is fired so that open views show the new
            // hidden-column set.
            ViewManager.getInstance().loadBaseViews(project);
            project.fireEvent(new ProjectRefreshEvent());
            // Fire refresh Event
        }
        // This is applied on every successful validation, whatever the config flags say.
        project.setPriceEnabled(StrUtils.toBoolean(importer.getChildText(extNode, "PriceEnabled")));
        return true;
    }

    /**
     * Filters overridden by the previous call are restored first. Then each SNRFILTER Name/Value
     * pair replaces the values of the matching project filter. A filter that has a plugin filter
     * config takes that config's hidden, active and dismissed flags and is recorded for the next
     * restore; any other filter is just activated. The project filter is reapplied only if some
     * filter changed, and the method always returns true.
     */
    private static boolean applyFilterSettings(final EtkProject project, EtkXmlImport importer) {
        PluginFilterSettings filterManager = new PluginFilterSettings();
        filterManager.setTableName("VS_USER");
        // Loads the plugin filter configs for table VS_USER from Plugin/Viewerstart/Filter; they
        // supply the hidden, active and dismissed flags per field.
        filterManager.load(project, "Plugin/Viewerstart/Filter");

        boolean filterAdded = false;
        for (String sFilterName : filterStates.keySet()) {
            EtkFilterTyp filter = project.getFilter().getFilterTyp(sFilterName);
            if (filter != null) {
                FilterState fs = filterStates.get(sFilterName);
                filter.setFilterValues(fs.filterValues);
                filter.setActive(fs.active);
                filter.setHidden(fs.hidden);
                // A restored filter always ends up not dismissed, whatever its state was before.
                filter.setDismissed(false);
            }
        }
        filterStates.clear();
        DwXmlNode snrFilterfields = importer.getChild(null, "SNRFILTER");
        // The license must contain an SNRFILTER element, and each of its children needs a Name and
        // a Value.
        List<DwXmlNode> snrFilter = snrFilterfields.getChildren();
        for (DwXmlNode filterField : snrFilter) {
            String sFieldName = importer.getChild(filterField, "Name").getTextContent();
            String sContent = importer.getChild(filterField, "Value").getTextContent();
            // sContent ganze Zeile
            // Filter suchen
            EtkFilterTyp filter = project.getFilter().getFilterTyp(sFieldName);
            // A field with no matching project filter or with an empty Value is skipped.
            if ((filter != null) && (!StrUtils.isEmpty(new String[]{sContent}))) {
                // Filter merken für später
                // Daten (Name, WerteListe, hidden, dismissed) in einem separaten Zwischenspeicher ablegen
                PluginFilterConfig origFilter = filterManager.getFilterConfig(sFieldName);
                filter.getFilterValues().clear();
                // Werte in DOKFilterValues eintragen
                if (sContent.contains(",")) {
                    filter.addFilterValues(StrUtils.splitToList(sContent, ","));
                } else if (sContent.contains(";")) {
                    filter.addFilterValues(StrUtils.splitToList(sContent, ";"));
                } else {
                    filter.addFilterValue(sContent);
                }
                if (origFilter != null) {
                    // The state is captured after the new values are added but before the flags
                    // are overridden; the hidden and active flags recorded are the filter's
                    // earlier ones.
                    FilterState fs = new FilterState(filter);
                    filterStates.put(sFieldName, fs);
                    filter.setHidden(origFilter.isHidden());
                    filter.setActive(origFilter.isActive());
                    filter.setDismissed(origFilter.isDismissed());
                } else {
                    filter.setActive(true);
                }

                filterAdded = true;
            }
        }
        if (filterAdded) {
            project.getFilter().applyFilter(project);
            // Filterereignis erzeugen
        }
        return true;
    }

    // Prüfung der Aktivierung über den Hash der Anforderungsdaten
    private static boolean verifyActivation(EtkProject project, String activationKey, String company, String username, String userpass) {
        boolean result = false;
        String requestCompany = company;
        String requestUsername = username;
        String requestUserpass = userpass;

        // Each empty argument falls back to the stored COMPANYNAME, USERNAME or USERPASS setting.
        if (company.equals("")) {
            String loadedCompany = loadSettingValue(project, "COMPANYNAME");
            requestCompany = loadedCompany;
        }
        if (username.equals("")) {
            String loadedUserName = loadSettingValue(project, "USERNAME");
            requestUsername = loadedUserName;
        }
        if (userpass.equals("")) {
            String loadedUserPass = loadSettingValue(project, "USERPASS");
            // The stored password goes into a temporary config key marked Version 1 and is read
            // back through getSecureValue with the password key; the key is then deleted so it
            // doesn't stay in the config.
            project.getConfig().setString("USER/TmpPwd", loadedUserPass);
            project.getConfig().setAttribute("USER/TmpPwd", "Version", "1");
            requestUserpass = project.getConfig().getSecureValue("USER/TmpPwd", SecureValue.PASSWORD_KEY).getValue();
            project.getConfig().deleteKey("USER/TmpPwd");
        }


        // The request is rebuilt from the /keys field set with no e-mail and an empty address, so
        // the hash covers only the fields configured for keys.
        String sRequestData = buildRequestData(project.getConfig(), requestCompany, requestUsername, requestUserpass, "", "", false);
        String hash = "";
        try {
            // The hash is taken as hex over the CP1252 bytes and compared case-insensitively; any
            // difference in field order, value or encoding makes the check fail.
            hash = Utils.hashToHex(sRequestData.getBytes("CP1252"));
        } catch (UnsupportedEncodingException e) {
            // Bei dem String sollte es nicht zur Exception kommen
            MessageDialog.showError(e.getMessage());
        }
        if (hash.equalsIgnoreCase(activationKey)) {
            result = true;
        }
        return result;
    }


    /**
     * Formats each hardware address as uppercase two-digit hex bytes joined by "-", skipping
     * loopback, point-to-point and interfaces without an address. The results are appended to the
     * caller's list in reverse enumeration order.
     */
    private static void collectMacAddresses(List<String> macAddresses) throws SocketException {
        String sMacItem;
        List<String> originalMacAddresses = new ArrayList<>();

        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        for (NetworkInterface ni : Collections.list(interfaces)) {
            byte[] mac = ni.getHardwareAddress();
            if (mac != null) {
                sMacItem = "";
                for (int i = 0; i < mac.length; i++) {
                    // Byte in Hex wandeln (2-stellig!)
                    String sMacText = String.format("%X", mac[i]);
                    sMacText = sMacText.toUpperCase();
                    // Values below 16 print a single digit, so a zero is prepended: 0x0A becomes
                    // "A" and then "0A".
                    if (sMacText.length() == 1) {
                        sMacText = "0" + sMacText;
                    }
                    sMacItem += sMacText + "-";
                }
                // Zero-length addresses produce an empty item and are dropped; otherwise the
                // trailing "-" is removed.
                if ((sMacItem.length() > 0) && (!ni.isLoopback()) && (!ni.isPointToPoint())) {
                    sMacItem = sMacItem.substring(0, sMacItem.length() - 1);
                    originalMacAddresses.add(sMacItem);
                }
            }
        }

        // Adressen in umgekehrter Reihenfolge übernehmen
        for (int i = originalMacAddresses.size() - 1; i >= 0; i--) {
            macAddresses.add(originalMacAddresses.get(i));
        }

    }

    /**
     * Adds one child per map entry to the root in the map's iteration order; with the
     * LinkedHashMap from buildRequestData, that is insertion order.
     */
    private static DwXmlNode populateDataNode(DwXmlFile xmlWriter, HashMap<String, String> xmlData) {
        DwXmlNode dataNode = xmlWriter.getRootElement();
        for (String key : xmlData.keySet()) {
            dataNode.addChild(new DwXmlNode(key, xmlData.get(key)));
        }
        return dataNode;
    }

    private static String buildDataXml(HashMap<String, String> xmlData) {
        // The root name is fixed; because the hash in verifyActivation covers the whole XML
        // string, it includes this name.
        DwXmlFile xmlWriter = new DwXmlFile("Cyvelix_Viewerstart");
        populateDataNode(xmlWriter, xmlData);
        return xmlWriter.toXmlString();
    }

    /**
     * With includeKending, the key ends in the serial number and then the Kennung (default "0"):
     * serial 4711 with Kennung 3 gives ...\4711\3. Without it, the key ends at ...\4711, the older
     * location that loadSettingValue copies from.
     */
    public static String getRegistryKeyPath(EtkConfig etkConfig, boolean includeKending) {
        String keyName = "";
        int serialNumber = etkConfig.getInteger("Lizenz/SerienNummer", 0);
        if (includeKending) {
            keyName = "SOFTWARE/Cyvelix/Viewer/UserManager" + "\\" + serialNumber + "\\" +
                    etkConfig.getString("VIEWER/Kennung", "0");
        } else {
            keyName = "SOFTWARE/Cyvelix/Viewer/UserManager" + "\\" + serialNumber;
        }
        return keyName;
    }

    /**
     * Returns a sub-path that is appended to the global or user data dir and always contains the
     * serial number and Kennung; it starts with a backslash so plain concatenation gives a valid
     * path.
     */
    public static String getUserManagerPath(EtkConfig etkConfig) {
        String keyName = "";
        int serialNumber = etkConfig.getInteger("Lizenz/SerienNummer", 0);
        keyName = "\\Docware\\Viewer\\UserManager" + "\\" + serialNumber + "\\" +
                etkConfig.getString("VIEWER/Kennung", "0");
        return keyName;
    }

    /**
     * Appends spaces until the length is a multiple of 8: an empty string stays empty, 8
     * characters are unchanged, and 9 grow to 16.
     */
    public static String padToBlockSize(String Data) {
        String result = Data;
        char[] whiteSpace = {(char) 32};
        while ((result.length() % 8) != 0) {
            result = result + String.valueOf(whiteSpace);
        }
        return result;
    }

    /**
     * Writes the request as UTF-16LE to a temporary .txt file and sends the text both as the body
     * and as that attachment; returns true once send completes. Mail or IO errors show a dialog
     * and return false.
     */
    public static boolean sendActivationMail(EtkProject project, String licRequest, String sender, String subject, String recipient) {
        boolean result = false;
        try {
            DWFile requestFile = DWFile.wrap(Utils.createTempFileName("key", "txt", null));
            requestFile.writeBytes(licRequest.getBytes("UTF-16LE"));
            MailSender theMail = new MailSender(project, null);
            theMail.setAttachmentType(MailAttachmentType.TEXT_FILE);
            theMail.send(sender, subject, recipient, licRequest, new String[]{requestFile.getAbsolutePath()});
            result = true;
            requestFile.delete();
        } catch (MailException e) {
            MessageDialog.showError(e.getMessage());
        } catch (IOException e) {
            MessageDialog.showError(e.getMessage());
        }
        return result;
    }

    /**
     * Adds a clipboard group with one checkbox to the mail dialog's extra panel and packs the
     * window so the group fits, then shows the dialog modally. The checkbox reports to the
     * dialog's listener and carries its state through copyToClipboardChecked.
     */
    public static void showClipboardDialog(EtkFormContext formContext) {
        GuiCheckbox copyToClipboard;
        MailDialogModel mailModel = new MailDialogModel(formContext, "txt", "xml");
        mailModel.getMailSender().setAttachmentType(MailAttachmentType.TEXT_FILE);
        MailDialog mailDialog = new MailDialog(mailModel, null, EnumSet.of(MailAttachmentType.TEXT_FILE));
        GuiPanel baseControl = mailDialog.getAdditionalPanel();
        GuiGroup clipboardGroup = new GuiGroup("!!Zwischenablage");
        clipboardGroup.setLayout(new LayoutGridBag());
        clipboardGroup.setConstraints(new ConstraintsGridBag(0, 2, 1, 1, 1.0D, 0.0D, "c", "h", 2, 8, 8, 8));
        copyToClipboard = new GuiCheckbox("!!In Zwischenablage kopieren");
        copyToClipboard.addEventListener(mailDialog.getEventListener());
        copyToClipboard.setSelected(copyToClipboardChecked);
        copyToClipboard.setConstraints(new ConstraintsGridBag(0, 0, 1, 1, 1.0D, 0.0D, "w", "h", 0, 4, 2, 0));
        clipboardGroup.addChild(copyToClipboard);
        baseControl.addChild(clipboardGroup);

        ((GuiWindow) mailDialog.getWindow()).pack();
        mailDialog.showModal();
        copyToClipboardChecked = copyToClipboard.isSelected();
    }

    /**
     * Records a filter's name, hidden and active flags, and the value list exactly as returned by
     * getFilterValues, so that applyFilterSettings can restore the filter on its next call.
     */
    static class FilterState {

        String name;
        boolean hidden;
        boolean active;
        List<String> filterValues;

        FilterState(EtkFilterTyp originalFilter) {
            this.name = originalFilter.getName();
            this.hidden = originalFilter.isHidden();
            this.active = originalFilter.isActive();
            this.filterValues = originalFilter.getFilterValues();
        }
    }
}
