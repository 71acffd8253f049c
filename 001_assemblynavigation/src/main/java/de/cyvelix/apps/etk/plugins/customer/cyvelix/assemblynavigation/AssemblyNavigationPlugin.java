/*
 * Adds navigation from a part list entry to target entries, driven by the entry's value in the
 * attribute named by the config key Plugin/AssemblyNavigation/SourceAttribute. Both entry points,
 * the part list icon and drawing hotspot links, pass that value and the current assembly path to
 * AssemblyNavigation.loadNavigationData, and an empty result suppresses the icon or link. Clicking
 * an icon recomputes the result and hands it to AssemblyNavigation.selectPartListEntry, while a
 * locked hotspot on a plugin link goes to navigateFromSelection. The remaining interface hooks are
 * empty or return false, null or an empty list.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.assemblynavigation;

import de.cyvelix.apps.etk.base.config.partlist.EtkEbenenDaten;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.mechanic.drawing.forms.AbstractDrawingForm;
import de.cyvelix.apps.etk.base.mechanic.drawing.forms.ViewerLinkFactory;
import de.cyvelix.apps.etk.base.mechanic.listview.forms.PartListIcon;
import de.cyvelix.apps.etk.base.mechanic.listview.forms.PartListIconAction;
import de.cyvelix.apps.etk.base.mechanic.listview.forms.PartListViewForm;
import de.cyvelix.apps.etk.base.mechanic.mainview.drawing.MechanicDrawingForm;
import de.cyvelix.apps.etk.base.mechanic.mainview.forms.AbstractMechanicForm;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.mechanic.AssemblyPath;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.base.project.mechanic.EtkHotspotLinkHelper;
import de.cyvelix.apps.etk.base.project.mechanic.PartsListIconOrder;
import de.cyvelix.apps.etk.base.project.mechanic.drawing.EtkDataHotspot;
import de.cyvelix.apps.etk.base.project.mechanic.drawing.ViewerHotspot;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.EtkRelatedInfoLocation;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoEntry;
import de.cyvelix.apps.etk.base.viewermain.forms.MainViewerForm;
import de.cyvelix.apps.etk.plugins.AbstractJavaViewerPlugin;
import de.cyvelix.apps.etk.plugins.interfaces.HotspotInterface;
import de.cyvelix.apps.etk.plugins.interfaces.PartListIconInterface;
import de.cyvelix.apps.etk.plugins.interfaces.RelatedInfoInterface;
import de.cyvelix.apps.etk.plugins.interfaces.ViewerLinkInterface;
import de.cyvelix.apps.etk.viewer.JavaViewer;
import de.cyvelix.framework.modules.gui.app.GuiApplication;
import de.cyvelix.framework.modules.gui.controls.misc.DWCursor;
import de.cyvelix.framework.modules.gui.controls.viewer.GuiViewerLink;
import de.cyvelix.framework.modules.gui.design.DesignImage;
import de.cyvelix.framework.modules.gui.dialogs.messagedialog.MessageDialog;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.util.sql.SQLUtils;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Plugin allowing to navigate from a part list entry to its target part list entries.
 * <p>
 * The navigation target is determined by the value of the configured source attribute of the part list entry.
 * </p><p>
 * For every part list entry with a valid navigation target a part list icon and an image hotspot is added.
 * </p>
 */
public class AssemblyNavigationPlugin extends AbstractJavaViewerPlugin implements AssemblyNavigationIcons, RelatedInfoInterface, PartListIconInterface, ViewerLinkInterface, HotspotInterface {

    @Override
    public String getInternalPluginName() {
        return "BaugruppensprungPlugin";
    }

    @Override
    public String getOfficialPluginName() {
        return "!!Baugruppensprung Plug-in";
    }

    @Override
    public String getPluginVersion() {
        return "1.0";
    }

    /**
     * Both variants are registered, although getListViewForms uses only one of them, depending on
     * responsive mode.
     */
    @Override
    public DesignImage[] getDesignIcons() {
        return new DesignImage[]{ navigationIcon, responsiveNavigationIcon };
    }

    @Override
    public String getRequiredInternalAppName() {
        return "javaviewer";
    }

    /**
     * Contributes no related-info entries and returns a new empty list on each call.
     */
    @Override
    public List<RelatedInfoEntry> getRelatedInfoEntries(EtkProject project, EtkRelatedInfoLocation relatedInfoLocation) {
        return new ArrayList<>();
    }

