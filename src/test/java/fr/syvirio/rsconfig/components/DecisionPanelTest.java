/*
 * Clicks the DecisionPanel buttons on a Config backed by a file in a temporary folder. Appliquer
 * must write every section, so that a new Config read from that file gets back the keys and values
 * set. Reinitialiser must restore the defaults in the Config and in the widgets built on it
 * without creating the file. OK and Annuler end the process, so they are clicked in a child JVM
 * through main, and the file is checked once that JVM has exited.
 */
package fr.syvirio.rsconfig.components;

import static fr.syvirio.rsconfig.SwingTestUtil.action;
import static fr.syvirio.rsconfig.SwingTestUtil.button;
import static fr.syvirio.rsconfig.SwingTestUtil.findAll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.syvirio.rsconfig.Config;
import fr.syvirio.rsconfig.tabs.KeyBindingTab;
import fr.syvirio.rsconfig.tabs.ParametersTab;
import fr.syvirio.rsconfig.volatil.ActionKey;
import fr.syvirio.rsconfig.volatil.Value;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DecisionPanelTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File file() {
		return new File(folder.getRoot(), "config.ini");
	}

	@Test
	public void applyWritesWhatTheNextStartReads() throws Exception {
		final Config config = new Config(file().getPath());
		// A right-hand Ctrl, mouse button 2 and an unbound key (the no-argument constructor) cover
		// each kind of binding in the round trip through the file.
		action(config, "move_fw").setKey(new ActionKey(KeyEvent.VK_CONTROL, KeyEvent.KEY_LOCATION_RIGHT));
		action(config, "jump").setKey(new ActionKey(2));
		action(config, "run").setKey(new ActionKey());
		config.getProperty("sound", "sound_vol").setValue(new Value(40));
		config.getProperty("display", "vsync").setValue(new Value(true));
		config.getProperty("network", "server").setValue(new Value("myhost"));
		button(new DecisionPanel(config), "Appliquer").doClick();

		final String text = Files.readString(file().toPath());
		for (final String section : new String[] { "keys", "display", "gameplay", "sound", "network", "weapons" }) {
			assertTrue(section, text.contains("[" + section + "]"));
		}
		final Config next = new Config(file().getPath());
		assertEquals("Ctrl (droit)", action(next, "move_fw").getKey().getText());
		// crouch and fire were never changed, so their defaults must also have been written and
		// read back.
		assertEquals("Ctrl (gauche)", action(next, "crouch").getKey().getText());
		assertEquals(new ActionKey(KeyEvent.VK_CONTROL, KeyEvent.KEY_LOCATION_LEFT), action(next, "crouch").getKey());
		assertEquals(new ActionKey(2), action(next, "jump").getKey());
		assertEquals("Clic 1", action(next, "fire").getKey().getText());
		// The unbound key reads back as "?".
		assertEquals("?", action(next, "run").getKey().getText());
		assertEquals(40, next.getProperty("sound", "sound_vol").getValue().getObject());
		assertEquals(true, next.getProperty("display", "vsync").getValue().getObject());
		assertEquals("myhost", next.getProperty("network", "server").getValue().getObject());
	}

	@Test
	public void reinitialiserPutsBackTheDefaultsWithoutWriting() throws Exception {
		final Config config = new Config(file().getPath());
		final PropertyCheckbox fullscreen = findAll(new ParametersTab(config), PropertyCheckbox.class).get(0);
		// Built before the reset so the test can check that its buttons follow the reset.
		final KeyBindingTab keys = new KeyBindingTab(new JPanel(), config.getActionCategories());
		fullscreen.doClick();
		action(config, "move_fw").setKey(new ActionKey(KeyEvent.VK_X, KeyEvent.KEY_LOCATION_STANDARD));
		assertEquals(true, config.getProperty("display", "fullscreen").getValue().getObject());

		button(new DecisionPanel(config), "Reinitialiser").doClick();
		assertEquals(false, config.getProperty("display", "fullscreen").getValue().getObject());
		assertFalse(fullscreen.isSelected());
		assertEquals("Z", action(config, "move_fw").getKey().getText());
		// Throws AssertionError unless a button of the tab shows Z again.
		button(keys, "Z");
		// The reset changes memory only: the file still does not exist.
		assertFalse(file().exists());
	}

	@Test
	public void okWritesThenExitsAndAnnulerExitsWithoutWriting() throws Exception {
		// Annuler runs first, while the file is still absent, so OK is then the only click that
		// can have created it.
		assertEquals(0, clickInOwnProcess("Annuler"));
		assertFalse(file().exists());
		assertEquals(0, clickInOwnProcess("OK"));
		assertTrue(Files.readString(file().toPath()).contains("[keys]"));
	}

	private int clickInOwnProcess(final String buttonText) throws Exception {
		// The child runs this class's main with the same Java home and class path and shares the
		// console; its exit code is returned.
		final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), DecisionPanelTest.class.getName(), file().getPath(),
				buttonText).inheritIO().start();
		return p.waitFor();
	}

	/**
	 * Run by clickInOwnProcess: the buttons end the process themselves; 3 tells that they did not.
	 */
	public static void main(final String[] args) {
		button(new DecisionPanel(new Config(args[0])), args[1]).doClick();
		// Reached only when the click returned without ending the process, so the code 3 makes the
		// test's check for 0 fail.
		System.exit(3);
	}
}
