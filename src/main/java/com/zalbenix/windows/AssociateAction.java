/*
 * Swing action bound to one extension: when triggered it copies the dialog's icon and command
 * field texts into a new ComputedSettings, passes them to the owner's associateMorphon, then calls
 * collectValues.
 */
package com.zalbenix.windows;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.zalbenix.windows.WindowsAssociationFile.ComputedSettings;
import com.zalbenix.windows.WindowsAssociationFile.EditSettingsDialog;

class AssociateAction extends AbstractAction {

    private final String extension;
    private final EditSettingsDialog dialog;

    AssociateAction(EditSettingsDialog dialog, String extension) {
        this.dialog = dialog;
        this.extension = extension;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        ComputedSettings cs = new ComputedSettings();
        cs.iconKeyValue = dialog.newIconKeyValueF.getText();
        cs.commandKeyValue = dialog.newCommandKeyValueF.getText();
        dialog.owner.associateMorphon(extension, cs);
        // Refreshing after associateMorphon lets the dialog reflect the association just written.
        dialog.collectValues(extension);
    }

}
