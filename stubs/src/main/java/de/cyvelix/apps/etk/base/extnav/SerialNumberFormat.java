// Stand-in for the host's serial-number format: one entry under "<config>/SerNoFormat/<key>" (keys named
// in the constructor), with the search value typed for it.
package de.cyvelix.apps.etk.base.extnav;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.framework.utils.EtkMultiSprache;

public class SerialNumberFormat {
    private final EtkMultiSprache title;
    private final String fieldName;
    private final String[] fieldLengths;
    private final String[] fieldNames;
    private final boolean upperCase;
    private final boolean searchWithoutInput;
    private final String imageFileName;
    private final SearchOptions searchOptions;
    private String searchValue = "";

    public SerialNumberFormat(EtkConfig config, String key) {
        title = config.getMultiLanguage(key + "/Title");
        fieldName = config.getString(key + "/FieldName", "");
        fieldLengths = split(config.getString(key + "/FieldLengths", ""));
        fieldNames = split(config.getString(key + "/FieldNames", ""));
        upperCase = config.getBoolean(key + "/UpperCase", false);
        searchWithoutInput = config.getBoolean(key + "/SearchWithoutInput", false);
        imageFileName = config.getString(key + "/ImageFile", "");
        searchOptions = new SearchOptions(fieldName.substring(fieldName.indexOf('.') + 1), config.getBoolean(key + "/WildCard", false),
                                          config.getBoolean(key + "/SurroundWithWildcards", false),
                                          config.getBoolean(key + "/ExactMatch", false),
                                          config.getBoolean(key + "/CaseSensitive", false), searchWithoutInput,
                                          config.getBoolean(key + "/KeepDelimiters", false));
    }

    private static String[] split(String list) {
        return list.isEmpty() ? new String[0] : list.split(",");
    }

    public EtkMultiSprache getTitle() {
        return title;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String[] getFieldLengths() {
        return fieldLengths;
    }

    /** The lengths of the input fields as numbers. */
    public Integer[] getFieldIndices() {
        Integer[] indices = new Integer[fieldLengths.length];
        for (int i = 0; i < fieldLengths.length; i++) {
            indices[i] = Integer.valueOf(fieldLengths[i].trim());
        }
        return indices;
    }

    public String[] getFieldNames() {
        return fieldNames;
    }

    /** The typed search value split over the input fields by their lengths; a field of length 0 takes the rest. */
    public String[] getFieldValues() {
        String[] values = new String[fieldLengths.length];
        int pos = 0;
        for (int i = 0; i < values.length; i++) {
            int length = Integer.parseInt(fieldLengths[i].trim());
            int end = (length == 0) ? searchValue.length() : Math.min(searchValue.length(), pos + length);
            values[i] = (pos < end) ? searchValue.substring(pos, end) : "";
            pos = end;
        }
        return values;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public boolean isUpperCase() {
        return upperCase;
    }

    public boolean isSearchWithoutInput() {
        return searchWithoutInput;
    }

    public boolean isWildCard() {
        return searchOptions.isWildcardSearch();
    }

    public boolean isExactMatch() {
        return searchOptions.isExactMatch();
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public SearchOptions getSearchOptions() {
        return searchOptions;
    }
}
