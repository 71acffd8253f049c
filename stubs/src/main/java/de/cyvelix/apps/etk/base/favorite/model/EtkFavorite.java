// Stand-in for the host's favourite: an object of the catalog the user marked.
package de.cyvelix.apps.etk.base.favorite.model;

public class EtkFavorite {
}
