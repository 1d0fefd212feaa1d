/*
 * Drives EditSettingsDialog against the current user's real registry: it fills the text fields,
 * clicks buttons found by their text and delivers key events straight to the listeners. Nothing is
 * reset between tests, so the registry carries state from one test to the next.
 */
package com.zalbenix.windows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractButton;

import org.junit.Test;

import com.zalbenix.windows.WindowsAssociationFile.EditSettingsDialog;

public class WindowsAssociationFileTest {

    private final WindowsAssociationFile file = new WindowsAssociationFile();

    /**
     * Depth-first walk that clicks every button whose text matches; a button is itself a
     * Container, so non-matching buttons are searched as well.
     */
    private static void click(Container container, String text) {
        for (Component c : container.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                ((AbstractButton) c).doClick();
            } else if (c instanceof Container) {
                click((Container) c, text);
            }
        }
    }

    /**
     * Returns the dialog so a test can check the labels after the Associate action.
     */
    private EditSettingsDialog associate(String extension, String icon, String command) {
        EditSettingsDialog dialog = new EditSettingsDialog(file, extension);
        dialog.newIconKeyValueF.setText(icon);
        dialog.newCommandKeyValueF.setText(command);
        click(dialog, "Associate");
        return dialog;
    }

    @Test
    public void associateShowsEachExtensionsIconAndCommand() {
        // The quoted command checks that inner double quotes survive the round trip through reg
        // and query.
        associate("xml", "xml.ico", "\"C:\\app.exe\" \"%1\"");
        EditSettingsDialog png = associate("png", "png.ico", "view.exe %1");
        assertEquals("png.ico", png.iconKeyValueL.getText());
        assertEquals("view.exe %1", png.commandKeyValueL.getText());
        // A fresh dialog reads xml back from the registry, showing that png's association left it
        // intact.
        EditSettingsDialog xml = new EditSettingsDialog(file, "xml");
        assertEquals("xml.ico", xml.iconKeyValueL.getText());
        assertEquals("\"C:\\app.exe\" \"%1\"", xml.commandKeyValueL.getText());
    }

    @Test
    public void removeLeavesNothingToReadBack() {
        EditSettingsDialog dialog = associate("csv", "csv.ico", "app.exe %1");
        click(dialog, "Remove");
        // Null label text shows that computeSettings found no extension key after removal.
        assertNull(dialog.iconKeyValueL.getText());
        assertNull(dialog.commandKeyValueL.getText());
    }

    @Test
    public void closeDisposesAndAppliesNothingTyped() {
        EditSettingsDialog dialog = new EditSettingsDialog(file, "log");
        dialog.newIconKeyValueF.setText("log.ico");
        dialog.newCommandKeyValueF.setText("app.exe %1");
        click(dialog, "Close");
        assertFalse(dialog.isDisplayable());
        // The typed values were never written, so the extension still has no icon.
        assertNull(file.computeSettings("log").iconKeyValue);
    }

    @Test
    public void escapeClosesAndOtherKeysDoNot() {
        EditSettingsDialog dialog = new EditSettingsDialog(file, "txt");
        press(dialog, KeyEvent.VK_A);
        assertTrue(dialog.isDisplayable());
        press(dialog, KeyEvent.VK_ESCAPE);
        assertFalse(dialog.isDisplayable());
    }

    private static void press(EditSettingsDialog dialog, int keyCode) {
        // Builds a KEY_PRESSED event on the command field and calls each of its listeners
        // directly, bypassing the event queue.
        KeyEvent event = new KeyEvent(dialog.newCommandKeyValueF, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener listener : dialog.newCommandKeyValueF.getKeyListeners()) {
            listener.keyPressed(event);
        }
    }
}
