/*
 * Opens the association editing dialog on the Swing event thread for the extension given as the
 * first argument.
 */
import javax.swing.SwingUtilities;

import com.zalbenix.windows.WindowsAssociationFile;

public class OpenDialog {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new WindowsAssociationFile.EditSettingsDialog(
                new WindowsAssociationFile(), args[0]).setVisible(true));
    }
}
