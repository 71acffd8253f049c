// Stand-in for the host's row of a search result: one cell per result column (getList/getValue are
// the foreign-number search's names for getCells/getCell).
package de.cyvelix.apps.etk.base.search.model;

import java.util.ArrayList;
import java.util.List;

public class SearchResultRow {
    private final List<SearchResultCell> cells = new ArrayList<>();

    public void addCell(SearchResultCell cell) {
        cells.add(cell);
    }

    public List<SearchResultCell> getCells() {
        return cells;
    }

    public SearchResultCell getCell(int index) {
        return cells.get(index);
    }

    public List<SearchResultCell> getList() {
        return getCells();
    }

    public ResultValue getValue(int index) {
        return (ResultValue) getCell(index);
    }
}
