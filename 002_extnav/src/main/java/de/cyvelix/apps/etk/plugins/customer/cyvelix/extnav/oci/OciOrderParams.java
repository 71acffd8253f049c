/*
 * Adds OCI parameters from record fields to an order URL. Two config panels map OCI parameter
 * names to database fields: one for the serial-number and application search (table U_SERNO), one
 * for the OEM search (table U_OEMNO). A panel is created only if its table exists in the project's
 * database description. applyOciParams picks the panels based on which fields the record holds.
 * appendParams reads each panel's mapping from the config and appends an encoded name=value pair
 * for every mapped field that has a value.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.oci;

import de.cyvelix.apps.etk.base.extnav.ExtNavRecord;
import de.cyvelix.apps.etk.base.order.model.basket.Basket;
import de.cyvelix.apps.etk.base.order.oci.OrderOciSettings;
import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.framework.modules.config.ConfigBase;
import de.cyvelix.framework.modules.config.db.TableDescription;
import de.cyvelix.framework.modules.config.defaultconfig.DefaultConfigKeys;
import de.cyvelix.util.StrUtils;
import de.cyvelix.util.UrlEncoding;
import de.cyvelix.util.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class OciOrderParams {

    private OciParamPanel serialNoConfig;
    private OciParamPanel oemConfig;

    public OciOrderParams(Project project) {

        // OCI-Parameter für Seriennummernsuche Panel
        DefaultConfigKeys.Key key = new DefaultConfigKeys.Key("/ExtNavOCIConfigSernoAppl", getClass()){
            @Override
            public Object readValue(ConfigBase configBase, String s) {
                return null;
            }
        };
        String settingName = "!!Konfiguration OCI-Parameter f\u00fcr Seriennummern- und Applikationssuche";
        TableDescription dbTable = project.getConfig().getDatabaseDescription().findTable("U_SERNO");
        // Without the U_SERNO table, serialNoConfig stays null.
        if (dbTable != null) {
            serialNoConfig = new OciParamPanel(key, settingName, dbTable);
        }

        // OCI-Parameter für OEM-Suche
        key = new DefaultConfigKeys.Key("/ExtNavOCIConfigOEM", getClass()){
            @Override
            public Object readValue(ConfigBase configBase, String s) {
                return null;
            }
        };
        settingName = "!!Konfiguration OCI-Parameter f\u00fcr Querverweissuche (OEM)";
        dbTable = project.getConfig().getDatabaseDescription().findTable("U_OEMNO");
        // Without the U_OEMNO table, oemConfig stays null.
        if (dbTable != null) {
            oemConfig = new OciParamPanel(key, settingName, dbTable);
        }
    }

    public OciParamPanel getSerialNoConfig() {
        return serialNoConfig;
    }

    public OciParamPanel getOemConfig() {
        return oemConfig;
    }

    public boolean isActive() {
        // True when at least one of the two tables exists.
        return (serialNoConfig != null) || (oemConfig != null);
    }


    public String applyOciParams(Basket order,
                                 String url,
                                 OrderOciSettings ociSettings,
                                 ConfigBase ociConfig,
                                 String ociConfigPath,
                                 ExtNavRecord record,
                                 boolean isBulkRequest) throws UnsupportedEncodingException {

        //OCI OEM parameters
        if (record.getFieldValue("U_OEMNO", null) != null) {
            // OEM parameters are appended first, then the serial-number ones, so when the record
            // has both fields the OEM pairs come earlier in the URL.
            url = appendParams(oemConfig, order, url, ociSettings, ociConfig, ociConfigPath, record, isBulkRequest);
        }
        //OCI Appl Serno
        if (record.getFieldValue("U_APPL", null) != null) {
            url = appendParams(serialNoConfig, order, url, ociSettings, ociConfig, ociConfigPath, record, isBulkRequest);
        }
        return url;
    }

    private String appendParams(OciParamPanel ociPanel, Basket order, String url, OrderOciSettings ociSettings, ConfigBase ociConfig, String keyPrefix, ExtNavRecord record, boolean isBulk) throws UnsupportedEncodingException {
        // The mapping is read under ociConfigPath plus the panel's key. readOciMap builds a
        // HashMap, so the cast holds.
        Map<String, String> ociMap = (HashMap<String, String>)ociPanel.readOciMap(ociConfig, keyPrefix + ociPanel.getKey());
        // Positions start at 1. In bulk mode each basket entry gets its own indexed set of
        // parameters; with zero entries the loop does not run and the URL comes back unchanged.
        for (int idx = 1; idx <= order.getEntryCount(); idx++) {
            for (Map.Entry<String, String> entry : ociMap.entrySet()) {
                String ociParamName = entry.getKey();
                String dbFieldName = entry.getValue();
                // Mappings with an empty name or field are skipped and add nothing.
                if (StrUtils.isEmpty(dbFieldName) || StrUtils.isEmpty(ociParamName)) {
                    continue;
                }
                String paramValue = record.getFieldValue(dbFieldName, null);
                // Fields that have no value in the record are left out rather than sent empty.
                if (paramValue != null) {
                    paramValue = UrlEncoding.encode(paramValue, ociSettings.getEncoding());
                    if (isBulk) {
                        // Both the indexed name and the value are encoded. Example: mapping PRICE
                        // to U_PRICE, with a basket of two entries, appends PRICE[1] and PRICE[2].
                        // Both take the same record value, because the record does not change with
                        // idx.
                        url = UrlUtils.appendParameter(url, UrlEncoding.encode(ociParamName + "[" + idx + "]", ociSettings.getEncoding()), paramValue);
                    } else {
                        url = UrlUtils.appendParameter(url, UrlEncoding.encode(ociParamName, ociSettings.getEncoding()), paramValue);
                    }
                }
            }
            // In single mode one pass is enough, so the method returns after the first entry.
            if (!isBulk) {
                return url;
            }
        }
        return url;
    }
}
