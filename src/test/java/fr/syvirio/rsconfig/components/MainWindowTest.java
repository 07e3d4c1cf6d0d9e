/*
 * Builds a MainWindow on the event thread and checks its title, the tab titles of its first tabbed
 * pane and of the nested KeyBindingTab, and that all four decision buttons exist. The window is
 * disposed even when an assertion fails.
 */
package fr.syvirio.rsconfig.components;

import static fr.syvirio.rsconfig.SwingTestUtil.button;
import static fr.syvirio.rsconfig.SwingTestUtil.findAll;
import static fr.syvirio.rsconfig.SwingTestUtil.onEdt;
import static org.junit.Assert.assertEquals;

import fr.syvirio.rsconfig.tabs.KeyBindingTab;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTabbedPane;

import org.junit.Test;

public class MainWindowTest {

	@Test
	public void windowHasItsTabsAndButtons() throws Exception {
		final AtomicReference<MainWindow> window = new AtomicReference<MainWindow>();
		// The window is made on the event thread; the AtomicReference carries it out of the lambda
		// to the test thread.
		onEdt(() -> window.set(new MainWindow()));
		final MainWindow w = window.get();
		try {
			assertEquals("Utilitaire de configuration SyviRio", w.getTitle());
			final JTabbedPane tabs = findAll(w.getContentPane(), JTabbedPane.class).get(0);
			assertEquals("[Paramètres, Preferences, Touches]", titles(tabs));
			assertEquals("[Mouvements, Armes, Autres]",
					titles(findAll(w.getContentPane(), KeyBindingTab.class).get(0)));
			for (final String text : new String[] { "OK", "Appliquer", "Reinitialiser", "Annuler" }) {
				button(w.getContentPane(), text);
			}
		} finally {
			onEdt(w::dispose);
		}
	}

	/**
	 * Gives the titles in tab order as "[A, B]", so a missing, extra or reordered tab changes the
	 * string compared.
	 */
	private static String titles(final JTabbedPane tabs) {
		final String[] titles = new String[tabs.getTabCount()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = tabs.getTitleAt(i);
		}
		return Arrays.toString(titles);
	}
}
