package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.favorites;

import de.cyvelix.apps.etk.base.favorite.handler.FavoriteHandler;
import de.cyvelix.apps.etk.base.favorite.model.EtkFavorite;
import de.cyvelix.apps.etk.base.forms.BaseForm;
import de.cyvelix.apps.etk.base.forms.FormContext;

/**
 * Formular, das als {@link FavoriteHandler} für das Ansichtsfenster dient.
 */
public class FavoriteForm extends BaseForm implements FavoriteHandler {

    /**
     * Only hands the context to the base form. Nothing else is set up, because this form supplies
     * no favorite of its own.
     */
    public FavoriteForm(FormContext context) {
        super(context);
    }

    /**
     * Dieses Formular liefert keinen Favoriten.
     *
     * @return immer {@code null}
     */
    @Override
    public EtkFavorite getFavorite() {
        return null;
    }
}
