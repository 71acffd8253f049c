/*
 * Looks up a material number typed by the user in table MAT and shows the matching record in an
 * embedded related-info part list. When the material has substitutions, a substitution graph is
 * calculated and can appear below the details in a split pane. The constructor builds the layout
 * and then runs initForms, which creates the related-info forms and gives the part-list view the
 * partList object. start later fills that list from configuration and sets the label text.
 * onSearchClicked drives each lookup and calls arrangePanels to switch between the details-only
 * layout and the split layout, while the resize handlers keep the divider placed so the graph pane
 * keeps its preferred height.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch;

import de.cyvelix.apps.etk.base.config.partlist.DisplayFieldList;
import de.cyvelix.apps.etk.base.config.partlist.DisplayFieldLoader;
import de.cyvelix.apps.etk.base.extnav.forms.search.ExtNavForm;
import de.cyvelix.apps.etk.base.extnav.forms.search.ExtNavMainForm;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartId;
import de.cyvelix.apps.etk.base.project.substitution.SubstitutionCalculator;
import de.cyvelix.apps.etk.base.project.substitution.SubstitutionGraph;
import de.cyvelix.apps.etk.base.project.substitution.SubstitutionHelper;
import de.cyvelix.apps.etk.base.project.substitution.SubstitutionOptions;
import de.cyvelix.apps.etk.base.project.substitution.SubstitutionPart;
import de.cyvelix.apps.etk.base.project.substitution.SubstitutionResult;
import de.cyvelix.apps.etk.base.project.substitution.graph.SubstitutionGraphBuilder;
import de.cyvelix.apps.etk.base.project.substitution.graph.SubstitutionGraphPanel;
import de.cyvelix.apps.etk.base.relatedinfo.main.connector.RelatedInfoFormConnector;
import de.cyvelix.apps.etk.base.relatedinfo.main.forms.AbstractRelatedInfoMainForm;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.EtkRelatedInfoLocation;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoList;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoSettings;
import de.cyvelix.framework.modules.db.etkrecord.EtkRecord;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.GuiScrollPane;
import de.cyvelix.framework.modules.gui.controls.GuiSplitPane;
import de.cyvelix.framework.modules.gui.controls.GuiTextField;
import de.cyvelix.framework.modules.gui.dialogs.messagedialog.MessageDialog;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.event.GuiEventListener;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsBorder;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.framework.utils.EtkMultiSprache;

public class MaterialStatusSearch extends ExtNavForm {

    /**
     * Created in initForms and handed to relatedInfoView there, then filled by DisplayFieldLoader
     * in start.
     */
    protected DisplayFieldList partList;
    /**
     * Holds the main form created last; after initForms this is the substitution form, not the one
     * whose GUI sits in detailPanel.
     */
    protected AbstractRelatedInfoMainForm relatedInfoForm;
    /**
     * Part-list display of the common-info form; onSearchClicked gives it the record that was
     * looked up.
     */
    protected RelatedInfoPartList relatedInfoView;


    protected MaterialStatusLayout layout;

    public MaterialStatusSearch(AbstractForm iForm) {
        super(iForm.getConnector(), iForm);
        // The layout must exist before initForms, which adds a GUI to layout.detailPanel.
        buildLayout(getTranslationHandler());
        initForms();
    }

    @Override
    public void attachTo(AbstractGuiControl iContainer) {
        if (iContainer != null) {
            this.getView().setConstraints(new ConstraintsBorder("center"));
            iContainer.addChild(this.getView());
        }
    }

    @Override
    public AbstractGuiControl getView() {
        return layout;
    }


    public void initForms() {
        partList = new DisplayFieldList();
        String relatedInfoPath = "DATABASE/RelatedInfo/Stueckliste/CommonInfo";
        // First form: common info, with settings located EXTERNAL, one GeneralInfoRelatedInfo in a
        // part-list related-info list, and its GUI placed in the detail panel.
        RelatedInfoFormConnector commonInfoConnector = new RelatedInfoFormConnector(getConnector());
        registerChildConnector(commonInfoConnector);
        relatedInfoForm = getFormFactory().createRelatedInfoMainForm(commonInfoConnector, parentForm);
        RelatedInfoSettings model = new RelatedInfoSettings();
        model.setConfigKey(relatedInfoPath);
        model.setLocation(EtkRelatedInfoLocation.EXTERNAL);
        relatedInfoForm.setSettings(model);
        RelatedInfoList commonInfoList = new RelatedInfoList(EtkRelatedInfoLocation.PARTLIST);
        commonInfoList.add(new GeneralInfoRelatedInfo(relatedInfoPath));
        relatedInfoForm.setRelatedInfos(commonInfoList);
        layout.detailPanel.addChildGui(relatedInfoForm.getGui());
        // The cast assumes the active related info's display form is a RelatedInfoPartList; any
        // other type throws ClassCastException here.
        relatedInfoView = (RelatedInfoPartList)relatedInfoForm.getActiveRelatedInfo().getDisplayForm();
        relatedInfoView.setPartList(partList);

        // Second form: the substitution config path, its own registered connector, the same
        // settings object with its key switched to this path, and an empty related-info list.
        String substPath = "DATABASE/RelatedInfo/Stueckliste/Subst";
        RelatedInfoFormConnector substConnector = new RelatedInfoFormConnector(getConnector());
        registerChildConnector(substConnector);
        relatedInfoForm = getFormFactory().createRelatedInfoMainForm(substConnector, parentForm);
        model.setConfigKey(substPath);
        relatedInfoForm.setSettings(model);
        RelatedInfoList substInfoList = new RelatedInfoList(EtkRelatedInfoLocation.PARTLIST);
        relatedInfoForm.setRelatedInfos(substInfoList);
        // The form starts in the details-only layout.
        this.arrangePanels(false);

    }


    private void arrangePanels(boolean bShowSubst) {
        // The split layout puts the split pane in the center panel, with the detail panel as its
        // first child and the graph scroll pane as its second.
        if (bShowSubst) {
            // Mit Ablösungen: Detail-Panel und Ablösungen teilen sich das Splitpane
            layout.centerPanel.removeChild(layout.detailPanel);
            // Each child is removed before it is added, so repeated calls leave one instance of
            // each, in the required order.
            layout.centerPanel.removeChild(layout.splitPane);
            layout.centerPanel.addChild(layout.splitPane);
            layout.splitPane.removeChild(layout.detailPanel);
            layout.splitPane.addChild(layout.detailPanel);
            layout.splitPane.removeChild(layout.substScrollPane);
            layout.splitPane.addChild(layout.substScrollPane);
        } else {
            // Ohne Ablösungen füllt das Detail-Panel alles aus
            layout.splitPane.removeChild(layout.detailPanel);
            layout.centerPanel.removeChild(layout.splitPane);
            layout.centerPanel.removeChild(layout.detailPanel);

            // These grid-bag constraints use the same insets as the split pane (12, 8, 8, 8), so
            // the detail panel fills the same cell on its own.
            layout.detailPanel.setConstraints(new ConstraintsGridBag(0, 0, 1, 1, 1.0, 1.0, "c", "b", 12, 8, 8, 8));
            layout.centerPanel.addChild(layout.detailPanel);


        }
    }

    /**
     * Calculates the substitution graph for the material number currently in the text field and
     * shows it in the scroll pane.
     */
    private void loadSubstitutions() {
        SubstitutionOptions substOptions = new SubstitutionOptions();
        // The options come from the same Subst config path used for the second related-info form.
        substOptions.load(getConfig(), "DATABASE/RelatedInfo/Stueckliste/Subst");
        SubstitutionGraphBuilder graphBuilder = new SubstitutionGraphBuilder();
        SubstitutionResult result = new SubstitutionResult();
        SubstitutionGraph graph = new SubstitutionGraph();
        SubstitutionPart partId = new SubstitutionPart();
        partId.load(getProject(), new PartId(layout.valueField.getText(), ""));
        // The calculation fills graph and result, using the project's filter and database
        // language.
        SubstitutionCalculator.calculate(partId, graph, getProject(), getFilter(), getProject().getDbLanguage(), substOptions, graphBuilder, null, result);

        // Ergebnis anzeigen
        SubstitutionGraphPanel panel = new SubstitutionGraphPanel(null, g -> g.drawGraph(getProject(), graph, false));
        panel.setConstraints(new ConstraintsBorder("center"));
        // The previous graph is dropped before the new one is added.
        layout.substScrollPane.removeAllChildren();
        // Minimum and maximum height are both set to the graph height, so the pane stays exactly
        // that tall.
        layout.substScrollPane.setMinimumHeight(panel.getGraphHeight());
        layout.substScrollPane.setMaximumHeight(panel.getGraphHeight());
        layout.substScrollPane.addChild(panel);

    }

    /**
     * Handles a resize of the center panel; the split pane sits in it with grid-bag insets, so
     * these are subtracted as well.
     */
    private void resizeSplitPaneFromTop(GuiEvent event) {
        int heightValue = event.getIntParameter("newHeight");
        // The cast holds because the layout constructor gives the split pane ConstraintsGridBag
        // constraints, and nothing shown replaces them.
        ConstraintsGridBag splitPaneConstraints = (ConstraintsGridBag)layout.splitPane.getConstraints();
        // Example: a new height of 600, insets 12 and 8, a preferred pane height of 150 and a
        // divider of 5 give 600 - 12 - 8 - 150 - 5 = 425, which leaves the graph pane its
        // preferred height.
        heightValue = heightValue - splitPaneConstraints.getInsetsTop() - splitPaneConstraints.getInsetsBottom() - layout.substScrollPane.getPreferredHeight() - layout.splitPane.getDividerSize();
        layout.splitPane.setDividerPosition(heightValue);
    }

    private void resizeSplitPane(GuiEvent event) {
        // layout is assigned only after MaterialStatusLayout's constructor returns, so a resize
        // fired while it is being built would find it null.
        if (layout != null) {
            int heightValue = event.getIntParameter("newHeight");
            // No insets are subtracted here, because the height is the split pane's own.
            heightValue = heightValue - layout.substScrollPane.getPreferredHeight() - layout.splitPane.getDividerSize();
            layout.splitPane.setDividerPosition(heightValue);
        }
    }

    @Override
    public void start(ExtNavMainForm iForm, String[] args) {
        // Fills partList from the MatStatus sub-path of the config path and prepares it for the
        // viewer language.
        DisplayFieldLoader.load(getConfig(), getConfigPath() + "/MatStatus", partList);
        prepareDisplayFields(partList, getProject().getViewerLanguage());

        // The label text is configurable per language, with the default given here, and is shown
        // in the current language.
        EtkMultiSprache text = getConfig().getMultiLanguage("Plugin/SerialStart/General/MatStatus/SearchText", "!!Materialnummer");
        layout.valueLabel.setText(text.getText(getConfig().getCurrentLanguage()));

        // Registers this form as a child of the part-list view's connector form.
        relatedInfoView.getConnectorForm().addChildForm(this, false);
    }

    public void onSearchClicked(GuiEvent event) {
        // The visibility flag is read again on each click; it defaults to false.
        boolean bSubstVisible = getConfig().getBoolean("DATABASE/RelatedInfo/Stueckliste/Subst", "Visible", false);

        String materialNumber = layout.valueField.getText();
        // Looks up the MAT record whose M_MATNR equals the entered text.
        EtkRecord record = getDatabase().getRecord("MAT", new String[]{"M_MATNR"}, new String[]{materialNumber});
        if (record != null) {
            relatedInfoView.setRecord(record);
            // The split layout appears only when the flag is set, but the graph is calculated
            // whenever the material has substitutions.
            if (SubstitutionHelper.hasSubstitutions(getProject(), new PartId(materialNumber, ""))) {
                arrangePanels(bSubstVisible);
                loadSubstitutions();
            } else {
                arrangePanels(false);
            }
        } else {
            // For an unknown material the view is cleared, the layout collapses to details only,
            // and a message is shown.
            relatedInfoView.setRecord(null);
            arrangePanels(false);
            MessageDialog.show("!!Material nicht gefunden");
        }
    }

    private void onSearchTextChanged(GuiEvent event) {
        // The search button is enabled only for non-empty text; text made only of spaces still
        // counts as non-empty.
        layout.searchButton.setEnabled(!layout.valueField.getText().isEmpty());

    }


    protected void buildLayout(TranslationHandler translation) {
        layout = new MaterialStatusLayout(translation);
        layout.setScaleForResolution(96);
    }

    /**
     * Border-layout panel: a grid-bag row in the north with the value label, the text field (200
     * to 600 wide) and the search button; the center panel holds either the split pane or the
     * detail panel alone, as arrangePanels decides.
     */
    private class MaterialStatusLayout extends GuiPanel {

        private GuiPanel topPanel;
        private GuiLabel valueLabel;
        private GuiTextField valueField;
        private GuiButton searchButton;
        private GuiPanel centerPanel;
        private GuiSplitPane splitPane;
        private GuiPanel detailPanel;
        private GuiScrollPane substScrollPane;

        private MaterialStatusLayout(TranslationHandler translation) {
            setTranslationHandler(translation);
            setVisible(true);
            setLayout(new LayoutBorder());

            topPanel = new GuiPanel();
            topPanel.setName("panelTop");
            topPanel.setScaleForResolution(96);
            topPanel.setTranslationHandler(translation);
            topPanel.setVisible(true);
            topPanel.setMinimumWidth(10);
            topPanel.setMinimumHeight(10);
            LayoutGridBag topPanelLayout = new LayoutGridBag();
            topPanel.setLayout(topPanelLayout);

            valueLabel = new GuiLabel();
            valueLabel.setName("label_value");
            valueLabel.setScaleForResolution(96);
            valueLabel.setTranslationHandler(translation);
            valueLabel.setVisible(true);
            valueLabel.setMinimumWidth(10);
            valueLabel.setMinimumHeight(10);
            valueLabel.setText("!!Wert");
            ConstraintsGridBag valueLabelLayout = new ConstraintsGridBag(0, 0, 1, 1, 0.0, 0.0, "w", "n", 8, 6, 0, 0);
            valueLabel.setConstraints(valueLabelLayout);
            topPanel.addChild(valueLabel);

            valueField = new GuiTextField();
            valueField.setName("textfield_Value");
            valueField.setScaleForResolution(96);
            valueField.setTranslationHandler(translation);
            valueField.setVisible(true);
            valueField.setMinimumWidth(200);
            valueField.setMinimumHeight(10);
            valueField.setMaximumWidth(600);
            // Each text change updates whether the search button is enabled.
            valueField.addEventListener(new GuiEventListener("onChangeEvent") {
                @Override
                public void fire(GuiEvent event) {
                    onSearchTextChanged(event);
                }
            });
            ConstraintsGridBag valueFieldLayout = new ConstraintsGridBag(1, 0, 1, 1, 0.0, 0.0, "w", "n", 8, 4, 0, 0);
            valueField.setConstraints(valueFieldLayout);
            topPanel.addChild(valueField);

            searchButton = new GuiButton();
            searchButton.setName("button_Search");
            searchButton.setScaleForResolution(96);
            searchButton.setTranslationHandler(translation);
            searchButton.setVisible(true);
            searchButton.setMinimumWidth(100);
            searchButton.setMinimumHeight(10);
            searchButton.setMnemonicEnabled(true);
            searchButton.setText("!!Suchen");
            searchButton.setDefaultButton(true);
            // Clicks go to onSearchClicked.
            searchButton.addEventListener(new GuiEventListener("actionPerformedEvent") {
                @Override
                public void fire(GuiEvent event) {
                    onSearchClicked(event);
                }
            });
            ConstraintsGridBag searchButtonLayout = new ConstraintsGridBag(2, 0, 1, 1, 100.0, 0.0, "e", "n", 8, 0, 0, 8);
            searchButton.setConstraints(searchButtonLayout);
            topPanel.addChild(searchButton);

            ConstraintsBorder topPanelLayoutConstraints = new ConstraintsBorder();
            topPanelLayoutConstraints.setPosition("north");
            topPanel.setConstraints(topPanelLayoutConstraints);
            addChild(topPanel);

            centerPanel = new GuiPanel();
            centerPanel.setName("panelCenter");
            centerPanel.setScaleForResolution(96);
            centerPanel.setTranslationHandler(translation);
            centerPanel.setVisible(true);
            centerPanel.setMinimumWidth(10);
            centerPanel.setMinimumHeight(10);
            // A resize of the center panel moves the split divider; a resize of the split pane
            // itself does the same through resizeSplitPane.
            centerPanel.addEventListener(new GuiEventListener("onresizeEvent") {
                @Override
                public void fire(GuiEvent event) {
                    resizeSplitPaneFromTop(event);
                }
            });
            LayoutGridBag centerPanelLayout = new LayoutGridBag();
            centerPanel.setLayout(centerPanelLayout);

            splitPane = new GuiSplitPane();
            splitPane.setName("splitpane");
            splitPane.setScaleForResolution(96);
            splitPane.setTranslationHandler(translation);
            splitPane.setVisible(true);
            splitPane.setMinimumWidth(10);
            splitPane.setMinimumHeight(10);
            splitPane.addEventListener(new GuiEventListener("onresizeEvent") {
                @Override
                public void fire(GuiEvent event) {
                    resizeSplitPane(event);
                }
            });
            splitPane.setHorizontal(false);
            // The divider starts at 226 until the first resize event sets it.
            splitPane.setDividerPosition(226);

            detailPanel = new GuiPanel();
            detailPanel.setName("panelDetail");
            detailPanel.setScaleForResolution(96);
            detailPanel.setTranslationHandler(translation);
            detailPanel.setVisible(true);
            detailPanel.setMinimumWidth(10);
            detailPanel.setMinimumHeight(100);
            LayoutBorder detailPanelLayout = new LayoutBorder();
            detailPanel.setLayout(detailPanelLayout);
            ConstraintsBorder detailPanelLayoutConstraints = new ConstraintsBorder();
            detailPanel.setConstraints(detailPanelLayoutConstraints);
            splitPane.addChild(detailPanel);

            substScrollPane = new GuiScrollPane();
            substScrollPane.setName("scrollpane_subst");
            substScrollPane.setScaleForResolution(96);
            substScrollPane.setTranslationHandler(translation);
            substScrollPane.setVisible(true);
            substScrollPane.setMinimumWidth(10);
            substScrollPane.setMinimumHeight(10);
            splitPane.addChild(substScrollPane);
            // resizeSplitPaneFromTop subtracts the top and bottom insets of these constraints.
            ConstraintsGridBag splitPaneLayoutConstraints = new ConstraintsGridBag(0, 0, 1, 1, 100.0, 100.0, "c", "b", 12, 8, 8, 8);
            splitPane.setConstraints(splitPaneLayoutConstraints);
            centerPanel.addChild(splitPane);
            ConstraintsBorder centerPanelLayoutConstraints = new ConstraintsBorder();
            centerPanel.setConstraints(centerPanelLayoutConstraints);
            addChild(centerPanel);
        }
    }
}
