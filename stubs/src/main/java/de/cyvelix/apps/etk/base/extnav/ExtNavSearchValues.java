// Stand-in for the host's search values handed over in the session (its "ExtNavData" attribute).
package de.cyvelix.apps.etk.base.extnav;

import de.cyvelix.apps.etk.base.search.model.SearchValue;

public class ExtNavSearchValues {
    /** The values stored in the session data; none when it holds no values. */
    public static SearchValue[] fromSessionData(Object sessionData) {
        return (sessionData instanceof SearchValue[]) ? (SearchValue[]) sessionData : new SearchValue[0];
    }
}
