/*
 * Shows one sub-tab per action category, listing each action as a label beside a key button. All
 * buttons come from a single KeyChooser, which is given the eventProvider component.
 */
package fr.syvirio.rsconfig.tabs;

import fr.syvirio.rsconfig.GameAction;
import fr.syvirio.rsconfig.GameActionCategory;
import fr.syvirio.rsconfig.tabs.keybinding.KeyChooser;
import fr.syvirio.rsconfig.utility.FormUtility;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class KeyBindingTab extends JTabbedPane {

	public KeyBindingTab(Component eventProvider,GameActionCategory... gats) {
		// The varargs constructor wraps the array as a list so both constructors share init.
		init(eventProvider, Arrays.asList(gats));
	}

	public KeyBindingTab(Component eventProvider,Collection<GameActionCategory> gats) {
		init(eventProvider, gats);
	}

	private void init(Component eventProvider, Collection<GameActionCategory> gats) {
		KeyChooser keyChooser = new KeyChooser(eventProvider);

		for (GameActionCategory gat : gats) {

			// Creating the panel is enough to add its tab, because its constructor registers its
			// own scroll pane here; tabs therefore follow the collection's iteration order.
			CategoryPanel cp = new CategoryPanel(gat.getName());

			for (GameAction ga : gat.getElements()) {
				Component button = keyChooser.createButton(ga);
				cp.addLine(new JLabel(ga.getLabel()), button);
			}
		}
	}

	/**
	 * Non-static inner class so its constructor can reach KeyBindingTab.this.addTab. The scroll
	 * pane views this panel itself, so rows added after the tab exists still show in it.
	 */
	private class CategoryPanel extends JPanel {
		public CategoryPanel(String name) {
			setLayout(new GridBagLayout());
			JScrollPane sp = new JScrollPane(this);
			sp.setPreferredSize(new Dimension(Integer.MAX_VALUE,0));
			KeyBindingTab.this.addTab(name, sp);
		}

		public void addLine(JLabel label, Component field) {
			FormUtility f = new FormUtility();
			f.addLabel(label, this);
			f.addLastField(field, this);
		}
	}
}
