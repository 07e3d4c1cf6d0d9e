/*
 * Tests PreferenciesTab on the gameplay properties: the crosshair index wraps both ways, the size
 * combo and the other widgets write their values, and the crosshair preview paints. The preview is
 * found as the JPanel whose preferred size is 350 by 150, given that size and painted into an
 * image. A child JVM run in an empty folder checks that the tab can still be built and painted
 * when the crosshair sheet is absent.
 */
package fr.syvirio.rsconfig.tabs;

import static fr.syvirio.rsconfig.SwingTestUtil.button;
import static fr.syvirio.rsconfig.SwingTestUtil.findAll;
import static org.junit.Assert.assertEquals;

import fr.syvirio.rsconfig.Config;
import fr.syvirio.rsconfig.components.PropertyCheckbox;
import fr.syvirio.rsconfig.components.PropertySlider;
import fr.syvirio.rsconfig.volatil.Value;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PreferenciesTabTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Config config;
	private PreferenciesTab tab;

	@Before
	public void open() {
		config = new Config(new File(folder.getRoot(), "config.ini").getPath());
		tab = new PreferenciesTab(config);
	}

	private Object value(final String name) {
		return config.getProperty("gameplay", name).getValue().getObject();
	}

	@Test
	public void crosshairWrapsAndSizes() {
		// From 15, > goes to 0 and < goes back to 15, so 15 is the last index before the wrap.
		config.getProperty("gameplay", "cross").setValue(new Value(15));
		button(tab, ">").doClick();
		assertEquals(0, value("cross"));
		button(tab, "<").doClick();
		assertEquals(15, value("cross"));
		// The third item of the first combo stores cross_size 2.
		findAll(tab, JComboBox.class).get(0).setSelectedIndex(2);
		assertEquals(2, value("cross_size"));

		// The sheet's pure blue is transparent: the preview's white shows through.
		assertEquals(Color.WHITE.getRGB(), paintPreview(tab).getRGB(175, 75));
	}

	@Test(timeout = 30000)
	public void opensInAFolderWithoutTheCrosshairSheet() throws Exception {
		final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), PreferenciesTabTest.class.getName())
				.directory(folder.getRoot()).inheritIO().start();
		// An exception while building or painting would escape main and end the child with a
		// non-zero code.
		assertEquals(0, p.waitFor());
	}

	/**
	 * Run by opensInAFolderWithoutTheCrosshairSheet, in a folder that has no data/images.
	 */
	public static void main(final String[] args) {
		paintPreview(new PreferenciesTab(new Config("config.ini")));
		System.exit(0);
	}

	private static BufferedImage paintPreview(final Container tab) {
		for (final JPanel panel : findAll(tab, JPanel.class)) {
			if (panel.getPreferredSize().equals(new Dimension(350, 150))) {
				// The panel is not in a shown window, so it gets bounds before painting or it
				// would have no size to draw in.
				panel.setBounds(0, 0, 350, 150);
				final BufferedImage image = new BufferedImage(350, 150, BufferedImage.TYPE_INT_RGB);
				panel.paint(image.getGraphics());
				return image;
			}
		}
		throw new AssertionError("no preview");
	}

	@Test
	public void gameplayWidgetsWriteTheirProperties() {
		// The second checkbox is zremains; one click making it false means its default is true.
		findAll(tab, PropertyCheckbox.class).get(1).doClick();
		assertEquals(false, value("zremains"));
		findAll(tab, PropertySlider.class).get(0).setValue(200);
		assertEquals(200, value("msens"));
	}
}
