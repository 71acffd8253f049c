/*
 * Shows service bulletins in a window with a table, either as a full list with an importance flag,
 * date, subject and detail link, or (through showSingle) as one row for each place a single
 * bulletin occurs. The constructor fills the loader from the database or from the passed list,
 * then buildTable defines the header columns and calls addRow once per row. The header code and
 * addRow must add cells under the same showType and showDate conditions and in the same order, or
 * cells land under the wrong headings. Icon clicks and row double clicks open the detail dialog or
 * navigate through NoteNavigation, and the closed event resets the loader.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.km.bulletin;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.project.common.ProjectReference;
import de.cyvelix.apps.etk.base.relatedinfo.note.NoteNavigation;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.km.KnowledgeManagerPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.km.ServiceBulletin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.km.ServiceBulletinLoader;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiImage;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.GuiScrollPane;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.controls.buttonpanel.GuiButtonPanel;
import de.cyvelix.framework.modules.gui.controls.misc.DWCursor;
import de.cyvelix.framework.modules.gui.controls.misc.DWFontStyle;
import de.cyvelix.framework.modules.gui.controls.table.DateColumnComparator;
import de.cyvelix.framework.modules.gui.controls.table.GuiTable;
import de.cyvelix.framework.modules.gui.controls.table.GuiTableHeader;
import de.cyvelix.framework.modules.gui.controls.table.GuiTableRow;
import de.cyvelix.framework.modules.gui.controls.table.HtmlTablePageSplitMode;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.event.GuiEventListener;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsBorder;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;
import de.cyvelix.framework.modules.gui.misc.SortTextProvider;
import de.cyvelix.framework.modules.gui.misc.color.FrameworkColors;
import de.cyvelix.framework.modules.gui.misc.image.DefaultImages;
import de.cyvelix.framework.modules.gui.misc.image.FrameworkImage;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Form that owns a ServiceBulletinWindow and a loader; the two flags chosen at construction decide
 * the column layout and the row behaviour for the form's whole life.
 */
public class ServiceBulletinForm extends AbstractForm {

    /**
     * Table row that keeps references to its bulletin and labels so click handlers can act on the
     * row later without searching the table.
     */
    class BulletinRow extends GuiTableRow {
        ServiceBulletin bulletin;
        /**
         * Set only when showDate is false; it holds the reference to navigate to on a double
         * click.
         */
        ProjectReference detailInfo;
        /**
         * Set only when showDate is true, together with subjectLabel; openDetail relies on both
         * being present.
         */
        GuiLabel dateLabel;
        GuiLabel subjectLabel;
    }

    /**
     * The same format object renders the date cells and is handed to the date column comparator,
     * so sorting works on text in exactly this dd.MM.yyyy shape.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

    /**
     * Holds the bulletins to display; buildTable reads its list and onClosed resets it.
     */
    private ServiceBulletinLoader loader = new ServiceBulletinLoader();
    /**
     * True adds the type column and the occurrence column, and widens the window by 100.
     */
    private boolean showType = true;
    /**
     * True gives the full list layout (importance flag, date, subject, detail link); false gives
     * the per-occurrence layout of a single bulletin.
     */
    private boolean showDate = true;
    protected ServiceBulletinWindow window;

    /**
     * Aufbau eines Dialogs zur Darstellung aller Service Bulletins.
     */
    public ServiceBulletinForm(FormConnector connector, AbstractForm parentForm, List<ServiceBulletin> bulletins,
                               boolean showType) {
        // Delegates with showDate true, so callers of this constructor always get the full list
        // layout.
        this(connector, parentForm, bulletins, showType, true);
    }

