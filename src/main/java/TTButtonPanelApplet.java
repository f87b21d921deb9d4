import hp.tt.core.TTButtonPanel;
import hp.tt.core.TTSelector;
import hp.tt.core.TTSelectorApplet;

import java.awt.Color;
import java.awt.Insets;

/**
 * Applet to incorporate a hp.tt.core.TTButtonPanel
 */
public class TTButtonPanelApplet extends TTSelectorApplet {

	/**
	 * Return insets that the applet should use
	 * @see java.awt.Component#insets
	 * @see java.awt.Component#getInsets
	 */
	public Insets getInsets() {
		return(new Insets(4,4,4,4));
	}

	/**
	 * Create a new TTButtonPanel
	 */
	protected TTSelector createNewControl() {
		return(new TTButtonPanel(this));
	}

	/**
	 * Applet initialization
	 */
	public void init() {

		// Get parameters
		setBackground(getColorParam("cBackground",Color.lightGray));

		super.init();	

		// Set up
		((TTButtonPanel)m_sel).setColumnCount(getDecParam("nColumns",2));

		// Add items from PARAMs
		addItems();
	}	
}
