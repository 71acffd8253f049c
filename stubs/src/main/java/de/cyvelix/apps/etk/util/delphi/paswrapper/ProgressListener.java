// Stand-in for the host's progress listener of a long task (the host's progress window).
package de.cyvelix.apps.etk.util.delphi.paswrapper;

public interface ProgressListener {
    void setProgress(int position, int maximum, String text);

    boolean isCanceled();
}