    public ServiceBulletinForm(FormConnector connector, AbstractForm parentForm, List<ServiceBulletin> bulletins,
                               boolean showType, boolean showDate) {
        super(connector, parentForm);
        // The window must exist before buildTable runs, because buildTable registers listeners on
        // it and fills its table; createWindow does not read the flags, so they can be assigned
        // afterwards.
        createWindow(null);
        this.showType = showType;
        this.showDate = showDate;
        // The loader needs the project before load is called.
        this.loader.setProject(connector.getProject());
        // A null list means load all bulletins from the database in the project's database
        // language; otherwise the given bulletins are appended to the loader's list and nothing is
        // loaded.
        if (bulletins == null) this.loader.load(getProject().getDbLanguage());
        else {
            this.loader.getBulletins().addAll(bulletins);
        }
        // Runs after the flags and the loader are set, since both the column set and the rows
        // depend on them.
        buildTable();
    }

    @Override
    protected void createWindow(TranslationHandler trans) {
        // The translation handler passed in is forwarded to the window and its child controls; the
        // constructor passes null here.
        this.window = new ServiceBulletinWindow(trans);
        this.window.setGenerationDpi(96);
    }

    public void show() {
        window.setVisible(true);
    }

    @Override
    public AbstractGuiControl getWindow() {
        return window;
    }

    @Override
    public void refresh(AbstractForm caller, boolean async) {
        // Only repaints the table; caller and async are ignored and no data is reloaded.
        window.bulletinTable.repaint();
    }

    /**
     * Builds the header first and then the rows, so the number and order of header columns must
     * match the cells that addRow adds under the same flags.
     */
    private void buildTable() {
        // Resetting the loader on close clears the bulletin list held by this form.
        window.addEventListener(new GuiEventListener("closedEvent") {
            @Override
            public void fire(GuiEvent event) {
                onClosed();
            }
        });
        GuiTableHeader header = new GuiTableHeader();
        GuiLabel.HorizontalAlignment align = GuiLabel.HorizontalAlignment.LEFT;
        window.bulletinTable.setHeader(header);
        // The first column has an empty heading; addRow puts the importance icon, or an empty text
        // cell, there.
        if (showDate) {
            GuiLabel warningLabel = new GuiLabel();
            warningLabel.setHorizontalAlignment(align);
            header.addColumn(warningLabel, 25);
        }
        // This heading is passed as a raw key, unlike the date and subject headings below, which
        // go through TranslationHandler.translate.
        if (showType) {
            GuiLabel typeLabel = new GuiLabel("!!Typ");
            typeLabel.setHorizontalAlignment(align);
            header.addColumn(typeLabel, 25);
        }
        // Index of the date column: with showType the columns are importance (0), type (1), date
        // (2), so 2; without it, importance (0), date (1), so 1.
        int colOffset = showType ? 2 : 1;
        if (showDate) {
            GuiLabel dateLabel = new GuiLabel(TranslationHandler.translate("!!Datum"));
            dateLabel.setHorizontalAlignment(align);
            header.addColumn(dateLabel, 80);
            GuiLabel subjectLabel = new GuiLabel(TranslationHandler.translate("!!Betreff"));
            subjectLabel.setHorizontalAlignment(align);
            header.addColumn(subjectLabel, 250);
            // Date cells hold formatted text, so sorting this column uses the date comparator with
            // the shared format instead of plain text order.
            window.bulletinTable.setColumnComparator(colOffset, new DateColumnComparator(dateFormat));
            GuiLabel detailLabel = new GuiLabel();
            detailLabel.setHorizontalAlignment(align);
            header.addColumn(detailLabel, 25);
        }
        // The occurrence column fills the remaining width, and the extra 100 pixels give it room;
        // with the default width 600 the window becomes 700.
        if (showType) {
            GuiLabel partsLabel = new GuiLabel("!!Vorkommen");
            partsLabel.setHorizontalAlignment(align);
            header.addFillColumn(partsLabel);
            window.setWidth(window.getWidth() + 100);
        }
        // In the full list layout every loaded bulletin gets exactly one row.
        if (showDate) {
            for (ServiceBulletin bulletin : loader.getBulletins()) {
                addRow(bulletin);
            }
        } else {
            // Wenn nicht alle Service Bulletins angezeigt werden, dann wird nur ein solches gezeigt.
            // Es ist aber möglich, dass dieses Bulletin an mehreren Stellen vorkommt.
            // Daher wird das erste Bulletin ohne Blobs neu geladen und für jedes Vorkommen eine eigene Zeile angezeigt.
            ServiceBulletin firstBulletin = loader.getBulletins().get(0);
            // The copy is loaded by id with LoadType.ltNoBlob, and each loop pass hands it one
            // reference of the first bulletin before addRow, so each row is built for that one
            // occurrence; addRow reads that reference into the row's detailInfo at once, so the
            // reused object does not change rows already added.
            ServiceBulletin clone = new ServiceBulletin(firstBulletin.getId());
            clone.load(getProject(), ServiceBulletin.LoadType.ltNoBlob);
            for (ProjectReference reference : firstBulletin.getReferences()) {
                clone.setReferences(reference);
                addRow(clone);
            }
        }
        // Initial order comes from the date column computed above; the single layout is not sorted
        // and keeps the order of the references.
        if (showDate) window.bulletinTable.sortRowsByColumn(colOffset, false);
        else {
            // Erklärung ausblenden...
            window.explanationPanel.setVisible(false);
            window.setWidth(window.getWidth() - 200);
            window.setHeight(window.getHeight() - 100);
            // The title becomes the subject of the one bulletin being shown.
            window.setTitle(loader.getBulletins().get(0).getSubject());
        }
    }

