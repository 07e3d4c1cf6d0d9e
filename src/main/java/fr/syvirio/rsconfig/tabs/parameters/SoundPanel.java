/*
 * Builds the titled volume form with two sliders, one for sound effects and one for music, each
 * bound to a property of the sound section.
 */
package fr.syvirio.rsconfig.tabs.parameters;

import fr.syvirio.rsconfig.Config;
import fr.syvirio.rsconfig.components.PropertySlider;
import fr.syvirio.rsconfig.utility.FormUtility;

import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SoundPanel extends JPanel {
	public SoundPanel(Config config) {
		setBorder(BorderFactory.createTitledBorder("Volume"));
		setLayout(new GridBagLayout());
		FormUtility form = new FormUtility();
		form.addLabel(new JLabel("son"), this);
		// Both sliders are created with the same 0 and 100 values, so the two volumes share one
		// scale.
		form.addLastField(new PropertySlider(config.getProperty("sound",
				"sound_vol"), 0, 100), this);
		form.addLabel(new JLabel("musique"), this);
		form.addLastField(new PropertySlider(config.getProperty("sound",
				"music_vol"), 0, 100), this);

	}
}
