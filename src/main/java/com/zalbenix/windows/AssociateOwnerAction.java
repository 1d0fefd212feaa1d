/*
 * Swing action that reads the icon and command values typed into its EditSettingsDialog and hands
 * them, with the fixed extension, to the owner's associateMorphon.
 */
package com.zalbenix.windows;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.zalbenix.windows.WindowsAssociationFile.ComputedSettings;
import com.zalbenix.windows.WindowsAssociationFile.EditSettingsDialog;

class AssociateOwnerAction extends AbstractAction {
  private final String extension;
  private final EditSettingsDialog dialog;

  AssociateOwnerAction(EditSettingsDialog dialog, String extension) {
    this.dialog = dialog;
    this.extension = extension;
  }

  public void actionPerformed(ActionEvent actionevent) {
    ComputedSettings cs = new ComputedSettings();
    cs.iconKeyValue = this.dialog.newIconKeyValueF.getText();
    cs.commandKeyValue = this.dialog.newCommandKeyValueF.getText();
    this.dialog.owner.associateMorphon(this.extension, cs);
    // Collecting values only after the association call means the fields show the updated settings
    // rather than the old ones.
    this.dialog.collectValues(this.extension);
  }
}