    /**
     * Runs on the window's closed event registered in buildTable.
     */
    private void onClosed() {
        loader.reset();
    }

    /**
     * Adds cells in header order: importance, type, date, subject, detail link, occurrences, each
     * only under its flag; in the single layout it may return without adding any row.
     */
    private void addRow(final ServiceBulletin bulletin) {
        final BulletinRow row = new BulletinRow();
        row.bulletin = bulletin;
        // The first else belongs to the inner if and the second to the outer one: with showDate an
        // important bulletin gets the icon and any other an empty text cell; without showDate only
        // detailInfo is set from the first reference.
        if (showDate) if (bulletin.isImportant())
            row.addCell(GuiTable.wrapControl(new GuiImage(KnowledgeManagerPlugin.importantIcon.getImage())),
                        SortTextProvider.EMPTY);
        else row.addTextCell("");
        else {
            // Needs at least one reference; in the single layout buildTable has just given the
            // copy one.
            row.detailInfo = bulletin.getReferences()[0];
        }
        // Starts as an empty image so the cell exists; the occurrence logic below may replace its
        // image with a type icon.
        GuiImage typeImage = null;
        if (showType) {
            typeImage = new GuiImage(DefaultImages.getEmptyImage());
            row.addCell(GuiTable.wrapControl(typeImage),
                        SortTextProvider.EMPTY);
        }
        if (showDate) {
            final GuiLabel dateLabel = new GuiLabel(dateFormat.format(bulletin.getDate()));
            row.dateLabel = dateLabel;
            // The sort text provider returns the label's text, which is what the date comparator
            // and text sorting read; the icon cells use SortTextProvider.EMPTY instead.
            row.addCell(GuiTable.wrapControl(dateLabel), () -> {
                return dateLabel.getTextRepresentation();
            });
            final GuiLabel subjectLabel = new GuiLabel(bulletin.getSubject());
            row.subjectLabel = subjectLabel;
            row.addCell(GuiTable.wrapControl(subjectLabel), () -> {
                return subjectLabel.getTextRepresentation();
            });
            // Unread bulletins are shown bold; openDetail updates this after the dialog is shown.
            if (!bulletin.isRead()) {
                dateLabel.setFontStyle(DWFontStyle.BOLD);
                subjectLabel.setFontStyle(DWFontStyle.BOLD);
            }
            GuiImage gotoDetail = new GuiImage(KnowledgeManagerPlugin.serviceBulletinBookLeafIcon.getImage());
            gotoDetail.setTooltip(TranslationHandler.translate("!!Service Bulletin anzeigen"));
            gotoDetail.setCursor(DWCursor.HAND);
            // A mouse release on the book icon opens the detail dialog for this row.
            gotoDetail.addEventListener(new GuiEventListener("mouseReleasedEvent") {
                @Override
                public void fire(GuiEvent event) {
                    openDetail(row);
                }
            });
            row.addCell(GuiTable.wrapControl(gotoDetail),
                        SortTextProvider.EMPTY);
        }
        if (showType) {
            // A bulletin without references gets an empty text cell so the occurrence column still
            // has a cell.
            if (bulletin.getReferences() != null) {
                GuiPanel partsPanel = new GuiPanel(new LayoutGridBag());
                partsPanel.setBackgroundColor(FrameworkColors.CELL_BACKGROUND.getColor());
                GuiImage partsLink = null;
                // Both collections are filled only with references that NoteNavigation reports it
                // can navigate to for this project and viewer context; the click listener below
                // captures relatedParts.
                final List<ProjectReference> relatedParts = new ArrayList<ProjectReference>();
                final Set<String> relatedTypes = new HashSet<String>();
                for (ProjectReference reference : bulletin.getReferences()) {
                    if (NoteNavigation.canNavigate(getProject(), getViewerContext(), reference, this)) {
                        relatedParts.add(reference);
                        // A new icon is built for each navigable reference and only the last one
                        // is kept; a non-null partsLink after the loop just means at least one
                        // reference was navigable.
                        partsLink = new GuiImage(KnowledgeManagerPlugin.partsListLinkIcon.getImage());
                        partsLink.setCursor(DWCursor.HAND);
                        relatedTypes.add(reference.getType());
                    }
                }
                // No navigable reference: the full list shows a disabled link icon, while the
                // single layout returns here, so that occurrence gets no row at all.
                if (partsLink == null) {
                    if (!showDate) {
                        return;
                    }
                    partsLink = new GuiImage(KnowledgeManagerPlugin.partsListLinkDisabledIcon.getImage());
                }
                // Places the link icon in the panel's first grid column without weight, anchored
                // west, so the text label next to it takes the spare width.
                partsLink.setConstraints(new ConstraintsGridBag(0,
                                                                0,
                                                                1,
                                                                1,
                                                                0.0,
                                                                0.0,
                                                                "w",
                                                                "",
                                                                1,
                                                                2,
                                                                2,
                                                                2));
                partsPanel.addChild(partsLink);
                String noteText = "";
                // One navigable reference: its display text and type icon are shown. Example:
                // references to two parts lists of the same type give two entries in relatedParts
                // but one in relatedTypes, so the next branch shows the multiple text and that
                // type's icon; two different types leave the type cell empty.
                if (relatedParts.size() == 1) {
                    ProjectReference partsRelation = relatedParts.get(0);
                    noteText = NoteNavigation.getDisplayText(getProject(), getViewerContext(), partsRelation);
                    typeImage.setImage(NoteNavigation.getTypeImage(partsRelation.getType()));
                } else if (relatedParts.size() > 1) {
                    noteText = "!!Mehrere Vorkommen gefunden...";
                    partsLink.setImage(KnowledgeManagerPlugin.partsListLinksIcon.getImage());
                    if (relatedTypes.size() == 1) {
                        typeImage.setImage(NoteNavigation.getTypeImage(relatedTypes.iterator().next()));
                    }
                } else if (bulletin.getReferences().length == 1) {
                    typeImage.setImage(NoteNavigation.getTypeImage(bulletin.getReferences()[0].getType()));
                }
                // One target navigates straight to it; several open a new single-layout form
                // listing each occurrence; with none the click does nothing.
                partsLink.addEventListener(new GuiEventListener("mouseReleasedEvent") {
                    @Override
                    public void fire(GuiEvent event) {
                        if (relatedParts.size() == 1) {
                            NoteNavigation.navigate(getProject(), relatedParts.get(0), ServiceBulletinForm.this);
                        } else if (relatedParts.size() > 1) {
                            showSingle(parentForm, bulletin);
                        }
                    }
                });
                // Takes grid column 1 with horizontal weight 1.0, so it fills the width left
                // beside the icon.
                GuiLabel infoLabel = new GuiLabel(noteText);
                infoLabel.setConstraints(new ConstraintsGridBag(1,
                                                                0,
                                                                1,
                                                                1,
                                                                1.0,
                                                                0.0,
                                                                "w",
                                                                "",
                                                                0,
                                                                0,
                                                                0,
                                                                0));
                partsPanel.addChild(infoLabel);
                row.addCell(partsPanel, SortTextProvider.EMPTY);
            } else row.addTextCell("");
        }
        // Only reached when no early return happened above, so each added row has all cells the
        // header expects.
        window.bulletinTable.addRow(row);
    }

