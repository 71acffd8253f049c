// Stand-in for the host's listener of the structure catalog's presenter.
package de.cyvelix.apps.etk.base.catalog.presenter;

import de.cyvelix.apps.etk.base.project.structure.EtkDataStructureEntry;

public interface CatalogPresenterListener {
    void onEntrySelected(EtkDataStructureEntry entry);

    boolean isEntrySelectable(EtkDataStructureEntry entry);
}
