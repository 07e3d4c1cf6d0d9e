/*
 * Checks that each widget of ParametersTab writes its own Config property as soon as it changes,
 * and that the display combo both writes the mode chosen and follows the stored values. Each test
 * starts from a new Config whose file does not exist and a new tab built on it. Widgets are found
 * by type in tree order, so the index picked decides which property is tested.
 */
package fr.syvirio.rsconfig.tabs;

import static fr.syvirio.rsconfig.SwingTestUtil.answer;
import static fr.syvirio.rsconfig.SwingTestUtil.findAll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import fr.syvirio.rsconfig.Config;
import fr.syvirio.rsconfig.components.PropertyCheckbox;
import fr.syvirio.rsconfig.components.PropertyNumTextfield;
import fr.syvirio.rsconfig.components.PropertySlider;
import fr.syvirio.rsconfig.components.PropertySpinner;
import fr.syvirio.rsconfig.components.PropertyTextfield;
import fr.syvirio.rsconfig.tabs.parameters.DisplayCombo;
import fr.syvirio.rsconfig.tabs.parameters.DisplayModeItem;
import fr.syvirio.rsconfig.volatil.Value;

import java.awt.DisplayMode;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ParametersTabTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Config config;
	private ParametersTab tab;

	@Before
	public void open() {
		config = new Config(new File(folder.getRoot(), "config.ini").getPath());
		tab = new ParametersTab(config);
	}

	private Object value(final String category, final String name) {
		return config.getProperty(category, name).getValue().getObject();
	}

	@Test
	public void displayWidgetsWriteTheirProperties() {
		final DisplayCombo combo = findAll(tab, DisplayCombo.class).get(0);
		// Multi bit depth and an unknown refresh rate: the assertions require these to be stored
		// as 32 bits and 60 Hz.
		final DisplayModeItem unknownRate = new DisplayModeItem(
				new DisplayMode(1031, 771, DisplayMode.BIT_DEPTH_MULTI, DisplayMode.REFRESH_RATE_UNKNOWN));
		combo.addItem(unknownRate);
		combo.setSelectedItem(unknownRate);
		assertEquals(1031, value("display", "res_x"));
		assertEquals(771, value("display", "res_y"));
		assertEquals(60, value("display", "freq"));
		assertEquals(32, value("display", "bit_depth"));

		// The stored values select the closest mode of that resolution and stay as they are.
		final DisplayModeItem at75 = new DisplayModeItem(new DisplayMode(1031, 771, 32, 75));
		combo.addItem(at75);
		combo.addItem(new DisplayModeItem(new DisplayMode(1031, 771, 32, 85)));
		// 78 Hz is nearer 75 than 85, so the 75 Hz item is selected, while freq keeps 78 instead
		// of being rewritten as 75.
		config.getProperty("display", "freq").setValue(new Value(78));
		assertSame(at75, combo.getSelectedItem());
		assertEquals(78, value("display", "freq"));

		findAll(tab, PropertyCheckbox.class).get(0).doClick();
		assertEquals(true, value("display", "fullscreen"));
		// The first spinner in tree order is bound to fps_limit.
		findAll(tab, PropertySpinner.class).get(0).setValue(90);
		assertEquals(90, value("display", "fps_limit"));
	}

	@Test
	public void soundSliderWritesItsVolume() {
		// Index 1 is the music volume; index 0 is the sound_vol slider that ConfigTest reads.
		findAll(tab, PropertySlider.class).get(1).setValue(35);
		assertEquals(35, value("sound", "music_vol"));
	}

	@Test(timeout = 30000)
	public void networkKeepsTextAndRefusesPortsBelowOne() throws Exception {
		final PropertyTextfield server = findAll(tab, PropertyTextfield.class).get(0);
		server.setText("myhost");
		// The action event commits the text, as Enter would.
		server.postActionEvent();
		assertEquals("myhost", value("network", "server"));

		final PropertyNumTextfield port = findAll(tab, PropertyNumTextfield.class).get(0);
		port.setText("2000");
		port.postActionEvent();
		assertEquals(2000, value("network", "rc_port"));
		// 0 is below the minimum of one and abc is not a number. Each must bring up an Erreur
		// dialog, after which the field shows 2000 again and the property keeps it.
		for (final String refused : new String[] { "0", "abc" }) {
			port.setText(refused);
			// Queued so this thread is free to answer the error dialog.
			SwingUtilities.invokeLater(port::postActionEvent);
			answer("Erreur", JOptionPane.OK_OPTION);
			assertEquals("2000", port.getText());
			assertEquals(2000, value("network", "rc_port"));
		}
	}
}