    /**
     * Only hides the window; the closed event that resets the loader is not fired here.
     */
    private void onCloseClicked(GuiEvent event) {
        window.setVisible(false);
    }

    /**
     * Only used for rows built with showDate, since only they have the detail icon and dateLabel
     * and subjectLabel set.
     */
    private void openDetail(BulletinRow row) {
        ServiceBulletin selectedBulletin = row.bulletin;
        new ServiceBulletinDialog(getConnector(), this, selectedBulletin).show();
        // The font is set from the bulletin's read state after show() returns, so a bulletin still
        // unread stays bold and a read one turns plain.
        if (selectedBulletin.isRead()) {
            row.dateLabel.setFontStyle(DWFontStyle.PLAIN);
            row.subjectLabel.setFontStyle(DWFontStyle.PLAIN);
        } else {
            row.dateLabel.setFontStyle(DWFontStyle.BOLD);
            row.subjectLabel.setFontStyle(DWFontStyle.BOLD);
        }
    }

    private void onRowDoubleClick(GuiEvent event) {
        int selectedRow = window.bulletinTable.getSelectedRowIndex();
        // A negative index means no row is selected, so the double click is ignored.
        if (selectedRow >= 0) {
            BulletinRow row = (BulletinRow) window.bulletinTable.getRow(selectedRow);

            // The full list opens the detail dialog; the single layout navigates to the occurrence
            // stored in detailInfo when the row was built.
            if (showDate) openDetail(row);
            else {
                NoteNavigation.navigate(getProject(), row.detailInfo, this);
            }
        }
    }

