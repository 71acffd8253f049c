// Stand-in for the host's handler a favourites viewer asks for the favourite to add (none: null).
package de.cyvelix.apps.etk.base.favorite.handler;

import de.cyvelix.apps.etk.base.favorite.model.EtkFavorite;

public interface FavoriteHandler {
    EtkFavorite getFavorite();
}
