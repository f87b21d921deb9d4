package hp.tt.core;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

/**
 * The TTTab class implement a tab.  This class is contained within
 * a TTTabs object.
 *
 */
public class TTTab extends TTItem implements MouseListener
{
	static final int LABEL_INDENT_H = 4;
	static final int LABEL_INDENT_V = 4;

	private TTTabs      m_parent = null;
	private boolean     m_bHighlighted = false;


//interface java.awt.event.MouseListener methods

	public void     mouseClicked(MouseEvent evt) 	{ }
	public void     mousePressed(MouseEvent evt) 	{ doActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ITEM_PRESSED")); }
	public void     mouseReleased(MouseEvent evt) 	{ }

	/**
	 * This method is called when a component is selected or deselected.
	 * <p>
	 * @param b a boolean whose value is:
	 *	    <ul>
	 * 		<li> true : the component is now selected
	 *  		<li> false : the component is not longer selected
	 *          </ul>
	 *
	 */
	public void setSelected(boolean b)
	{
		// The parent also repaints because it draws the break in its highlight line under the
		// selected tab.
		super.setSelected(b);
		repaint();
		// Have the tabs repaint themselves (and thus you).
		m_parent.repaint();
	}

	private void paintLabel(Graphics g, boolean bFillBackground)
	{
		int width  = getSize().width;
		int height = getSize().height;

		if (bFillBackground)
		{
			g.setColor( (m_bSelected)? m_cSelected : m_cNotSelected);
			g.fillRect(LABEL_INDENT_H, LABEL_INDENT_V, width - 2 * LABEL_INDENT_H, height - 2 * LABEL_INDENT_V);
		}

		if (m_label == null)
			return;

		String sz = labelThatFits(g, LABEL_INDENT_H);
		FontMetrics fm = g.getFontMetrics();

		// The label is centred, but kept at least LABEL_INDENT_H from the left edge when it is
		// wider than the tab.
		int x = (width - fm.stringWidth(sz))/2;
		if (x < LABEL_INDENT_H)
			x = LABEL_INDENT_H;
		int y = (height + fm.getHeight())/2 - 1;

		// The shadow is drawn first, one pixel down and right, so the label text lands on top of
		// it.
		g.setColor( (m_bSelected)? m_cShadowSelected : m_cShadowNotSelected);
		g.drawString(sz, x + 1, y + 1);
		g.setColor( (m_bHighlighted)? SystemColor.controlLtHighlight : Color.lightGray );
		g.drawString(sz, x, y);
	}

	/**
	 * Constructs a new tab
	 *
	 * @param parent the owning TTTabs
	 */
	public TTTab(TTTabs parent, String name, String label, URL url)
	{
		super(name, label, url);

		m_parent = parent;

		// default colors
		m_cSelected		= new Color(0x6699);
		m_cNotSelected		= Color.gray;
		m_cLabelSelected 	= Color.lightGray;
		m_cLabelNotSelected	= Color.black;
		m_cShadowSelected	= Color.black;
		m_cShadowNotSelected	= Color.black;
		m_cLabelMouseOver	= Color.white;

		addMouseListener(this);
	}

	/**
	 * Paints the component and contained items
	 *
	 * @param g the graphics context
	 */
	public void paint( Graphics g )
	{
		g.setColor( getBackground() );
		g.fillRect( 0, 0, getSize().width, getSize().height );

		paintButton(g);
		paintLabel(g, false);
	}

	/**
	 * This method required by interface java.awt.event.MouseListener.
	 *
	 * @param evt a MouseEvent.  This event is ignored as long as the mouse
	 *        remains inside this component's bounds.
	 *
	 */
	public void mouseEntered(MouseEvent evt)
	{
		if (m_bHighlighted == true) return;
		m_bHighlighted = true;
		// Paints at once through getGraphics, filling the background so the old label is covered.
		// Leaving uses repaint instead.
		paintLabel(getGraphics(), true);
	}

	/**
	 * This method required by interface java.awt.event.MouseListener.
	 *
	 * @param evt a MouseEvent.  This event is ignored as long as the mouse
	 *        remains outside this component's bounds.
	 *
	 */

	public void mouseExited(MouseEvent evt)
	{
		if (m_bHighlighted)
		{
			m_bHighlighted = false;
			repaint();
		}
	}


	/**
	 * Determines minimum size of entire object.
	 *
	 * @return minimum size
	 */
	public Dimension getMinimumSize()
	{
		return new Dimension(10, 10);
	}

	/**
	 * Determines desired size of entire object.
	 *
	 * @return preferred size
	 */
	public Dimension getPreferredSize()
	{
		Dimension dim = new Dimension(0, 0);

		Graphics g = getGraphics();
		// Before the tab is displayable there are no graphics, and the size is 0 by 0.
		// TTTabs.setBounds stops laying out at such a tab.
		if (g == null)
			return dim;

		// use parent's fixed size if no label,
		if (m_label == null)
			return m_parent.getDefaultTabSize();

		//  otherwise 10-point border around label,
		FontMetrics fm = g.getFontMetrics();
		// 10 pixels are added in total, 5 per side, and the width is never less than the parent's
		// default tab width. A 40-pixel label with a 75-pixel default gives 75.
		dim.width = fm.stringWidth(m_label);
		dim.width += 10;
		dim.width = Math.max(dim.width, m_parent.getDefaultTabSize().width);
		dim.height = fm.getHeight();
		dim.height += 10;

		return dim;
	}

	private void paintButton(Graphics g)
	{
		int nEdges = 1;

		if (m_bSelected)
			nEdges = 2;

		int width = getSize().width;
		int height = getSize().height;
		// The corner arc is at most 14 pixels and never more than half the tab.
		int w2 = Math.min(14, width/2);
		int h2 = Math.min(14, height/2);

		g.setColor( (m_bSelected)? m_cSelected : m_cNotSelected);
		// Two columns on the right are left free for the shadow edge.
		g.fillRoundRect(0, 0, width - 2, height, w2, h2);

		// Squares off the bottom corners so only the top of the tab is rounded.
		g.fillRect(0, h2, width - 2, height - h2 + 1);

		//  Shadow edge
		g.setColor(SystemColor.controlShadow);
		for (int n = 0; n <  nEdges; n++)
		{
			int x = width - 2 - n;

			g.drawArc(x - w2, n, w2, h2, 0, 90);
			if (n == 0)
			{
				// drawn a second time, one pixel to the left
				g.drawArc(x - w2 - 1, n, w2, h2, 0, 90);

			}

			// Right edge
			g.drawLine(x, (h2)/2 - 1, x,  height - 1);
		}

		//  Light edge
		g.setColor(SystemColor.controlLtHighlight);
		for (int n = 0; n <  nEdges; n++)
		{
			g.drawArc(n, n, w2, h2, 90, 90);
			if (n > 0)
				g.drawArc(n - 1, n, w2, h2, 90, 90);

			// Left edge
			g.drawLine(n, (h2)/2 - 1, n,  height + m_parent.getEdgeHighlightThickness());

			// Top edge
			g.drawLine((w2)/2 - 2 ,n, width - (w2)/2 - 1, n);
		}
	}
}
