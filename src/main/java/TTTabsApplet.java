import hp.tt.core.TTSelector;
import hp.tt.core.TTSelectorApplet;
import hp.tt.core.TTTabs;

import java.awt.Color;
import java.awt.Insets;

/**
 * Applet to incorporate a hp.tt.core.TTTabs object
 */
public class TTTabsApplet extends TTSelectorApplet {

	/**
	 * Return insets that the applet should use
	 * @see java.awt.Component#insets
	 * @see java.awt.Component#getInsets
	 */
	public Insets getInsets() {
		return(new Insets(4,0,0,0));
	}

	/**
	 * Create a new TTTabs object
	 */
	protected TTSelector createNewControl() {
		return(new TTTabs(this));
	}

	/**
	 * Applet initialization
	 */
	public void init() {

		// Get parameters
		setBackground(new Color(getHexParam("cBackground",0x3366)));

		super.init();		
		
		// Set up
		TTTabs tabs = (TTTabs)m_sel;	

		// Get optional parameters with defaults from control
		tabs.setLeftMargin(getDecParam("leftMargin",tabs.getLeftMargin()));
		tabs.setTabWidth(getDecParam("tabWidth",tabs.getTabWidth()));
	
		// Add items from PARAMs
		addItems();
	}	
}
