/*
 * Builds the titled display form, where each row pairs a label with a control bound to a property
 * of the display section.
 */
package fr.syvirio.rsconfig.tabs.parameters;

import fr.syvirio.rsconfig.Config;
import fr.syvirio.rsconfig.components.PropertyCheckbox;
import fr.syvirio.rsconfig.components.PropertySpinner;
import fr.syvirio.rsconfig.utility.FormUtility;

import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DisplayPanel extends JPanel {
	public DisplayPanel(Config config) {
		setBorder(BorderFactory.createTitledBorder("Affichage"));
		setLayout(new GridBagLayout());
		FormUtility form = new FormUtility();
		form.addLabel(new JLabel("R\u00e9solution"), this);
		// This single combo edits res_x, res_y, freq and bit_depth together, so the form has no
		// separate fields for them.
		form.addLastField(new DisplayCombo(config), this);
		form.addLabel(new JLabel("Plein ecran"), this);
		form.addLastField(new PropertyCheckbox(config.getProperty("display",
				"fullscreen")), this);
		form.addLabel(new JLabel("Sync. verticale"), this);
		form.addLastField(new PropertyCheckbox(config.getProperty("display",
				"vsync")), this);
		form.addLabel(new JLabel("Limite FPS"), this);
		// The FPS limit spinner is created with the values 30 and 100 along with its property.
		form.addLastField(new PropertySpinner(config.getProperty("display",
				"fps_limit"), 30, 100), this);
	}
}
