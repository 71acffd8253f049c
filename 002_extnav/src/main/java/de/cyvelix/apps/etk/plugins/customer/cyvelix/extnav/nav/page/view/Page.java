/*
 * A registry that maps page aliases to factories and access checks for the navigation pages in
 * this package. The static initializer registers the built-in pages when the class loads. Callers
 * look up a Page with findByAlias, query isAllowed and isAllowedTilesOnlyView, and then call
 * createPage to build the NavPage. register writes into the same shared map, so later calls can
 * add entries or replace existing ones.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.view;

import de.cyvelix.apps.etk.base.access.AccessControl;
import de.cyvelix.apps.etk.base.extnav.navigation.NavigationContext;
import de.cyvelix.apps.etk.base.extnav.navigation.page.NavPage;
import de.cyvelix.framework.modules.config.defaultconfig.DefaultConfig;

import java.util.HashMap;
import java.util.Map;

public class Page {

    public interface PageFactory {

        NavPage create(NavigationContext projectWindow, DefaultConfig initialConfig);
    }

    public interface AllowedCheck {

        boolean isAllowed();
    }

    public interface TilesOnlyCheck {

        boolean isAllowedTilesOnlyView();
    }

    private String alias;
    private PageFactory factory;
    private AllowedCheck allowedCheck;
    private TilesOnlyCheck tilesOnlyCheck;

    /**
     * Keyed by alias; registering an existing alias again replaces the earlier Page because
     * HashMap.put overwrites, and findByAlias returns null for an unknown alias.
     */
    static Map<String, Page> pages = new HashMap<>();

    static {
        register("ProdHierarchy",
                ProdHierarchyView::new,
                () -> AccessControl.getInstance().isAllowed(),
                () -> true);
        register("SerNo", SerNoView::new,
                () -> AccessControl.getInstance().isAllowed(),
                null);
        register("PartNo", PartNoView::new,
                () -> AccessControl.getInstance().isAllowed(),
                null);
        register("Struct", PageView::new,
                () -> AccessControl.getInstance().isAllowed(),
                () -> true);
        register("DirectModuleJump", DirectModuleJumpView::new,
                () -> AccessControl.getInstance().isAllowed(),
                null);
        register("OEMNo", OemNoView::new,
                () -> AccessControl.getInstance().isAllowed(),
                null);
        register("ForeignNr", ForeignNoView::new,
                () -> AccessControl.getInstance().isAllowed(),
                null);
        register("Favorites", FavoritesView::new,
                () -> AccessControl.getInstance().isAllowed(),
                null);
        // MainPage is registered without a factory or checks, so isAllowed reports true and
        // isAllowedTilesOnlyView reports false for it.
        register("MainPage", null, null, null);
    }

    Page(String alias, PageFactory f, AllowedCheck allowedCheck, TilesOnlyCheck tilesOnlyCheck) {
        this.alias = alias;
        this.factory = f;
        this.allowedCheck = allowedCheck;
        this.tilesOnlyCheck = tilesOnlyCheck;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isAllowed() {
        // A missing check counts as permitted: a page registered without an AllowedCheck is always
        // allowed.
        if (allowedCheck != null) {
            return allowedCheck.isAllowed();
        }
        return true;
    }

    public boolean isAllowedTilesOnlyView() {
        // The opposite default applies here: without a TilesOnlyCheck the tiles-only view is
        // refused. Only ProdHierarchy and Struct register such a check, and both return true.
        if (tilesOnlyCheck != null) {
            return tilesOnlyCheck.isAllowedTilesOnlyView();
        }
        return false;
    }

    public NavPage createPage(NavigationContext projectWindow, DefaultConfig initialConfig) {
        return factory.create(projectWindow, initialConfig);
    }

    public static void register(String pageName, PageFactory factory, AllowedCheck allowedCheck, TilesOnlyCheck tilesOnlyCheck) {
        Page p = new Page(pageName, factory, allowedCheck, tilesOnlyCheck);
        pages.put(p.alias, p);
    }

    public static Page findByAlias(String alias) {
        return pages.get(alias);
    }
}
