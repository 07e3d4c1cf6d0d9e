/*
 * Shows a preview of the crosshair picked from a 4x4 sprite sheet, and lets the user change which
 * one and how large, through the "gameplay" properties "cross" and "cross_size". The arrow buttons
 * step the cross index and write it to its property. The combo box writes the size index.
 * Listeners on both properties call updateCombo or updateImg, which pass the stored values to
 * ImageShower so it redraws the chosen cell scaled and centered. The ignoreComboChange flag stops
 * the combo's own programmatic selection from being written back to the size property.
 */
package fr.syvirio.rsconfig.tabs.preferencies;

import fr.syvirio.rsconfig.Config;
import fr.syvirio.rsconfig.Property;
import fr.syvirio.rsconfig.volatil.Value;
import fr.syvirio.rsconfig.volatil.ValueChangeListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.ColorModel;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class CrossChooser extends JPanel {
	private final Property crossProperty;
	private final Property sizeProperty;
	
	private final JButton previousButton;
	private final JButton nextButton;
	private final ImageShower imgShower;
	private final JComboBox<Item> sizeCombo;
	/**
	 * Starts true so combo selections are ignored until the constructor's final updateCombo has
	 * matched the combo to the stored size; updateCombo sets it again around each programmatic
	 * selection.
	 */
	private boolean ignoreComboChange = true;
	
	private static final int BTN_WIDTH = 100;
	private static final int BTN_HEIGHT = 25;
	
	// TODO can be static ? (de même pour les autres) Check faster way to do it
	private class imageTransp extends RGBImageFilter {
        public imageTransp() {
            // Lets the filter work on palette entries instead of every pixel, which is valid
            // because the result depends only on the colour, never on x or y.
            canFilterIndexColorModel=true;
        }
        public int filterRGB(int x, int y, int rgb) {
        	ColorModel cm = ColorModel.getRGBdefault();
        	int alpha = cm.getAlpha(rgb);
        	int rouge = cm.getRed(rgb);
        	int vert = cm.getGreen(rgb);
        	int bleu = cm.getBlue(rgb);
       
        	// Only pure blue (0,0,255) is changed: the returned int has a zero top alpha byte, so
        	// the pixel becomes fully transparent; every other pixel passes through unchanged.
        	if(rouge==0 && vert==0 && bleu==255){
        		alpha = 0;
        		return  (alpha | rouge | vert | bleu);
        	}
        	else
        		return rgb;
       
        	}
	}	
	
	@SuppressWarnings({ "unused", "serial" })
	private class ImageShower extends JPanel {
		// The sprite sheet read in the constructor; it stays null if reading the file failed.
		private Image lescroix;
		// Scale exponent taken from the combo id, 0 to 2.
		private int size;
		// Index of the crosshair cell in the sheet, 0 to 15.
		private int cross;
		private static final int WIDTH = 350;
		private static final int HEIGHT = 150;
		
		public ImageShower() {
			setBackground(Color.white);
			setBorder(BorderFactory.createLineBorder(Color.black));
			setPreferredSize(new Dimension(WIDTH,HEIGHT));
			setMinimumSize(new Dimension(WIDTH,HEIGHT));
			setMaximumSize(new Dimension(WIDTH,HEIGHT));
			try {
				lescroix = ImageIO.read(new File(Config.CROSSES_PATH));
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The transparency filter is applied only when the read succeeded.
			if (lescroix != null)
				lescroix = Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(lescroix.getSource(), new imageTransp()));
		}
		
		public void setCrossSize(int size) {
			this.size = size;
			repaint(); // TODO check this doesn't cause flicker
		}
		
		public void setCross(int cross) {
			this.cross = cross;
			repaint();
		}
		
		@Override
		public void paint(Graphics g) {
			super.paint(g); // TODO recommanded ? duplicate ?
			
			// TODO re-factorize all this
			
			int ssize = 32; // Size of one cross in source image
			// Each size step doubles the drawn size: 0 gives 32, 1 gives 64 and 2 gives 128
			// pixels, so the largest still fits the 150-pixel height.
			int dsize = ssize*(1<<size); // Size on screen
			
			// The sheet has four cells per row, so cross 6 is column 2, row 1, read from source x
			// 64..96 and y 32..64.
			int crossx = cross % 4;
			int crossy = cross / 4; // First is 0, second 1, etc..
			
			// The destination is centered in the 350x150 panel; at size 1 (64 px) x spans 143..207
			// and y spans 43..107.
			int dx1 = WIDTH/2-dsize/2;
			int dy1 = HEIGHT/2-dsize/2;
			int dx2 = WIDTH/2+dsize/2;
			int dy2 = HEIGHT/2+dsize/2;
			int sx1 = crossx*ssize;
			int sy1 = crossy*ssize;
			int sx2 = (crossx+1)*ssize;
			int sy2 = (crossy+1)*ssize;

			g.drawImage(lescroix, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null);
		}
	}
	
			
	private static class Item {
		private final String name;
		private final int id;
		
		public Item(String name, int id) {
			this.name = name;
			this.id = id;
		}
		
		public int getID() {
			return id;
		}
		
		@Override
		public String toString() {
			return name;
		}
	}
	
	public CrossChooser(final Config c){
		crossProperty = c.getProperty("gameplay","cross");
		sizeProperty = c.getProperty("gameplay","cross_size");
		
		// Creer tous les composants
		setBorder(BorderFactory.createTitledBorder("viseur"));
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		imgShower = new ImageShower();
		add(imgShower);
		
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p,BoxLayout.X_AXIS));
		previousButton = new JButton("<");
		nextButton = new JButton(">");
		previousButton.setMinimumSize(new Dimension(BTN_WIDTH,BTN_HEIGHT));
		nextButton.setMinimumSize(new Dimension(BTN_WIDTH,BTN_HEIGHT));
		previousButton.setPreferredSize(new Dimension(BTN_WIDTH,BTN_HEIGHT));
		nextButton.setPreferredSize(new Dimension(BTN_WIDTH,BTN_HEIGHT));
		previousButton.setMaximumSize(new Dimension(BTN_WIDTH,BTN_HEIGHT));
		nextButton.setMaximumSize(new Dimension(BTN_WIDTH,BTN_HEIGHT));
		
		p.add(previousButton);
		p.add(Box.createHorizontalGlue());
		p.add(nextButton);
		add(p);
		
		sizeCombo = new JComboBox<Item>();
		// Each item's id equals its combo index, so the stored size can be used directly as a
		// selection index.
		sizeCombo.addItem(new Item("petit",0));
		sizeCombo.addItem(new Item("moyen",1));
		sizeCombo.addItem(new Item("grand",2));
		add(sizeCombo);
		
		// Ajouter les listeners sur les composants
		previousButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				previousCross();
			}
		});
		
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				nextCross();
			}
		});

		sizeCombo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// A selection change also fires DESELECTED for the old item; only the SELECTED
				// event for the new item is acted on.
				if(e.getStateChange() == ItemEvent.SELECTED) {
					if(ignoreComboChange) return;
					int id = ((Item) e.getItem()).getID();
					sizeProperty.setValue(new Value(id));
					
				}
			}
		});
		
		sizeProperty.addValueChangeListener(new ValueChangeListener() {
			public void ValueChanged(Value v) {
				updateCombo();
			}
		});
		
		crossProperty.addValueChangeListener(new ValueChangeListener() {
			public void ValueChanged(Value v) {
				updateImg();
			}
		});
		
		// Update display
		updateCombo();
	}
	
	private void previousCross() {
		int crossv = (Integer) crossProperty.getValue().getObject();
		// Steps backwards with wraparound from 0 to 15, keeping the index inside the 16 cells of
		// the sheet.
		if(crossv == 0)
			crossv = 15;
		else
			crossv = crossv-1;
		crossProperty.setValue(new Value(crossv));
		updateImg();
	}
	
	private void nextCross() {
		int crossv = (Integer) crossProperty.getValue().getObject();
		// Steps forwards with wraparound, so 15 becomes 0.
		crossv = (crossv+1)%16;
		crossProperty.setValue(new Value(crossv));
		updateImg();
	}
	
	private void updateCombo() {
		ignoreComboChange = true;
		// The stored size must be a valid index (0, 1 or 2); a value past the last item makes
		// setSelectedIndex throw IllegalArgumentException.
		sizeCombo.setSelectedIndex((Integer)sizeProperty.getValue().getObject());
		ignoreComboChange = false;
		// Redraws so the preview matches the newly selected size.
		updateImg();
	}
	private void updateImg() {
		// Both values are read as Integer from the properties, and each setter triggers its own
		// repaint.
		imgShower.setCrossSize((Integer)sizeProperty.getValue().getObject());
		imgShower.setCross((Integer) crossProperty.getValue().getObject());
		
	}
}
