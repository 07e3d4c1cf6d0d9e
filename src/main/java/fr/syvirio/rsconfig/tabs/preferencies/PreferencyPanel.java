/*
 * Builds the "autres" preferences form in a GridBagLayout, with a label for each control bound to
 * a "gameplay" property: two checkboxes for zdirect and zremains, and a slider for msens.
 */
package fr.syvirio.rsconfig.tabs.preferencies;

import fr.syvirio.rsconfig.Config;
import fr.syvirio.rsconfig.components.PropertyCheckbox;
import fr.syvirio.rsconfig.components.PropertySlider;
import fr.syvirio.rsconfig.utility.FormUtility;

import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PreferencyPanel extends JPanel {
	public PreferencyPanel(Config c){
		setBorder(BorderFactory.createTitledBorder("autres"));
		setLayout(new GridBagLayout());
		
		FormUtility f = new FormUtility();
		
		f.addLabel(new JLabel("Zoom direct"),this);
		f.addLastField(new PropertyCheckbox(c.getProperty("gameplay", "zdirect")),this);
		
		f.addLabel(new JLabel("Zoom permanent"),this);
		f.addLastField(new PropertyCheckbox(c.getProperty("gameplay", "zremains")),this);
		
		f.addLabel(new JLabel("Sensibilité souris"),this);
		// The slider is limited to the range 0 to 240 for the mouse sensitivity value.
		f.addLastField(new PropertySlider(c.getProperty("gameplay","msens"),0,240),this);
	}
}