    /**
     * Resolves the target once only to decide whether to offer an icon; entries without targets
     * get an empty list and so no icon.
     */
    @Override
    public List<PartListIcon> getListViewForms(FormConnector objectForm, EtkDataPartListEntry partListEntry) {
        List<PartListIcon> result = new ArrayList<>();
        NavigationResult navigationResult = findNavigationTarget(partListEntry);
        if (navigationResult.getEntries().isEmpty()) {
            return result;
        }
        DesignImage icon;
        if (GuiApplication.getInstance().isResponsive()) {
            icon = responsiveNavigationIcon;
        } else {
            icon = navigationIcon;
        }
        // The click handler does not reuse the result computed above but calls
        // findNavigationTarget again for the clicked entry, so it uses the active form and
        // configuration at click time; a false return from selectPartListEntry shows a message
        // dialog.
        PartListIconAction iconAction = new PartListIconAction("Plugin/RelatedInfo/Navigation", icon.getImage()) {
            @Override
            public void onIconClick(EtkDataPartListEntry partListEntry, AssemblyPath assemblyPath) {
                NavigationResult navigationResult = findNavigationTarget(partListEntry);
                if (!AssemblyNavigation.selectPartListEntry(objectForm.getProject(), navigationResult)) {
                    MessageDialog.show(TranslationHandler.translate("!!Es wurde kein gültiges Sprungziel gefunden!"));
                }
            }
        };
        iconAction.setTooltip(TranslationHandler.translate("!!Baugruppennavigation"));
        iconAction.setCursor(DWCursor.HAND);
        iconAction.setIconType(PartsListIconOrder.PartsListIconType.ASSEMBLY_NAVIGATION);
        result.add(iconAction);
        return result;
    }

    /**
     * Returns null; this plugin builds its icon actions in getListViewForms.
     */
    @Override
    public PartListIconAction createListViewForm(FormConnector objectForm, EtkDataPartListEntry partListEntry) {
        return null;
    }


    /**
     * Returns false when there are no target entries, so selectPartListEntry is called only with a
     * non-empty result; otherwise its return value is the answer.
     */
    @Override
    public boolean hasNavigationTarget(EtkDataPartListEntry partListEntry) {
        NavigationResult navigationResult = findNavigationTarget(partListEntry);
        if (navigationResult.getEntries().isEmpty()) {
            return false;
        }
        return AssemblyNavigation.selectPartListEntry(getProject(), navigationResult);
    }

    /**
     * Helper method to load the current {@link NavigationResult} based on the viewer and the partListEntry.
     */
    private NavigationResult findNavigationTarget(EtkDataPartListEntry partListEntry) {
        // Each guard below returns an empty NavigationResult: no main form, an active form that is
        // not a mechanic form and so gives no assembly path, no configured source attribute, or an
        // entry lacking that attribute.
        MainViewerForm viewerForm = JavaViewer.getInstance().getMainWindow().getMainForm();
        if (viewerForm == null) {
            return new NavigationResult();
        }
        AbstractForm form = viewerForm.getActiveForm();
        if (!(form instanceof AbstractMechanicForm)) {
            return new NavigationResult();
        }
        // The configured name is normalized with SQLUtils.normalizeFieldName before lookup; an
        // unset key gives an empty name and thus an empty result.
        String sourceAttribute = SQLUtils.normalizeFieldName(getProject().getConfig().getString("Plugin/AssemblyNavigation/SourceAttribute", ""));
        if (sourceAttribute.isEmpty() || !partListEntry.attributeExists(sourceAttribute)) {
            return new NavigationResult();
        } else {
            // The active mechanic form's assembly path becomes the context passed along with the
            // entry's field value.
            AssemblyPath formContext = ((AbstractMechanicForm)form).getConnector().getAssemblyPath();
            String sourceValue = partListEntry.getFieldValue(sourceAttribute);
            return AssemblyNavigation.loadNavigationData(getProject(), sourceValue, formContext);
        }
    }

    @Override
    public String getHelpPage() {
        return null;
    }

