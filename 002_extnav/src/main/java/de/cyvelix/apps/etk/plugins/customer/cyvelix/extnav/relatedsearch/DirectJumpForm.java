/*
 * Provides a direct-jump search form: the user types a number or identifier, and the search
 * button, which also takes Enter as the default button, looks up a matching KATALOG record. When
 * the record passes the level filter, its material number and version are stored in the form and
 * in the session. Two marker fields are then set so that getNavigationTarget reports a usable
 * target, and the search is started for the typed text. Editing the text clears the markers again.
 * initialize loads the level filter and label text from configuration and restores the last input
 * from the session.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch;

import de.cyvelix.apps.etk.base.extnav.ExtNavHelper;
import de.cyvelix.apps.etk.base.extnav.NavigationTarget;
import de.cyvelix.apps.etk.base.extnav.forms.common.AbstractExtNavSearchForm;
import de.cyvelix.apps.etk.base.extnav.forms.common.ExtNavStartParameters;
import de.cyvelix.apps.etk.base.forms.DataConnector;
import de.cyvelix.apps.etk.base.search.model.SearchStarter;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBSearchQuery;
import de.cyvelix.framework.modules.db.etkrecord.EtkRecord;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.GuiTextField;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.dialogs.messagedialog.GuiMessageDialog;
import de.cyvelix.framework.modules.gui.event.Event;
import de.cyvelix.framework.modules.gui.event.EventListener;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsBorder;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.framework.utils.EtkMultiSprache;
import de.cyvelix.util.StrUtils;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

public class DirectJumpForm extends AbstractExtNavSearchForm {
    protected DirectJumpPanel panel;
    /**
     * Non-empty markers mean the last search found a navigable record; every edit, every key press
     * other than Enter and every new search resets them to empty, and getNavigationTarget is built
     * from them.
     */
    private String navStateMatNr;
    private String navStateVer;
    /**
     * Material number and version of the last accepted KATALOG record, also restored from the
     * session in initialize if this form has not set them yet.
     */
    private String matNr;
    private String matVersion;
    /**
     * Accepted K_EBENE values; an empty list accepts every level.
     */
    private List<String> levelFilter;
    private EtkMultiSprache texts;

    public DirectJumpForm(DataConnector dataConnector) {
        super(dataConnector.getParentForm(), dataConnector);
        // The panel must exist before anything calls getControl, which returns it directly.
        createPanel(getTranslationHandler());
        initState();
    }

    @Override
    public void attachTo(AbstractGuiControl comp) {
        // A null parent is ignored; otherwise the panel fills the centre of the parent's border
        // layout.
        if (comp != null) {
            getControl().setConstraints(new ConstraintsBorder("center"));
            comp.addChild(getControl());
        }
    }

    @Override
    public AbstractGuiControl getControl() {
        return panel;
    }

    public void initState() {
        levelFilter = new ArrayList<>();
        texts = new EtkMultiSprache();
    }

    private void onSearchTextChanged(Event event) {
        // The search button is enabled only while the text field holds text, and the markers are
        // cleared so no stale target is reported for the changed text.
        panel.searchButton.setEnabled(!panel.textField.getText().isEmpty());
        navStateMatNr = "";
        navStateVer = "";
    }

    private void onKeyPressed(Event event) {
        // Enter is left for the default search button; every other key clears the state and the
        // results.
        if (event.getIntParameter("keyCode") != KeyEvent.VK_ENTER) {
            // Enter nicht gedrückt -> kein Modulsprung
            navStateMatNr = "";
            navStateVer = "";
            clearResults();
        }
    }

    public void onSearchClicked(Event event) {
        // Markers start empty so a failed lookup or a rejected level leaves no navigation target
        // from an earlier search.
        navStateMatNr = "";
        navStateVer = "";
        String matNrOrIdent = panel.textField.getText();
        String[] whereFieldNames = new String[]{ "K_VARI", "K_VER", "K_SACH", "K_SVER" };
        // The typed text is passed for both K_VARI and K_SACH, each paired with an empty version
        // value.
        String[] whereValues = new String[]{ matNrOrIdent, "", matNrOrIdent, "" };
        // in der Stückliste suchen
        EtkRecord result = getDb().getRecord("KATALOG",
                whereFieldNames, whereValues);
        // No matching record ends here with a message, and no search is started.
        if (result == null) {
            GuiMessageDialog.show("!!Baugruppe nicht gefunden!");
        } else {
            // Filter für Ebene anwenden
            int idx = levelFilter.indexOf(result.getField("K_EBENE").getAsString());
            // indexOf gives -1 when the level is not listed. Example: with a filter of 01 and 02,
            // a record on level 03 gives -1 with a non-empty list, so the markers stay empty and
            // the navigation message below is shown.
            if (levelFilter.isEmpty() || (idx > -1)) {
                matNr = result.getField("K_MATNR").getAsString();
                matVersion = result.getField("K_MVER").getAsString();

                Session session = Session.get();
                // The found numbers and the typed text go into the session so that initialize can
                // restore them for a later form.
                if (session != null) {
                    session.setAttribute("directModulJumpMatNr", matNr);
                    session.setAttribute("directModulJumpMatVer", matVersion);
                    session.setAttribute("directModulJumpTextEditField", matNrOrIdent);
                }
                // nur wenn gefunden aus der DB Suchergebnisse anzeigen.
                navStateMatNr = "$$"; // dummy, für die Navigation gar nicht von Bedeutung, für true
                navStateVer = "$$"; // dummy, für die Navigation gar nicht von Bedeutung, für true
            }
            // The markers are either both still empty from the reset above or both set, so this
            // branch follows the level filter's decision.
            if (!StrUtils.isEmpty(new String[]{ navStateMatNr, navStateVer})) {
                // The busy state is cleared in finally so that an exception from the search cannot
                // leave the window busy.
                GuiWindow.setBusy(true);
                try {
                    clearResults();
                    // Old results are cleared before the search is started for the typed text,
                    // with this form passed in.
                    SearchStarter.startSearch(matNrOrIdent, "", "", this);
                } finally {
                    GuiWindow.setBusy(false);
                }
            } else {
                GuiMessageDialog.show("!!Navigation zu Baugruppe nicht möglich!");
            }
        }
    }

    @Override
    public void initialize(ExtNavStartParameters startParameters, String[] aytmpIds) {
        // The level filter and the label text are read from the project and configuration each
        // time initialize runs, replacing the empty defaults from initState.
        levelFilter = ExtNavHelper.getLevelFilter(getProject());
        texts = getConfig().getMultiLangText("Plugin/SerialStart/General/DirectJump/SearchText");
        panel.label.setText(texts.getText(getProject().getViewerLanguage()));
        Session session = Session.get();
        if (session != null) {
            // The last typed text is restored whenever the session holds it.
            if (session.hasAttribute("directModulJumpTextEditField")) {
                panel.textField.setText(session.getAttribute("directModulJumpTextEditField").toString());
            }
            // Stored numbers are taken only when neither field is set in this form yet and both
            // session attributes exist, so a search done in this form is not overwritten.
            if ((matNr == null) && (matVersion == null)) {
                if (session.hasAttribute("directModulJumpMatNr") && session.hasAttribute("directModulJumpMatVer")) {
                    this.matNr = session.getAttribute("directModulJumpMatNr").toString();
                    this.matVersion = session.getAttribute("directModulJumpMatVer").toString();
                }
            }
        }
    }

    @Override
    public NavigationTarget getNavigationTarget() {
        // After a successful search both parts hold the marker value; otherwise both are empty.
        return new NavigationTarget(navStateMatNr, navStateVer);
    }

    @Override
    public DBSearchQuery getSearchQuery() {
        // The query is built from the current contents of the text field, not from the record
        // found by the last search.
        return ExtNavHelper.createSearchQuery(getProject(), panel.textField.getText(), "", false);
    }

    @Override
    public EtkMultiSprache getDisplayText(DBDataObjectAttributes assembly) {
        return ExtNavHelper.createDisplayText(getProject(), assembly);
    }

    /**
     * Protected, so a subclass can build a different panel; the panel is laid out for a design
     * resolution of 96 and scaled from there.
     */
    protected void createPanel(TranslationHandler translation) {
        panel = new DirectJumpPanel(translation);
        panel.setDesignResolution(96);
    }


    /**
     * Lays out the label, text field and search button side by side in the first grid row, with a
     * result panel below spanning the three columns.
     */
    private class DirectJumpPanel extends GuiPanel {

        private GuiLabel label;
        private GuiTextField textField;
        private GuiButton searchButton;
        private GuiPanel resultPanel;

        private DirectJumpPanel(TranslationHandler aTranslation) {

            setTranslationHandler(aTranslation);
            setScaleForResolution(true);
            LayoutGridBag panelLayout = new LayoutGridBag();
            panelLayout.setCentered(false);
            setLayout( panelLayout);

            label = new GuiLabel();
            label.setName("label_value");
            label.setDesignResolution(96);
            label.setTranslationHandler(aTranslation);
            label.setScaleForResolution(true);
            label.setMinimumWidth(10);
            label.setMinimumHeight(10);
            label.setText("!!Wert");
            ConstraintsGridBag layoutLabel = new ConstraintsGridBag(0, 0, 1, 1, 0.0, 0.0, "w", "n", 8, 6, 0, 4);
            label.setConstraints(layoutLabel);
            addChild(label);

            textField = new GuiTextField();
            textField.setName("textfield_Value");
            textField.setDesignResolution(96);
            textField.setTranslationHandler(aTranslation);
            textField.setScaleForResolution(true);
            textField.setMinimumWidth(200);
            textField.setMinimumHeight(10);
            textField.setMaximumWidth(600);
            // Key presses and text changes both clear the navigation markers; key presses other
            // than Enter also clear the results.
            textField.addEventListener(new EventListener("keyPressedEvent") {
                public void fire(Event event) {
                    onKeyPressed(event);
                }
            });
            textField.addEventListener(new EventListener("onChangeEvent") {
                public void fire(Event event) {
                    onSearchTextChanged(event);
                }
            });
            ConstraintsGridBag layoutTextField = new ConstraintsGridBag(1, 0, 1, 1, 0.0, 0.0, "w", "n", 8, 0, 0, 0);
            textField.setConstraints(layoutTextField);
            addChild(textField);

            searchButton = new GuiButton();
            searchButton.setName("button_Search");
            searchButton.setDesignResolution(96);
            searchButton.setTranslationHandler(aTranslation);
            searchButton.setScaleForResolution(true);
            searchButton.setMinimumWidth(100);
            searchButton.setMinimumHeight(10);
            searchButton.setFocusable(true);
            searchButton.setText("!!Suchen");
            // As the default button it receives Enter, which is why onKeyPressed leaves Enter
            // alone.
            searchButton.setDefaultButton(true);
            searchButton.addEventListener(new EventListener("actionPerformedEvent") {
                public void fire(Event event) {
                    onSearchClicked(event);
                }
            });
            ConstraintsGridBag layoutButton = new ConstraintsGridBag(2, 0, 1, 1, 0.0, 0.0, "e", "n", 8, 0, 0, 8);
            searchButton.setConstraints(layoutButton);
            addChild(searchButton);

            resultPanel = new GuiPanel();
            resultPanel.setName("panel_result");
            resultPanel.setDesignResolution(96);
            resultPanel.setTranslationHandler(aTranslation);
            resultPanel.setScaleForResolution(true);
            resultPanel.setMinimumWidth(10);
            resultPanel.setMinimumHeight(100);
            LayoutBorder resultPanelLayout = new LayoutBorder();
            resultPanel.setLayout(resultPanelLayout);

            // The weights of 100 let the result panel take the free space of the form, unlike the
            // three controls above it with weight 0.
            ConstraintsGridBag resultPanelConstraints = new ConstraintsGridBag(0, 4, 3, 1, 100.0, 100.0, "c", "b", 4, 0, 0, 0);
            resultPanel.setConstraints(resultPanelConstraints);
            addChild(resultPanel);
        }

    }
}
