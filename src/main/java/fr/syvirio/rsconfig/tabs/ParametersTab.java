/*
 * Stacks the display, sound and network panels top to bottom, all built on the same Config.
 */
package fr.syvirio.rsconfig.tabs;

import fr.syvirio.rsconfig.Config;
import fr.syvirio.rsconfig.tabs.parameters.DisplayPanel;
import fr.syvirio.rsconfig.tabs.parameters.NetworkPanel;
import fr.syvirio.rsconfig.tabs.parameters.SoundPanel;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class ParametersTab extends JPanel {

	public ParametersTab(Config c) {

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(new DisplayPanel(c));
		add(new SoundPanel(c));
		add(new NetworkPanel(c));
	}
}
