/*
 * Runs the usage search and shows each matching part or substitution as a top-level tree node
 * whose children load lazily. Each child is an assembly where the part is used, and each child can
 * expand into deeper usage levels. Results reach the view through onSearchResult; repeats are
 * dropped by a set, and the set is cleared at every runSearch. Settings copied from the first
 * result of a search are reused for every usage node built later. Root usage lists are capped with
 * a placeholder node that sorting always keeps last.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.usage.tree;

import com.sun.istack.NotNull;

import de.cyvelix.apps.etk.base.config.partlist.PartListConfig;
import de.cyvelix.apps.etk.base.config.partlist.PartListFilter;
import de.cyvelix.apps.etk.base.config.partlist.PartListSettings;
import de.cyvelix.apps.etk.base.extnav.config.ExtNavBaseConsts;
import de.cyvelix.apps.etk.base.extnav.search.usage.ExtNavUsageTree;
import de.cyvelix.apps.etk.base.forms.MainForm;
import de.cyvelix.apps.etk.base.misc.images.DefaultImages;
import de.cyvelix.apps.etk.base.order.model.basket.OrderOrigin;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.base.DataObjectFactory;
import de.cyvelix.apps.etk.base.project.events.OrderPartEvent;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.apps.etk.base.project.mechanic.OrderContext;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartId;
import de.cyvelix.apps.etk.base.project.mechanic.usage.UsageSource;
import de.cyvelix.apps.etk.base.project.substitution.SubstitutionUsageSource;
import de.cyvelix.apps.etk.base.relatedinfo.main.forms.RelatedInfoForm;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.EtkRelatedInfoLocation;
import de.cyvelix.apps.etk.base.search.model.ExtNavPartResultEntry;
import de.cyvelix.apps.etk.base.search.model.SearchItem;
import de.cyvelix.apps.etk.base.search.model.SearchResultEntry;
import de.cyvelix.apps.etk.base.search.model.SearchOutcome;
import de.cyvelix.apps.etk.base.search.model.SearchResultRenderer;
import de.cyvelix.apps.etk.base.usage.tree.UsageTreeBuilder;
import de.cyvelix.apps.etk.base.usage.tree.UsageTreeNode;
import de.cyvelix.apps.etk.base.usage.tree.result.UsageTree;
import de.cyvelix.apps.etk.base.viewermain.forms.ViewerForm;
import de.cyvelix.apps.etk.plugins.PluginUtils;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.partsearch.ForeignNoView;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.search.ExtNavSearch;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.modules.gui.app.AppConfig;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiImage;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.table.TableCell;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;
import de.cyvelix.framework.modules.gui.misc.loading.LoadingContext;
import de.cyvelix.framework.modules.gui.misc.logger.LogChannels;
import de.cyvelix.framework.modules.gui.misc.logger.LogType;
import de.cyvelix.framework.modules.gui.misc.logger.LogWriter;
import de.cyvelix.framework.modules.gui.misc.translation.Translator;
import de.cyvelix.framework.modules.gui.responsive.base.ActionImages;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveComponent;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemHandler;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeManager;
import de.cyvelix.framework.modules.gui.responsive.components.tree.model.ChildLoader;
import de.cyvelix.framework.modules.gui.responsive.components.tree.model.TreeNode;
import de.cyvelix.util.AppException;
import de.cyvelix.util.SortUtils;
import de.cyvelix.util.StrUtils;
import de.cyvelix.util.number.Amount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

public class UsageResultsPanel extends ForeignNoView {

    private ExtNavSearch owner;
    private ExtNavUsageTree usageTree;
    /**
     * Insertion-ordered set of the top-level results for the current search. It drops duplicate
     * results and is replayed by onRefreshed.
     */
    LinkedHashSet<ExtNavPartResultEntry> visibleEntries = new LinkedHashSet<>();
    private boolean entriesLoaded = false; // Wurden Properties von einer Entry bereits gesetzt -> Wird bei jeder neuen Suche zurückgesetzt
    /**
     * These four fields are filled from the first result of each search by initFromEntry and are
     * used by addUsageEntry to build the entries for usage nodes.
     */
    private List<PartListFilter> filterList;
    private PartListConfig partList;
    private PartListSettings partListSettings;
    private List<String> searchValues;

    UsageResultsPanel(ExtNavSearch owner, Runnable onSearchStateChanged) {
        super(owner, onSearchStateChanged);
        this.owner = owner;
        initUsageTree();
        initComponents();
        ThemeManager.get().applyTheme(this);
    }

    public boolean isTreeEmpty() {
        if (usageTree == null) {
            return true;
        }
        return usageTree.isEmpty();
    }

    private void initUsageTree() {
        // The tree is built over the owner's assembly ids and is told whether to search in
        // substitutions.
        usageTree = new ExtNavUsageTree(owner, owner.getAssemblyIds(), owner.isSearchInSubst());
        usageTree.addListener(new SearchListener());
    }

    private void initComponents() {

    }

    @Override
    protected void startSearch(PartListConfig partList, List<String> searchValues) {
        super.startSearch(partList, searchValues);
        // Cleared after the base start so the first result of the new search loads the shared
        // settings again.
        entriesLoaded = false;
    }

    @Override
    protected void runSearch(PartListConfig partList, List<String> searchValues) {
        // The selected filter and the search terms must be set on the tree before the base search
        // runs. Replacing the set lets results from an earlier search appear again.
        usageTree.setFilter(owner.getSelectedFilter());
        usageTree.setSearchContext(partList, searchValues); // Aktualisierung der Volltextsuchbegriffe im Baum
        visibleEntries = new LinkedHashSet<>();
        super.runSearch(partList, searchValues);
    }

    @Override
    protected void doSearch() throws AppException {
        usageTree.fillTree(null); // Baum leeren
    }

    @Override
    protected void onSearchResult(SearchItem result) {
        // Only part results become nodes; other search items go to the base class only.
        super.onSearchResult(result);
        if (result instanceof ExtNavPartResultEntry) {
            addEntry((ExtNavPartResultEntry)result);
        }
    }

    @Override
    protected void onSearchCompleted(SearchOutcome outcome) {
        // The expand mode is applied before the base class finishes the search.
        applyExpandMode();
        super.onSearchCompleted(outcome);
    }

    private void addEntry(ExtNavPartResultEntry entry) {
        // A result that equals one already shown is ignored, so it adds no node and does not count
        // toward the page.
        if (!visibleEntries.contains(entry)) {
            visibleEntries.add(entry);
            addEntryNode(entry);
            updateResultCount();
            // The first added node switches the view from its empty or searching state to the
            // table.
            if (resultTable.getSelectedNode() == null) {
                showResultTable();
            }
            // Counted per page, so hasMoreResults can tell when the search limit has been hit.
            pageResultCount++;
            if (hasMoreResults()) {
                showSearchingState();
            }
        }
    }

    @Override
    protected void showSearchingState() {
        super.showSearchingState();
        owner.setLoading(true);
    }

    @Override
    protected void showEmptyState() {
        super.showEmptyState();
        owner.setLoading(false);
    }

    @Override
    protected boolean hasMoreResults() {
        // A limit of 0 or below means no limit. With a limit of 100, this turns true once the
        // 100th result has been added.
        return owner.getSearchLimit() > 0 && owner.getSearchLimit() <= pageResultCount;
    }

    private void addAllEntries() {
        for (ExtNavPartResultEntry entry : visibleEntries) {
            addEntryNode(entry);
        }
    }

    private void initFromEntry(ExtNavPartResultEntry entry) {
        // Only the first entry after startSearch sets the fields; later entries of the same search
        // keep the first one's settings.
        if (!entriesLoaded) {
            filterList = entry.getFilterList();
            partListSettings = owner.getPartListSettings();
            partList = entry.getPartListConfig();
            searchValues = entry.getSearchValues();
            entriesLoaded = true;
        }
    }

    private void addEntryNode(ExtNavPartResultEntry entry) {
        initFromEntry(entry);
        TreeNode node = createEntryNode(entry);
        node.setChildLoader(new ChildLoader() {
            public List<TreeNode> loadChildren(LoadingContext context) {
                return loadUsageChildren(entry);
            }

            // Always true, so every result can be expanded even if its usage list turns out empty.
            public boolean hasChildren() {
                return true;
            }

            public String getLoadingText() {
                return Translator.translate("!!Lade...");
            }

            private List<TreeNode> loadUsageChildren(ExtNavPartResultEntry entry) {
                UsageTree usage = null;
                try {
                    if (entry.getNodeType() == ExtNavPartResultEntry.ExtNavSearchNodeType.PART) { // Baum für Teil aufbauen
                        usage = loadUsageForPart(entry);
                    } else if (entry.getNodeType() == ExtNavPartResultEntry.ExtNavSearchNodeType.SUBSTITUTION) { // Baum für Ersetzung aufbauen
                        usage = loadUsageForSubstitution(entry);
                    }
                } catch (AppException e) {
                    // A failed usage build is logged and shows no children; the node stays
                    // expandable.
                    LogWriter.logException(LogChannels.DEFAULT, LogType.ERROR, e);
                    return Collections.EMPTY_LIST;
                }
                // Node types other than part and substitution leave usage null and get no
                // children.
                if (usage == null) {
                    return Collections.EMPTY_LIST;
                }
                List<TreeNode> children = new ArrayList<>();
                for (UsageTreeNode usageTreeNode : usage.getRootNodes()) {
                    // An interrupted load stops early and returns the children built so far,
                    // sorted.
                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    // Only root usages are capped by the maximum of usage nodes; deeper levels loaded in
                    // createUsageNode are never cut off.
                    if (isMaxResultsReached(children)) {
                        children.add(createMoreResultsNode());
                        break;
                    }
                    // Root usages are built at depth 0, and show details unless the compact layout
                    // is used.
                    addUsageNode(children, usageTreeNode, !isCompactVariant(), entry, 0);
                }
                sortChildren(children);
                return children;
            }
        });
        resultTable.addNode(node);
    }

    private void sortChildren(List<TreeNode> children) {
        int textNrIndex = owner.getTextNrIndex();
        // Der Knoten "Mehr Ergebnisse" muss immer ganz nach unten sortiert werden, damit er immer unten angezeigt wird.
        // -> Aus der Sortierung diesen einfach herausnehmen und am Ende wieder einfügen.
        TreeNode moreNode = removeMoreResultsNode(children);
        // Sorts only when the sort column exists in the first child; otherwise the children keep
        // their load order.
        if (children.size() > 0 && textNrIndex < children.get(0).getColumnCount()) {
            Collections.sort(children, Comparator.comparing(node -> getSortText(node, textNrIndex)));
        }
        if (moreNode != null) {
            children.add(moreNode);
        }
    }

    private String getSortText(TreeNode node, int textNrIndex) {
        if (node == null) {
            return "";
        }
        // Example in the single-column layout: with textNrIndex 1 and first-cell text "A\nB", the
        // key is the sort string of "B". An index past the last line gives "", which sorts first.
        if (AppConfig.getInstance().isSingleColumnLayout()) {
            // Alle Texte stehen zeilenweise in der ersten Spalte
            List<String> textNrs = StrUtils.toStringList(node.getCellText(0, false), "\n", true);
            return textNrIndex < textNrs.size() ? SortUtils.toSortString(textNrs.get(textNrIndex)) : "";
        } else {
            return SortUtils.toSortString(node.getCellText(textNrIndex, false));
        }
    }

    private TreeNode removeMoreResultsNode(List<TreeNode> children) {
        for (TreeNode child : children) {
            // The placeholder is recognized by its single column and its untranslated key text,
            // which must match createMoreResultsNode.
            if (child.getColumnCount() == 1) { // Es soll nur der Knoten "Mehr Ergebnisse" sein -> Nur 1 Spalte
                TableCell cell = child.getCell(0);
                if (cell.getTextControl().getText().equals("!!Weitere Suchtreffer vorhanden. Bitte Suche einschränken.")) {
                    // Returning right after the removal means the for-each loop never continues
                    // over the changed list.
                    children.remove(child);
                    return child;
                }
            }
        }
        return null;
    }

    private UsageTree loadUsageForPart(ExtNavPartResultEntry entry) throws AppException {
        // A part result builds its usage from the part object; a substitution result builds it
        // from a substitution source for the same part id.
        return loadUsage(DataObjectFactory.createPart(owner.getProject(), entry.getPartId())); // Baum für Teil aufbauen
    }

    private UsageTree loadUsageForSubstitution(ExtNavPartResultEntry entry) throws AppException {
        return loadUsage(new SubstitutionUsageSource(owner.getProject(), entry.getPartId())); // Baum für Ersetzung aufbauen
    }

    private UsageTree loadUsage(UsageSource source) throws AppException {
        // Uses the tree's root assemblies and its current usage filter, so usages follow the
        // filter that runSearch set.
        return new UsageTreeBuilder(owner.getProject(), usageTree.getRootAssemblies(),
                                    source, true, true).build(usageTree.getUsageFilter());
    }

    private boolean isMaxResultsReached(List<TreeNode> children) {
        // A maximum of 0 or below means no cap; with 50, the placeholder takes the place of a
        // 51st root usage.
        if (owner.getMaxUsageNodes() > 0) {
            return children.size() >= owner.getMaxUsageNodes();
        }
        return false;
    }

    private TreeNode createEntryNode(ExtNavPartResultEntry entry) {
        TreeNode node = new TreeNode();
        SearchResultRenderer renderer = new SearchResultRenderer(owner.getProject());
        ActionItem relatedInfoAction = createRelatedInfoAction(entry);
        // The basket action appears only if BasketActive under the owner's config path is true and
        // the project has the basket enabled; otherwise an empty action item takes its place.
        boolean showBasket = owner.getProject().getConfig().getBoolean(owner.getConfigPath() + "/BasketActive", false) && owner.getProject().isBasketEnabled();
        ActionItem orderAction = showBasket ?
                                 createOrderAction(entry) : PluginUtils.createEmptyActionItem();
        renderer.fillNode(entry, node, null, owner.getPartListSettings(), false, null, orderAction, relatedInfoAction, !isCompactVariant());
        // The icon is set after fillNode because it wraps the control that fillNode put into cell
        // 0.
        setNodeIcon(node, entry, null);
        return node;
    }

    private ActionItem createRelatedInfoAction(SearchResultEntry result) {
        // Returns null when no related info is configured for the search-result location.
        if (!result.getProject().getRelatedInfoConfig().getInfos(EtkRelatedInfoLocation.SEARCH_RESULT).isEmpty()) {
            return new ActionItem("RelatedInfo", new ActionItemHandler() {

                @Override
                public void onAction(ResponsiveComponent component, GuiEvent event) {
                    MainForm mainForm = ViewerApplication.getInstance().getMainForm();
                    // The form is shown in the viewer when one exists and is disposed after this
                    // call in either case.
                    if (mainForm != null) {
                        RelatedInfoForm info = createRelatedInfoForm(result, mainForm);
                        ViewerForm viewer = mainForm.getViewerForm();
                        if (viewer != null) {
                            viewer.showRelatedInfo(info);
                        }
                        info.dispose();
                    }
                }

                @Override
                public String getText() {
                    return "";
                }

            });
        }
        return null;
    }

    private RelatedInfoForm createRelatedInfoForm(SearchResultEntry result, MainForm mainForm) {
        RelatedInfoForm info = new RelatedInfoForm(mainForm);
        // The cast requires every result passed here to be an ExtNavPartResultEntry.
        ExtNavPartResultEntry entry = (ExtNavPartResultEntry)result;
        info.getInfoData().setLocation(EtkRelatedInfoLocation.SEARCH_RESULT);
        info.getInfoData().setPartId(entry.getPartId());
        info.setParentWindow(mainForm.getRootWindow());
        return info;
    }

    private ActionItem createOrderAction(SearchResultEntry result) {
        PartId partId = ((ExtNavPartResultEntry)result).getPartId();
        return new ActionItem("Order", new ActionItemHandler() {
            @Override
            public void onAction(ResponsiveComponent component, GuiEvent event) {
                // Fires an order for one piece of the result's part, by material number and
                // version, marked as coming from the external navigation.
                ViewerApplication.getInstance().getProject().fireEvent(new OrderPartEvent(null, "", null, partId.getMatNr(), partId.getMVer(), OrderOrigin.EXT_NAV,
                                                                                           new OrderContext(),
                                                                                           new Amount(1)));
            }

            @Override
            public String getText() {
                return "";
            }

            public boolean isEnabled() {
                // Checked each time it is called, so the button follows the part's current
                // orderability.
                return DataObjectFactory.createPart(result.getProject(), partId).canOrder(true);
            }

            public String getTooltip() {
                return Translator.translate("!!In den Warenkorb legen");
            }

            @Override
            public ActionImages getImages() {
                return new ActionImages(DefaultImages.BASKET.getImage(), DefaultImages.BASKET_HOVER.getImage());
            }
        });
    }

    private void setNodeIcon(TreeNode node, ExtNavPartResultEntry entry, FrameworkImage icon) {
        // Cell 0 keeps its text control, so getSortText and removeMoreResultsNode can still read
        // the text after the icon is added.
        TableCell cell = node.getCell(0);
        if (icon == null) {
            icon = getEntryIcon(entry);
        }
        GuiPanel panel = createIconLabelPanel(cell.getControl(), icon);
        node.setCell(0, new TableCell(panel, cell.getTextControl()));
    }

    private GuiPanel createIconLabelPanel(AbstractGuiControl control, FrameworkImage icon) {
        GuiPanel panel = new GuiPanel(new LayoutGridBag());
        // The detailed layout uses the detailed icon inset, and the compact layout uses the normal
        // one.
        int iconsize = !isCompactVariant() ? AppConfig.getInstance().getDetailedIconInset() : AppConfig.getInstance().getIconInset();
        panel.addChildGridBag(new GuiImage(icon), 0, 0, 1, 1, 0.0, 0.0, "w", "n", 0, 0, 0, iconsize);
        panel.addChildGridBag(control, 1, 0, 1, 1, 1.0, 0.0, "w", "n", 0, 0, 0, 0);
        return panel;
    }

    private FrameworkImage getEntryIcon(ExtNavPartResultEntry entry) {
        FrameworkImage icon = owner.getProject().getDefaultPartIcon();
        // Substitution results get the substitution image; all other types get the project's
        // default part icon.
        if (entry.getNodeType() == ExtNavPartResultEntry.ExtNavSearchNodeType.SUBSTITUTION) {
            icon = DefaultImages.SUBSTITUTION.getImage();
        }
        return icon;
    }

    @Override
    protected void onRefreshed() {
        // After a refresh the nodes are rebuilt from the kept results, but only when there are
        // any.
        if (!visibleEntries.isEmpty()) {
            addAllEntries();
            showResultTable();
        }
    }

    private void applyExpandMode() {
        if (resultTable.getNodeCount() > 0) {
            ExtNavBaseConsts.ExpandMode expandMode = owner.getExpandMode();
            // ALL expands every top-level node, SINGLE expands only a lone result, and other modes
            // leave all nodes collapsed.
            switch (expandMode) {
                case ALL:
                    expandAllNodes();
                    break;
                case SINGLE:
                    if (resultTable.getNodeCount() == 1) {
                        resultTable.getNode(0).setExpanded(true);
                    }
                    break;
            }
        }
    }

    private void expandAllNodes() {
        // Expansion runs over a fixed list of the top-level nodes taken before any node is
        // expanded.
        List<TreeNode> nodes = new ArrayList<>();
        for (int i = 0; i < resultTable.getNodeCount(); i++) {
            nodes.add(resultTable.getNode(i));
        }

        for (TreeNode node : nodes) {
            node.setExpanded(true);
        }
    }

    private TreeNode createUsageNode(@NotNull final UsageTreeNode usageNode,
                                     final boolean withDetails, final ExtNavPartResultEntry entry, int depth) {
        TreeNode node = new TreeNode();
        addUsageEntry(node, usageNode, withDetails, entry, depth);
        // Only usage nodes with children get a loader. Deeper levels are built at depth + 1 and
        // use the same detail flag and search result.
        if (usageNode.getChildren().size() > 0) {
            node.setChildLoader(new ChildLoader() {
                public List<TreeNode> loadChildren(LoadingContext context) {
                    List<TreeNode> childNodes = new ArrayList<>();
                    List<UsageTreeNode> children = usageNode.getChildren();
                    for (UsageTreeNode child : children) {
                        // As with the root level, an interrupt stops loading and returns the
                        // children built so far.
                        if (Thread.currentThread().isInterrupted()) {
                            break;
                        }
                        addUsageNode(childNodes, child, withDetails, entry, depth + 1);
                    }
                    sortChildren(childNodes);
                    return childNodes;
                }

                public boolean hasChildren() {
                    return true;
                }

                public String getLoadingText() {
                    return Translator.translate("!!Lade...");
                }
            });
        }
        return node;
    }

    protected void addUsageNode(List<TreeNode> childNodes, UsageTreeNode treeNode,
                                boolean withDetails, ExtNavPartResultEntry entry, int depth) {
        // Usages the owner rejects are left out together with their whole subtree.
        if (owner.acceptsEntry(treeNode, entry)) {
            childNodes.add(createUsageNode(treeNode, withDetails, entry, depth));
        }
    }

    private TreeNode createMoreResultsNode() {
        TreeNode moreResults = new TreeNode();
        // The raw key is used as the label text; removeMoreResultsNode matches this exact string.
        moreResults.addCell(new GuiLabel("!!Weitere Suchtreffer vorhanden. Bitte Suche einschränken."));
        return moreResults;
    }

    private void addUsageEntry(TreeNode node, @NotNull final UsageTreeNode usageNode, boolean withDetails, ExtNavPartResultEntry entry, int depth) {
        EtkProject project = owner.getProject();
        // A new entry is built from the settings of the search's first result, not from the given
        // entry.
        ExtNavPartResultEntry resultEntry = new ExtNavPartResultEntry(project, partList, searchValues, filterList);
        AssemblyId asId = usageNode.getUsageData().getAssemblyId();
        // Without an assembly id the node is left unfilled and gets no icon.
        if (asId == null) {
            return;
        }
        EtkDataAssembly assembly = DataObjectFactory.createAssembly(project, asId);
        // The node shows the assembly's own part, so its texts describe the usage location.
        resultEntry.setPartId(assembly.getPart().getAsId());
        resultEntry.load();
        PluginUtils.setIndentLevel(resultEntry, depth);

        SearchResultRenderer renderer = new SearchResultRenderer(project);
        // Related info and ordering still refer to the searched part in entry, not to the assembly
        // shown in the node.
        ActionItem relatedInfoAction = createRelatedInfoAction(entry);
        boolean showBasket = owner.getProject().getConfig().getBoolean(owner.getConfigPath() + "/BasketActive", false) && owner.getProject().isBasketEnabled();
        ActionItem orderAction = showBasket ?
                                 createOrderAction(entry) : null;
        ActionItem gotoAction = new ActionItem("goto", new ActionItemHandler() {
            @Override
            public void onAction(ResponsiveComponent component, GuiEvent event) {
                // Opens the catalog at this usage for the searched part.
                owner.openCatalog(usageNode, entry);
            }

            @Override
            public String getText() {
                return "";
            }
        });
        renderer.fillNode(resultEntry, node, searchValues, partListSettings, false, gotoAction, orderAction, relatedInfoAction, withDetails);
        // The assembly's usage icon replaces the result icon that would otherwise be chosen from
        // the entry.
        setNodeIcon(node, entry, assembly.getUsageIcon());
    }

    public ExtNavUsageTree getUsageTree() {
        return usageTree;
    }
}
