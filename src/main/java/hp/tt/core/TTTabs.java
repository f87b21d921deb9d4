package hp.tt.core;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.net.URL;
import java.util.Enumeration;

/**
 * The TTTabs class implements the display of a single row
 * of TTTab objects, with the row's height taken from the TTTabs height.
 * Tabs are shrunk proportionally when their preferred widths do not fit.
 */
public class TTTabs extends TTSelector
{
	private int	m_wPerfEdge = 1;
	private int	m_hPerf 	= 8;
	private int 	m_xMargin  	= 8;
	private int 	m_wTabMax   = 75;  // max width of a single tab

	private int 	m_wTab;
	private int 	m_hTab;
	private boolean	m_bFirstPaint = true;

//private stuff

	/**
	 * Paints the highlight line along the top of the bottom strip.
	 *
	 * @param g  graphics to draw with; if null, the component's own
	 *           graphics object is retrieved.
	 */
	 protected void paintTopEdge( Graphics g )
	 {
		 if ( g == null )
		 {
			 g = getGraphics();
		 }

		 if ( g == null )
		 {
			 return;
		 }

		 int width  = getSize().width;
		 int height = getSize().height;

		 int xPos = m_xMargin;

		 boolean bSelected = false;

		 TTItem tab = null;

		 // Sums the widths of the tabs before the selected one to find its x position. If no tab
		 // is selected, tab ends as the last one and the line stays unbroken.
		 for ( Enumeration e = m_comps.elements(); e.hasMoreElements(); )
		 {
			 tab = (TTItem)e.nextElement();

			 if (tab.getSelected())
			 {
				 bSelected = true;
				 break;
			 }

			 xPos += tab.getSize().width;
		 }

		 if ( tab == null )
		 {
			return;
		 }

		 for( int i = 0; i < m_wPerfEdge; i++ )
		 {
			// The first line sits one pixel above the bottom strip; extra thickness goes down into
			// the strip. A height of 32 with m_hPerf 8 puts it at y = 23.
			int y = height - m_hPerf + i - 1;

			g.setColor( SystemColor.controlLtHighlight );
			g.drawLine( 0, y, width - 1, y);

			if (bSelected)
			{
				// Break the highlight line under the selected tab
				g.setColor(m_cSelected);
				// Inset 2 pixels on the left and 3 on the right, matching the tab's rounded edges.
				g.drawLine(xPos + 2, y, xPos + tab.getSize().width - 3, y);
			}
		 }
	 }

	/**
	* Set the background color and that of all contained items to
	* the specified color.
	*
	* @param c the color to use for the component's background
	*/
	public void setBackground(Color c)
	{
		super.setBackground(c);

		for( Enumeration e = m_comps.elements(); e.hasMoreElements(); )
		{
			TTItem tab = (TTItem)e.nextElement();
			tab.setBackground(c);
		}
	}

	/**
	* Constructs a new tabs component
	*
	* @param app application context (may be null)
	*/
	public TTTabs(ITTContext app)
	{
		super(app);

		// Set default color scheme.

		m_cSelected 			= new Color(0x6699);
		m_cNotSelected			= Color.gray;
		m_cLabelSelected 		= Color.lightGray;
		m_cLabelNotSelected		= Color.black;
		m_cLabelMouseOver		= Color.white;

		setLayout(null);

		// Make highlight thinner outside IE
		if (app != null)
			if (!app.isIE())
				m_hPerf = 4;
	}

	public TTTabs()
	{
		this(null);
	}

	/**
	 * Paints the component and contained items
	 *
	 * @param g the graphics context
	 *
	 */
	public void paint( Graphics g )
	{
		// getPreferredSize() relies on a painted, layout manager.
		if (m_bFirstPaint)
		{
			m_bFirstPaint = false;
			// Tabs have no graphics before they are shown, so earlier layouts gave them zero
			// width. The first paint redoes the layout.
			setBounds(getBounds());
		}

		int width  = getSize().width;
		int height = getSize().height;

		g.setColor(getBackground());
		g.fillRect(0, 0,  width, height);

		// Strip in the selected color along the bottom
		g.setColor(m_cSelected);
		g.fillRect(0, height - m_hPerf, width, m_hPerf);

		if ( m_comps.size() == 0 )
		{
			return;
		}

		paintTopEdge( g );
	}


	public void setEdgeHighlightThickness(int n)	{ m_wPerfEdge = n; }
	public int getEdgeHighlightThickness() { return m_wPerfEdge; }

	/**
	 *
	 * For inheritors, override to get your own TTItem.
	 *
	 * @param name --
	 * @param label --
	 * @param url --
	 *
	 * @return -- new TTItem
	 */
	protected TTItem createNewItem(String name, String label, URL url)
	{
		return new TTTab(this, name, label, url);
	}

	/**
	 * Set max width of a single tab;
	 *
	 * @param wTabMax maximum tab width
	 */
	public void setTabWidth( int wTabMax )
	{
		m_wTabMax = wTabMax;
	}

	/**
	 * Get max width of a single tab;
	 *
	 * @return maximum tab width (in pixels)
	 */
	public int getTabWidth() {return m_wTabMax; }

	/**
	 * get size of a single tab.
	 *
	 * @return size of a single tab minus margins.
	 */
	 public Dimension getDefaultTabSize() { return new Dimension(m_wTab, m_hTab); }

	/**
	 * Sets the bounds and lays out the contained tabs.
	 */
	 public void setBounds(int x, int y, int w, int h)
	 {
		super.setBounds(x, y, w, h);

		if(m_comps.size() == 0)
			return;

		// Preliminary computation; does not include margins
		m_wTab = (w - 2 * m_xMargin)/m_comps.size();

		if (m_wTab > m_wTabMax)
			m_wTab = m_wTabMax;

		// With a height of 32 and m_hPerf 8, tabs are 23 pixels high.
		m_hTab = h - m_hPerf - 1;  //  space for highlight line
		if( m_hTab < 0 )
			m_hTab = 0;

		int n = 0;
		int nMax = 0;
		int totalW = m_xMargin * 2;
		Enumeration e = m_comps.elements();

		// Find total width of tabs at their preferred widths.
		while( e.hasMoreElements() )
		{
			n = ((TTItem)e.nextElement()).getPreferredSize().width;
			totalW += n;
			if (n > nMax)
				 nMax = 0;
		}

		// totalW includes both margins, so tabs shrink as soon as tabs plus margins exceed the
		// width.
		boolean bShrinkTabs = (totalW > w);

		// Update bounds; shift and shrink tabs as needed
		int x_tab = m_xMargin;
		e = m_comps.elements();

		while( e.hasMoreElements() )
		{
			Component comp = (TTItem)e.nextElement();

			// The tab is placed before the zero-width check. Tabs after the break are neither
			// moved nor resized.
			comp.setLocation(x_tab, 0);
			n = comp.getPreferredSize().width;

			// Stop at a tab without a preferred width
			if (n == 0)
				break;

			// If tabs are too wide, shrink tab (prevents overflow on right)
			if( bShrinkTabs )
				n = n * w / totalW;

			comp.setSize(n, m_hTab);
			x_tab += n;
		}
	}

	 /**
	   * Set margin on left and right side of tabs
	   *
	   * @param n margin in pixels
	   */
	 public void setLeftMargin( int n ) {m_xMargin = n;}

	 /**
	   * Get margin on left and right side of tabs
	   *
	   * @return margin in pixels
	   */
	 public int getLeftMargin() { return m_xMargin; }
}
