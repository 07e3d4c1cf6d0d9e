/*
 * Builds the titled network form, where each row is a label followed by a field bound to one
 * property of the network section: the server name and two ports.
 */
package fr.syvirio.rsconfig.tabs.parameters;

import fr.syvirio.rsconfig.Config;
import fr.syvirio.rsconfig.components.PropertyNumTextfield;
import fr.syvirio.rsconfig.components.PropertyTextfield;
import fr.syvirio.rsconfig.utility.FormUtility;

import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NetworkPanel extends JPanel {
	public NetworkPanel(Config config) {
		setBorder(BorderFactory.createTitledBorder("R\u00e9seau"));
		setLayout(new GridBagLayout());
		FormUtility form = new FormUtility();
		form.addLabel(new JLabel("serveur"), this);
		form.addLastField(new PropertyTextfield(config.getProperty("network",
				"server")), this);
		form.addLabel(new JLabel("port RC"), this);
		// Both port rows use the numeric text field, while the server row uses a plain text field.
		form.addLastField(new PropertyNumTextfield(config.getProperty("network",
				"rc_port")), this);
		form.addLabel(new JLabel("port FC"), this);
		form.addLastField(new PropertyNumTextfield(config.getProperty("network",
				"fc_port")), this);
	}
}
