// Stand-in for the host's marker of an object that a web service sends as JSON.
package de.cyvelix.framework.modules.webservice.restful;

public interface RESTfulTransferObjectInterface {
}