    /**
     * Builds a link only for jump-type targets on a mechanic drawing form, and only when the
     * source attribute is configured and the hotspot link field for this hotspot kind, mark or
     * normal, is valid.
     */
    @Override
    public GuiViewerLink createViewerLink(AbstractDrawingForm form, String guid, String type, String linkTarget, String linkTargetType, Rectangle bounds, boolean isMarkHotspot, EtkEbenenDaten ebene, int page) {
        if (!isNavigationLinkType(linkTargetType)) {
            return null;
        }
        if (form instanceof MechanicDrawingForm) {
            MechanicDrawingForm mechanicForm = (MechanicDrawingForm)form;
            String sourceAttribute = SQLUtils.normalizeFieldName(form.getProject().getConfig().getString("Plugin/AssemblyNavigation/SourceAttribute", ""));
            if (sourceAttribute.isEmpty()) {
                return null; // no source attribute configured
            }
            EtkHotspotLinkHelper hotspotHelper = new EtkHotspotLinkHelper(form.getProject(), form.getEbeneName());
            String linkField = hotspotHelper.getLinkField(isMarkHotspot);
            if (!hotspotHelper.isLinkFieldValid(isMarkHotspot)) {
                return null;
            }

            // Scans the form's entries for one whose link value in the database language equals
            // the hotspot guid. A matching entry without navigation targets is skipped and the
            // scan continues, so a later entry with the same guid can still produce the link; if
            // none qualifies, null is returned.
            for (EtkDataPartListEntry partListEntry : mechanicForm.getPartListEntries()) {
                String linkGuid = hotspotHelper.getLinkValue(partListEntry, linkField, form.getProject().getDbLanguage());
                if (guid.equals(linkGuid)) {
                    // This value is stored on the created link, which drawLinkHotspot later hands
                    // to navigateFromSelection.
                    String value = partListEntry.getAttribute(sourceAttribute).getAsString();
                    NavigationResult navigationResult = AssemblyNavigation.loadNavigationData(form.getProject(), value, form.getAssemblyPath());
                    if (navigationResult.getEntries().isEmpty()) {
                        continue; // no target part list entries -> don't create link for this entry
                    }
                    // found the matching part list entry
                    // override the colors etc by the config values
                    EtkEbenenDaten clone = new EtkEbenenDaten();
                    // The overrides below are written to this new EtkEbenenDaten filled from
                    // ebene, not to the ebene passed in.
                    clone.assign(ebene);
                    // Slots 2 and 3 of the frame widths and colors come from the
                    // HotspotFrame/MarkHotspotFrame and HotspotColor/MarkHotspotColor keys, each
                    // defaulting to ebene's current value in that slot.
                    clone.getFrameWidths()[2] = getProject().getConfig().getValue("Plugin/AssemblyNavigation/HotspotFrame", ebene.getFrameWidths()[2]);
                    clone.getFrameWidths()[3] = getProject().getConfig().getValue("Plugin/AssemblyNavigation/MarkHotspotFrame", ebene.getFrameWidths()[3]);
                    clone.getColors()[2] = getProject().getConfig().getValue("Plugin/AssemblyNavigation/HotspotColor", ebene.getColors()[2]);
                    clone.getColors()[3] = getProject().getConfig().getValue("Plugin/AssemblyNavigation/MarkHotspotColor", ebene.getColors()[3]);

                    // The factory link gets a fixed title key and the styled copy, then is wrapped
                    // so getLinkTitle and drawLinkHotspot recognize it by type.
                    GuiViewerLink standardLink = ViewerLinkFactory.createLink(true, guid, type, "!!Baugruppennavigation", linkTargetType, linkTarget, bounds, clone);
                    return new AssemblyNavigationLink(standardLink, isMarkHotspot, page, value);
                }
            }
        }
        return null; // no matching entry
    }

    /**
     * Helper method to check whether or not the given linkTargetType is a link to the assembly navigation hotspot.
     */
    private boolean isNavigationLinkType(String linkTargetType) {
        // Ist das Linkziel ein Sprung?
        return linkTargetType.equals(GuiViewerLink.LinkType.JUMP.getTypeName());
    }

    @Override
    public void reset() {

    }

    @Override
    public boolean handleLinkList(List<GuiViewerLink> links, int page, boolean isMarkHotspot, int screenPageNr) {
        return false;
    }

    @Override
    public boolean handleLinkClick(GuiViewerLink link, int page, boolean isMarkHotspot, int screenPageNr) {
        return false;
    }

    /**
     * Only links created by this plugin get a translated title; any other link gets null.
     */
    @Override
    public String getLinkTitle(GuiViewerLink link, String linkTitle) {
        if (link instanceof AssemblyNavigationLink) {
            return TranslationHandler.translate("!!Baugruppennavigation");
        }
        return null;
    }

    @Override
    public void onZoomChanged(double zoomFactor) {

    }

    @Override
    public void onLayoutChanged(boolean widthChanged, boolean heightChanged) {

    }

    /**
     * Acts only on this plugin's links when locked is true, delegating to navigateFromSelection
     * and returning true; every other call returns false.
     */
    @Override
    public boolean drawLinkHotspot(PartListViewForm panel, GuiViewerLink link, List<ViewerHotspot> hotspots, boolean locked) {
        if ((link instanceof AssemblyNavigationLink) && locked) {
            AssemblyNavigation.navigateFromSelection(panel, (AssemblyNavigationLink)link);
            return true;
        }
        return false;
    }

    @Override
    public boolean handleHotspotClick(EtkHotspotLinkHelper.HotspotClickResult hotspotClickResult, List<EtkDataHotspot> etkDataHotspots) {
        return false;
    }

    @Override
    public boolean handleLinkNames(List<GuiViewerLink> links, List<String> linkNames) {
        return false;
    }


    @Override
    public String getRequiredAppVersion() {
        return "7.24.2.13";
    }


}
