package fr.syvirio.rsconfig;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Finds the program's widgets and answers its modal dialogs from the test thread.
 */
public final class SwingTestUtil {

	public static <T extends Component> List<T> findAll(final Container root, final Class<T> type) {
		final List<T> found = new ArrayList<T>();
		for (final Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(findAll((Container) c, type));
			}
		}
		return found;
	}

	public static AbstractButton button(final Container root, final String text) {
		for (final AbstractButton b : findAll(root, AbstractButton.class)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}

	public static GameAction action(final Config config, final String name) {
		for (final GameActionCategory category : config.getActionCategories()) {
			for (final GameAction ga : category.getElements()) {
				if (ga.getName().equals(name)) {
					return ga;
				}
			}
		}
		throw new AssertionError("no action " + name);
	}

	/**
	 * Runs on the event thread and waits; a task queued after a closed dialog runs once the code
	 * that opened it has gone on.
	 */
	public static void onEdt(final Runnable task) throws Exception {
		SwingUtilities.invokeAndWait(task);
	}

	public static JDialog waitForDialog(final String title) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (final Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
					return (JDialog) w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog " + title);
	}

	/**
	 * Waits for the option dialog of that title and closes it with the option given.
	 */
	public static JOptionPane answer(final String title, final int option) throws Exception {
		final JOptionPane pane = findAll(waitForDialog(title).getContentPane(), JOptionPane.class).get(0);
		onEdt(() -> pane.setValue(option));
		onEdt(() -> { });
		return pane;
	}
}
