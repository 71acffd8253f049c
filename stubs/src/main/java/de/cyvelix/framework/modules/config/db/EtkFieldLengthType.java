// Stand-in for the host's field lengths by kind (CUSTOM: the length given with the field).
package de.cyvelix.framework.modules.config.db;

public enum EtkFieldLengthType {
    GUID(32), CUSTOM(0), TEXT(250), SHORT(10), LANGUAGE(2), SEQUENCE_NUMBER(5), KEY(50), VERSION(10);

    private final int length;

    EtkFieldLengthType(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
