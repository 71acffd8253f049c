// Stand-in for the host's result of a substitution calculation (the stand-in's projects hold no
// substitution data, so it stays empty).
package de.cyvelix.apps.etk.base.project.substitution;

public class SubstitutionResult {
}
