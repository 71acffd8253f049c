// Stand-in for the host's part whose state the viewer's history keeps: it writes its state into a
// value and reads it back.
package de.cyvelix.framework.modules.gui.controls.viewer.state;

public interface StatePersistable {
    void writeValue(StateValue valueToWrite);

    void readValue(StateValue valueToRead);
}
