package de.cyvelix.apps.etk.plugins.customer.cyvelix.matquery;

import com.owlike.genson.annotation.JsonProperty;

import de.cyvelix.apps.etk.base.project.base.EtkDataObject;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPart;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPrice;
import de.cyvelix.apps.etk.plugins.a;
import de.cyvelix.framework.modules.db.DBDataObjectAttribute;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.webservice.restful.RESTfulTransferObjectInterface;
import de.cyvelix.util.sql.l;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wrapper-Objekt welches Material-Informationen via JSON ausgibt.
 */
public class MaterialQueryJSON implements RESTfulTransferObjectInterface {

    private c project;

    @JsonProperty("MATQUERYRESULT")
    private List<Map<String, String>> results;

    /**
     * Builds one flat map per input object, in input order; an empty input list yields an empty
     * result list.
     */
    public MaterialQueryJSON(List<EtkDataObject> data, c project) {
        this.project = project;
        this.results = new ArrayList<Map<String, String>>();
        for (EtkDataObject dataObject : data) {
            Map<String, String> valueMap = getValueMapForDataObject(dataObject);
            EtkDataPrice price = null;
            DBDataObjectAttributes priceAttributes = null;
            if (dataObject instanceof EtkDataPart) {
                price = ((EtkDataPart)dataObject).getPriceForActCurrencyAndCountry();
                priceAttributes = ((EtkDataPart)dataObject).getPriceFromDbForActCurrencyAndCountry();
            } else if (dataObject instanceof EtkDataAssembly) {
                EtkDataAssembly assembly = (EtkDataAssembly)dataObject;
                price = assembly.getPart().getPriceForActCurrencyAndCountry();
                priceAttributes = assembly.getPart().getPriceFromDbForActCurrencyAndCountry();
            }
            // A null price (neither part nor assembly, or no price found) contributes an empty
            // map, so the entry then holds only the object's own fields.
            Map<String, String> priceMap = getValueMapForDataObject(price);
            Map<String, String> result = new LinkedHashMap<String, String>();
            // Object fields go in first and price fields second, so a price field with the same
            // qualified name overwrites the object's value.
            result.putAll(valueMap);
            result.putAll(priceMap);

            Map<String, String> virtualFields = a.S(priceAttributes);
            if (virtualFields != null) {
                // Extra values derived from the price row get the "VIRTUAL." prefix so they cannot
                // collide with real table fields.
                virtualFields.forEach((key, value) -> result.put("VIRTUAL." + key, value));
            }
            results.add(result);
        }

    }

    /**
     * Returns table-qualified field names mapped to their string content; null objects, objects
     * without an id or without loaded attributes yield an empty map.
     */
    private Map<String, String> getValueMapForDataObject(EtkDataObject object) {
        boolean error = false;
        Map<String, String> valueMap = new LinkedHashMap<String, String>();
        if (object == null) {
            return valueMap;
        }
        if (object.getAsId().isEmpty()) {
            error = true;
        }
        // Loads every non-blob field before reading, so the map contains the full row rather than
        // only the key fields.
        object.loadFields(object.getAllFieldsNoBlob());
        if (object.getAttributes() == null) {
            error = true;
        }
        if (error) {
            return valueMap;
        }
        for (DBDataObjectAttribute field : object.getAttributes().getFields()) {
            String fieldName = l.mL(object.getTableName(), field.getName());
            String content = field.getAsString();
            // Multi-language fields are resolved to text through the project instead of their raw
            // stored value.
            if (field.getType() == DBDataObjectAttribute.TYPE.nNu) {
                content = field.getMultiLanguageText(project.Im(), object);
            }
            valueMap.put(fieldName, content);
        }
        return valueMap;
    }
}
