/*
 * Plain holder for one catalog tile: a key, a picture name, a description, an extra text and a
 * list of child items of type E. The text fields start as "" rather than null, and
 * BaseCatalogModel.buildMenu relies on this when it tests the picture name with isEmpty.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.catalog.model.base;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCatalogItem<E extends BaseCatalogItem> {

    protected String key = "";
    protected String picto = "";
    protected String description = "";
    protected String extraText = "";
    /**
     * getChildren returns this live list and addChild appends to it; buildMenu turns a non-empty
     * list into a submenu.
     */
    protected List<E> children = new ArrayList<>();

    /**
     * @return Schlüssel
     */
    public String getKey() {
        return key;
    }

    /**
     * @param key Schlüssel
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * @return der Name einer Bilddatei
     */
    public String getPicto() {
        return picto;
    }

    /**
     * @param picto der Name einer Bilddatei
     */
    public void setPicto(String picto) {
        this.picto = picto;
    }

    /**
     * @return Beschreibung
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description Beschreibung
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    /**
     * @return alle Kinder
     */
    public List<E> getChildren() {
        return children;
    }

    /**
     * @param child Kind
     */
    public void addChild(E child) {
        children.add(child);
    }
}
