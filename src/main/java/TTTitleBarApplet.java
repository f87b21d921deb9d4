import hp.tt.core.TTApplet;
import hp.tt.core.TTTitleBar;

import java.awt.BorderLayout;
import java.awt.Color;

/**
 * Applet to incorporate a hp.tt.core.TTTitleBar object.
 *
 * <P>Parameters:
 * <TABLE BORDER><TR><TH>Parameter</TH><TH>Description</TH></TR>
 * <TR><TD>cBackground</TD><TD>Color of title bar (default 3366)</TD></TR>
 * <TR><TD>name</TD><TD>Name displayed in title bar</TD></TR>
 * <TR><TD>model</TD><TD>Model displayed in title bar</TD></TR>
 * <TR><TD>frame</TD><TD>The name of the HTML frame to show the
 * context help URL in</TD></TR>
 * <TR><TD>urlHelp</TD><TD>The URL of the context-sensitive help to use</TD></TR>
 * <TR><TD>status</TD><TD>Initial status picture (-1=none)</TD></TR>
 * </TABLE></P>
 */
public class TTTitleBarApplet extends TTApplet {

	/**
	 * Handle to title bar object
	 */
	TTTitleBar m_tb = null;
	
	/**
	 * Set icon
	 * @param icon Status icon index
	 * @see hp.tt.core.TTTitleBar#setStatus
	 */
	public void setStatus(int icon) {
		if(m_tb != null)
			m_tb.setStatus(icon);		
	}

	/**
	 * Set name
	 * @param name Name to display in bar
	 * @see hp.tt.core.TTTitleBar#setName
	 */
	public void setName(String name) {
		if(m_tb != null)
			m_tb.setName(name);
	}
	
	/**
	 * Set model
	 * @param model Model to display in bar
	 * @see hp.tt.core.TTTitleBar#setModel
	 */
	public void setModel(String model) {
		if(m_tb != null)
			m_tb.setModel(model);
	}

	/**
	 * Init applet
	 */
	public void init() {

		super.init();

		// Get parameters
		setBackground(getColorParam("cBackground",new Color(0x3366)));
		String name = getParam("name",null);
		String model = getParam("model",null);
		String frame = getParam("frame",null);
		String urlHelp = getParam("urlHelp",null);

		// Set up layout
		setLayout(new BorderLayout(0,0));
		m_tb = new TTTitleBar(this,name,model, frame, urlHelp);
		add("Center",m_tb);

		// Now put in initial status
		int status = getDecParam("status",-1);
		if(status >= 0)
			setStatus(status);
	}

}