    /**
     * Closing from the window frame only hides it, like the close button.
     */
    private void onWindowClosing(GuiEvent event) {
        window.setVisible(false);
    }

    /**
     * Builds the fixed control tree: the window's border layout holds mainPanel in the centre and
     * the close button panel in the south; mainPanel holds the table panel and, in its south, the
     * legend for the importance icon.
     */
    private class ServiceBulletinWindow extends GuiWindow {

        private ServiceBulletinWindow(TranslationHandler translation) {
            super();

            setTranslationHandler(translation);
            setScaleForResolution(true);
            // Starts hidden; the form's show() makes it visible.
            setVisible(false);
            addEventListener(new GuiEventListener("closingEvent") {
                @Override
                public void fire(GuiEvent event) {
                    onWindowClosing(event);
                }
            });
            // Default size before buildTable adjusts it: +100 width with showType, -200 width and
            // -100 height in the single layout.
            setWidth(600);
            setHeight(400);
            setTitle("!!Service Bulletin");
            setIcon(new FrameworkImage("imgPlugin_KnowledgeManager_serviceBulletinDialogIcon"));
            setLayout(new LayoutBorder());

            mainPanel = new GuiPanel();
            mainPanel.setName("panelMain");
            mainPanel.setGenerationDpi(96);
            mainPanel.setTranslationHandler(translation);
            mainPanel.setScaleForResolution(true);
            mainPanel.setMinimumWidth(10);
            mainPanel.setMinimumHeight(10);

            LayoutBorder mainPanelLayout = new LayoutBorder();
            mainPanel.setLayout(mainPanelLayout);

            tablePanel = new GuiPanel();
            tablePanel.setName("panelTableServiceBulletins");
            tablePanel.setGenerationDpi(96);
            tablePanel.setTranslationHandler(translation);
            tablePanel.setScaleForResolution(true);
            tablePanel.setMinimumWidth(10);
            tablePanel.setMinimumHeight(10);

            LayoutGridBag tablePanelLayout = new LayoutGridBag();
            tablePanel.setLayout(tablePanelLayout);

            // The table sits inside the scroll pane, which fills the grid bag table panel with
            // weight 100 in both directions.
            scrollpane = new GuiScrollPane();
            scrollpane.setName("scrollpane");
            scrollpane.setGenerationDpi(96);
            scrollpane.setTranslationHandler(translation);
            scrollpane.setScaleForResolution(true);
            scrollpane.setMinimumWidth(10);
            scrollpane.setMinimumHeight(10);

            bulletinTable = new GuiTable();
            bulletinTable.setName("tableServiceBulletin");
            bulletinTable.setGenerationDpi(96);
            bulletinTable.setTranslationHandler(translation);
            bulletinTable.setScaleForResolution(true);
            bulletinTable.setMinimumWidth(10);
            bulletinTable.setMinimumHeight(10);
            // Double clicks on the table go to onRowDoubleClick, which reads the selected row
            // index.
            bulletinTable.addEventListener(new GuiEventListener("mouseDoubleClickedEvent") {
                @Override
                public void fire(GuiEvent event) {
                    onRowDoubleClick(event);
                }
            });
            bulletinTable.setPageSplitMode(HtmlTablePageSplitMode.NO_SPLIT);
            bulletinTable.setSelectionMode(0);

            ConstraintsBorder bulletinTableConstraints = new ConstraintsBorder();
            bulletinTable.setConstraints(bulletinTableConstraints);

            scrollpane.addChild(bulletinTable);

            ConstraintsGridBag scrollpaneConstraints = new ConstraintsGridBag(0,
                                                                              0,
                                                                              1,
                                                                              1,
                                                                              100.0,
                                                                              100.0,
                                                                              "c",
                                                                              "b",
                                                                              8,
                                                                              8,
                                                                              6,
                                                                              8);
            scrollpane.setConstraints(scrollpaneConstraints);

            tablePanel.addChild(scrollpane);

            ConstraintsBorder tablePanelConstraints = new ConstraintsBorder();
            tablePanel.setConstraints(tablePanelConstraints);

            mainPanel.addChild(tablePanel);

            // Legend row explaining the importance icon; buildTable hides it in the single layout,
            // where that column is absent.
            explanationPanel = new GuiPanel();
            explanationPanel.setName("panelExplanation");
            explanationPanel.setGenerationDpi(96);
            explanationPanel.setTranslationHandler(translation);
            explanationPanel.setScaleForResolution(true);
            explanationPanel.setMinimumWidth(10);
            explanationPanel.setMinimumHeight(10);

            LayoutGridBag panelExplanationLayout = new LayoutGridBag();
            explanationPanel.setLayout(panelExplanationLayout);

            importantImage = new GuiImage();
            importantImage.setName("imageImportant");
            importantImage.setGenerationDpi(96);
            importantImage.setTranslationHandler(translation);
            importantImage.setScaleForResolution(true);
            importantImage.setMinimumWidth(10);
            importantImage.setMinimumHeight(10);
            importantImage.setImage(new FrameworkImage("imgPlugin_KnowledgeManager_important"));

            ConstraintsGridBag imageImportantConstraints = new ConstraintsGridBag(0,
                                                                                  0,
                                                                                  1,
                                                                                  1,
                                                                                  0.0,
                                                                                  0.0,
                                                                                  "c",
                                                                                  "n",
                                                                                  4,
                                                                                  16,
                                                                                  8,
                                                                                  4);
            importantImage.setConstraints(imageImportantConstraints);

            explanationPanel.addChild(importantImage);

            importantLabel = new GuiLabel();
            importantLabel.setName("labelImportant");
            importantLabel.setGenerationDpi(96);
            importantLabel.setTranslationHandler(translation);
            importantLabel.setScaleForResolution(true);
            importantLabel.setMinimumWidth(10);
            importantLabel.setMinimumHeight(10);
            importantLabel.setText("!!wichtige Information");

            ConstraintsGridBag labelImportantConstraints = new ConstraintsGridBag(2,
                                                                                  0,
                                                                                  1,
                                                                                  1,
                                                                                  0.0,
                                                                                  0.0,
                                                                                  "c",
                                                                                  "n",
                                                                                  4,
                                                                                  4,
                                                                                  8,
                                                                                  4);
            importantLabel.setConstraints(labelImportantConstraints);

            explanationPanel.addChild(importantLabel);

            // Empty label in grid column 5 with horizontal weight 100, so it takes the spare width
            // and the icon and text stay at the left.
            dummyLabel = new GuiLabel();
            dummyLabel.setName("labelDummy");
            dummyLabel.setGenerationDpi(96);
            dummyLabel.setTranslationHandler(translation);
            dummyLabel.setScaleForResolution(true);
            dummyLabel.setMinimumWidth(10);
            dummyLabel.setMinimumHeight(10);

            ConstraintsGridBag labelDummyConstraints = new ConstraintsGridBag(5,
                                                                              0,
                                                                              1,
                                                                              1,
                                                                              100.0,
                                                                              0.0,
                                                                              "e",
                                                                              "n",
                                                                              4,
                                                                              4,
                                                                              4,
                                                                              4);
            dummyLabel.setConstraints(labelDummyConstraints);

            explanationPanel.addChild(dummyLabel);

            ConstraintsBorder explanationPanelConstraints = new ConstraintsBorder();
            // Puts the legend below the table panel inside mainPanel.
            explanationPanelConstraints.setPosition("south");
            explanationPanel.setConstraints(explanationPanelConstraints);

            mainPanel.addChild(explanationPanel);

            ConstraintsBorder mainPanelConstraints = new ConstraintsBorder();
            mainPanel.setConstraints(mainPanelConstraints);

            addChild(mainPanel);

            buttonpanel = new GuiButtonPanel();
            buttonpanel.setName("buttonpanel");
            buttonpanel.setGenerationDpi(96);
            buttonpanel.setTranslationHandler(translation);
            buttonpanel.setScaleForResolution(true);
            buttonpanel.setMinimumWidth(10);
            buttonpanel.setMinimumHeight(10);
            buttonpanel.setDialogStyle(GuiButtonPanel.DialogStyle.CLOSE);
            // The close button hides the window through onCloseClicked.
            buttonpanel.addEventListener(new GuiEventListener("buttonCloseActionPerformedEvent") {
                @Override
                public void fire(GuiEvent event) {
                    onCloseClicked(event);
                }
            });

            ConstraintsBorder buttonpanelConstraints = new ConstraintsBorder();
            // Places the button panel at the bottom of the window, below mainPanel.
            buttonpanelConstraints.setPosition("south");
            buttonpanel.setConstraints(buttonpanelConstraints);

            addChild(buttonpanel);

        }

        /**
         * These controls are assigned in the constructor above; the outer form reads bulletinTable
         * and explanationPanel directly.
         */
        private GuiPanel mainPanel;
        private GuiPanel tablePanel;
        private GuiScrollPane scrollpane;
        private GuiTable bulletinTable;
        private GuiPanel explanationPanel;
        private GuiImage importantImage;
        private GuiLabel importantLabel;
        private GuiLabel dummyLabel;
        private GuiButtonPanel buttonpanel;
    }

    /**
     * Opens a new form for one bulletin with showType true and showDate false, so it lists one row
     * per navigable place that bulletin occurs.
     */
    public static void showSingle(AbstractForm parent, ServiceBulletin bulletin) {
        List<ServiceBulletin> list = new ArrayList<ServiceBulletin>();
        list.add(bulletin);
        // Passing a non-null list means the loader loads nothing itself, and buildTable reloads
        // this bulletin by id without blobs.
        ServiceBulletinForm form = new ServiceBulletinForm(parent.getConnector(), parent, list, true, false);
        form.show();
    }
}
