/*
 * Tests the capture dialog that a binding button of KeyBindingTab opens. The button click is
 * queued on the event thread, while the test thread finds the dialog by its title and sends it key
 * and mouse events. One test checks that Escape is shown but OK refuses it, and that X is then
 * accepted and set on both the button and the move_fw action. The other checks that a mouse button
 * another action already uses asks for confirmation first, and that only a yes rebinds.
 */
package fr.syvirio.rsconfig.tabs;

import static fr.syvirio.rsconfig.SwingTestUtil.action;
import static fr.syvirio.rsconfig.SwingTestUtil.answer;
import static fr.syvirio.rsconfig.SwingTestUtil.button;
import static fr.syvirio.rsconfig.SwingTestUtil.findAll;
import static fr.syvirio.rsconfig.SwingTestUtil.onEdt;
import static fr.syvirio.rsconfig.SwingTestUtil.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.syvirio.rsconfig.Config;
import fr.syvirio.rsconfig.utility.StringUtility;
import fr.syvirio.rsconfig.volatil.ActionKey;

import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KeyBindingTabTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Config config;
	private KeyBindingTab tab;

	@Before
	public void open() {
		config = new Config(new File(folder.getRoot(), "config.ini").getPath());
		tab = new KeyBindingTab(new JPanel(), config.getActionCategories());
	}

	private static JDialog capture(final AbstractButton button) throws InterruptedException {
		// Queued rather than run here, so the test thread stays free to find the dialog and act on
		// it.
		SwingUtilities.invokeLater(button::doClick);
		return waitForDialog("Appuyez une touche");
	}

	/**
	 * Posts the key as the keyboard does, so it goes to whatever holds the dialog's focus.
	 */
	private static void press(final JDialog dialog, final int code, final char typed) throws Exception {
		// Polls until focus has settled inside the dialog before posting.
		while (dialog.getFocusOwner() == null) {
			Thread.sleep(50);
		}
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new KeyEvent(dialog, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), 0, code, typed, KeyEvent.KEY_LOCATION_STANDARD));
		// The queue runs in order, so once this empty task has run the posted key has been handled
		// and the label can be checked.
		onEdt(() -> { });
	}

	/**
	 * Presses and releases the left mouse button on it.
	 */
	private static void click(final AbstractButton button) throws Exception {
		for (final int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
			// Each event is dispatched and awaited on the event thread, the press before the
			// release.
			onEdt(() -> button.dispatchEvent(new MouseEvent(button, id, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
		}
	}

	private static String labels(final Container container) {
		final List<String> texts = new ArrayList<String>();
		// Gathers the text of every label in tree order, so an extra or changed label alters the
		// string compared.
		for (final JLabel label : findAll(container, JLabel.class)) {
			texts.add(label.getText());
		}
		return StringUtility.implode("|", texts);
	}

	@Test(timeout = 30000)
	public void keyPressRebindsButEscapeIsRefused() throws Exception {
		final AbstractButton forward = button(tab, "Z");
		final JDialog dialog = capture(forward);
		final Container pane = dialog.getContentPane();

		// Escape is shown as the selection, yet OK leaves the dialog open.
		press(dialog, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED);
		assertEquals("Selection : Escape", labels(pane));
		click(button(pane, "OK"));
		assertTrue(dialog.isShowing());

		// The click on OK leaves the focus where the keys are heard.
		press(dialog, KeyEvent.VK_X, 'x');
		assertEquals("Selection : X", labels(pane));
		// Clicked through onEdt, which waits, so the dialog has closed before the next check.
		onEdt(button(pane, "OK")::doClick);
		assertFalse(dialog.isShowing());
		assertEquals("X", forward.getText());
		// The new binding reaches the Config's action at once, not only the button text.
		assertEquals(new ActionKey(KeyEvent.VK_X, KeyEvent.KEY_LOCATION_STANDARD), action(config, "move_fw").getKey());
	}

	@Test(timeout = 30000)
	public void keyOfOtherActionsAsksFirst() throws Exception {
		final AbstractButton forward = button(tab, "Z");
		final JDialog dialog = capture(forward);
		final Container pane = dialog.getContentPane();
		// A right-button press on the content pane selects the mouse, shown as Clic 3.
		onEdt(() -> pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, 0,
				InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON3)));
		assertEquals("Selection : Clic 3", labels(pane));

		// Queued because the click opens the confirmation, which this thread must then answer.
		SwingUtilities.invokeLater(button(pane, "OK")::doClick);
		final JOptionPane question = answer("confirmation", JOptionPane.NO_OPTION);
		// The question must name Lunette, which already uses this button.
		assertTrue(labels(question).contains("Lunette"));
		// No keeps the capture dialog open and the old Z binding.
		assertTrue(dialog.isShowing());
		assertEquals("Z", forward.getText());

		SwingUtilities.invokeLater(button(pane, "OK")::doClick);
		// Yes takes the binding and closes the dialog.
		answer("confirmation", JOptionPane.YES_OPTION);
		assertFalse(dialog.isShowing());
		assertEquals("Clic 3", forward.getText());
	}
}
