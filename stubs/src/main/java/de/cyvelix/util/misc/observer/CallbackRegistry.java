// Stand-in for the host's owner of observer callbacks: a callback names the registry it belongs to.
package de.cyvelix.util.misc.observer;

public class CallbackRegistry {
}
