// Stand-in for the host's information on the database record a form shows (none in the stand-in's forms).
package de.cyvelix.framework.modules.db;

public class DBDataInfo {
}
