/*
 * Swing action holding one EditSettingsDialog and disposing it whenever the action fires, closing
 * the window and freeing its native resources.
 */
package com.zalbenix.windows;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.zalbenix.windows.WindowsAssociationFile.EditSettingsDialog;

class CloseButtonAction extends AbstractAction {
  private final EditSettingsDialog dialog;

  CloseButtonAction(EditSettingsDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent actionevent) {
    this.dialog.dispose();
  }
}
