package hp.tt.core;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;

/**
 * TopTools button, drawn by itself as a TTItem with a beveled
 * edge, mouse-over highlight and optional owner-controlled release.
 */
public class TTButton extends TTItem implements MouseListener, MouseMotionListener {

	/**
	 * Horizontal indent of the label
	 */
	static final int LABEL_INDENT_H = 5;

	/**
	 * Vertical indent of the label
	 */
	static final int LABEL_INDENT_V = 5;
	
	/**
	 * True if the owner, not a mouse release, releases the button.
	 * See setOwnerReleased.
	 */
	boolean m_bOwnerReleased = false;

	/**
	 * True if label should be justified to LHS. Default is centered.
	 * See setLJustify.
	 */
	boolean m_bLJustify = false;

	/**
	 * True while mouse is down
	 */
	boolean m_bDown = false;

	/**
	 * True if mouse is hovering over button
	 */
	boolean m_bMouseOver = false;

	/**
	 * Test for mouse position in bounds. Note that the outermost column/row
	 * of pixels has coordinates 0. X=width-1, Y=height-1 mean the mouse is
	 * in the outermost column or row.
	 * @param e Mouse event containing co-ordinates
	 * @return True if in bounds
	 */
	private boolean inBounds(MouseEvent e) {

		// Get relative mouse pos
		int x = e.getX(), y = e.getY();

		// If coords outside size, return false
		if(x < 0)
			return(false);
		else if(y < 0)
			return(false);
		else if(x >= getSize().width)
			return(false);
		else if(y >= getSize().height)
			return(false);

		// In bounds
		return(true);
	}

	/**
	 * Mouse click is ignored; press and release are handled separately
	 * @param e Event object (ignored)
	 * @see java.awt.event.MouseListener#mouseClicked
	 */
	public void mouseClicked(MouseEvent e) {
		// Clicks do nothing here. The release action comes from mouseReleased.
		return;
	}

	/**
	 * Handle mouse down
	 * @param e Event object
	 * @see java.awt.event.MouseListener#mousePressed
	 */
	public void mousePressed(MouseEvent e) {

		// If outside the button, nothing
		if(!inBounds(e))
			return;

		// Fire action event and set down
		m_bDown=true;
		// ITEM_PRESSED fires on every press inside the bounds, even when the owner releases the
		// button.
		m_bSelected=true;
		repaint();
		doActionEvent(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"ITEM_PRESSED"));
	}


	/**
	 * Handle mouse drag, tracking the mouse moving in or out
	 * @param e Event object
	 * @see java.awt.event.MouseMotionListener#mouseDragged
	 */
	public void mouseDragged(MouseEvent e) {

		// If mouse not moving in/out, then ignore event
		boolean bSame = (m_bMouseOver == inBounds(e));
		// The method only acts when the mouse crosses the button edge.
		if(bSame)
			return;

		// If button owner-released, update mouseover flag but nothing else
		m_bMouseOver = inBounds(e);
		// getGraphics() may be null before display, and paintLabel then draws nothing. The label
		// highlight follows the mouse even in owner-released mode.
		paintLabel(getGraphics(),true, true);
		if(m_bOwnerReleased)
			return;

		// If down...
		if(!m_bDown)
			return;
		
		// Set button depressed if in bounds
		m_bSelected = m_bMouseOver;
		// Dragging out while held draws the button raised, and dragging back in draws it pressed
		// again.
		repaint();
	}

	/**
	 * Paint the label for the current m_bSelected state,
	 * centered or left justified within the current size. Also changes
	 * color/indent for selected.
	 * @param g Graphics context to paint into
	 * @param bWantShadow True to paint a shadow and highlighted label
	 * @param bFillSelBg True to fill the interior first
	 * @see hp.tt.core.TTButton#m_bMouseOver
	 */
	private void paintLabel(Graphics g, boolean bWantShadow, boolean bFillSelBg) {

		// Nothing to paint into without graphics
		if(g == null)
			return;

		// Get size
		int w = getSize().width;
		int h = getSize().height;

		// Fill the interior only with select/non-select colors
		if(bFillSelBg) {
			if(m_bSelected)
				g.setColor(m_cSelected);
			else
				g.setColor(m_cNotSelected);
			// The fill is inset by 2 so the bevel lines on the outer two pixels stay intact.
			g.fillRect(	2,
						2,
						w - 4,
						h - 4);
		}

		// Paint the label
		String sLabel;
		if(m_label == null)
			return;
        sLabel = labelThatFits(g, LABEL_INDENT_H); 
		
		// Get standard metrics
		FontMetrics met = g.getFontMetrics();

		// Determine starting point
		int x, y;
		if(m_bLJustify)
			x = LABEL_INDENT_H;
		else {
			// The label is centered but clamped to the indent, so a label wider than the button
			// starts at x=5.
			x = (w - met.stringWidth(sLabel)) / 2;
			if(x < LABEL_INDENT_H)
				x = LABEL_INDENT_H;
		}
		// This puts the baseline near the middle. For example, h=30 with font height 15 gives
		// y=20.
		y = (h + met.getHeight())/2 - 2;
		
		// The clamp keeps a full line of height above the baseline on short buttons.
		if(y < met.getHeight())
			y = met.getHeight();

		// If depressed, indent
		if(m_bSelected) {
			// A pressed label shifts 1 pixel right and down to look sunken.
			x += 1;
			y += 1;
		}

		// If mouseover, paint a shadow
		if(bWantShadow) {
			if(m_bSelected)
				g.setColor(m_cShadowSelected);
			else
				g.setColor(m_cShadowNotSelected);
			g.drawString(sLabel,x + 1,y + 1);
		}

		// If mouse is over and button is selected or not owner-released,
		// paint label with 'highlight'
		if(bWantShadow && (m_bSelected || !m_bOwnerReleased))
			g.setColor(m_cLabelMouseOver);			
		else
			if(m_bSelected)
				g.setColor(m_cLabelSelected);
			else
				g.setColor(m_cLabelNotSelected);

		// Paint the label
		g.drawString(sLabel,x,y);
	}

	/**
	 * Default constructor
	 * @param sName Control name
	 * @param sLabel Label
	 * @param url URL to descriptive page
	 */
	public TTButton(String sName, String sLabel, URL url) {
		super(sName,sLabel,url);

		// Set/over colors
		m_cSelected = new Color(0x6699);
		m_cNotSelected = Color.lightGray;
		m_cLabelSelected = Color.lightGray;
		m_cLabelNotSelected = Color.black;
		m_cLabelMouseOver = Color.white;
		
		// Use smaller bold font
		setFont(new Font("Dialog",Font.BOLD,12));

		// Get mouse input
		this.addMouseListener(this);
		// The button listens to its own mouse events. No outside listener is needed for press
		// tracking.
		this.addMouseMotionListener(this);
	}

	/**
	 * Handle mouse up
	 * @param e Event object
	 * @see java.awt.event.MouseListener#mouseReleased
	 */
	public void mouseReleased(MouseEvent e) {

		// Reject if not down already
		if(!m_bDown)
			return;

		// Release unless the owner does it
		if(!m_bOwnerReleased) {
			// In owner-released mode the selection stays until the owner clears it. ITEM_RELEASED
			// fires only on release over the button, and only without owner release.
			m_bSelected = false;
			repaint();
		}

		// No longer down
		m_bDown = false;

		// Fire notify if mouseover and not owner-released
		if(m_bMouseOver && !m_bOwnerReleased)
			doActionEvent(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"ITEM_RELEASED"));
	}

	/**
	 * Mouse move is ignored
	 * @param e Event object
	 * @see java.awt.event.MouseMotionListener#mouseMoved
	 */
	public void mouseMoved(MouseEvent e) {
		return;
	}

	/**
	 * Constructor with only a label specified
	 * @param sLabel Label to use
	 */
	public TTButton(String sLabel) {

		// Create with default name and no help url
		this("",sLabel,null);
	}

	/**
	 * Constructor with default label
	 */
	public TTButton() {
		this("Button");
	}

	/**
	 * Paint button with beveled edge and label. The selected state
	 * determines the colors and the depressed look; the label is
	 * shadowed and highlighted while the mouse is over the button.
	 * @param g Graphics context to paint into
	 */
	public void paint(Graphics g) {

        // Paint the interior
		paintButton(g);

		// Paint label, with shadow if mouse is over
		paintLabel(g,m_bMouseOver,false);
	}

	/**
	 * Handle notification that mouse entered control
	 * @param e Mouse event object
	 * @see java.awt.event.MouseListener#mouseEntered
	 */
	public void mouseEntered(MouseEvent e) {

		// If not already set..
		if(!m_bMouseOver)
			paintLabel(getGraphics(),true, true);
		m_bMouseOver = true;
		if(m_bOwnerReleased)
			return;

		// Set depressed if mouse button down previously
		if(m_bDown) {
			// Re-entering with the mouse held restores the pressed look.
			m_bSelected = true;
			repaint();
		}
	}

	/**
	 * Handle notification that mouse exited control
	 * @param e Mouse event object
	 * @see java.awt.event.MouseListener#mouseExited
	 */
	public void mouseExited(MouseEvent e) {

		// If set, clear it
		if(m_bMouseOver)
			paintLabel(getGraphics(),false, true);
		m_bMouseOver = false;
		if(m_bOwnerReleased)
			return;

		// If down, set not so when mouse button released nothing happens
		if(m_bDown) {
			// Leaving while held shows the button raised. Because m_bMouseOver is now false,
			// release outside fires no event.
			m_bSelected = false;
			repaint();
		}
	}

	/**
	 * Request that label be put flush left.
	 * @param bVal True for flush left, false for centered
	 * @see hp.tt.core.TTButton#m_bLJustify
	 */
	public void setLJustify(boolean bVal) {
		m_bLJustify = bVal;
	}

	/**
	 * Get label justification
	 * @return True if label is flush left with a 5-pixel indent from
	 * left side, false if centered
	 * @see hp.tt.core.TTButton#m_bLJustify
	 * @see hp.tt.core.TTButton#setLJustify
	 */
	public boolean getLJustify() {
		return(m_bLJustify);
	}
	/**
	 * Get minimum size
	 * @see java.awt.Component#getMinimumSize()
	 */
	public Dimension getMinimumSize() {
		// With indents of 5, the minimum size is 20 by 10.
		return(new Dimension(LABEL_INDENT_H*4,LABEL_INDENT_V*2));
	}
	
	/**
	 * Get preferred size, enough for label and borders
	 */
	public Dimension getPreferredSize() {
		// If no label or no graphics yet, just return min size
		if(m_label == null)
			return(getMinimumSize());
		// Before the button is displayed there is no graphics, so the preferred size falls back to
		// the minimum.
		Graphics g = getGraphics();
		if(g == null)
			return(getMinimumSize());
		
		FontMetrics met = g.getFontMetrics();
		int w = met.stringWidth(m_label);
		int h = met.getHeight();
		// For example, a label 40 wide and 15 high gives 52 by 27.
		return(new Dimension(LABEL_INDENT_H*2 + w + 2, LABEL_INDENT_V*2 + h + 2));
	}

	/**
	 * Paint the basic 3-D button appearance
	 * @param g Graphics context to paint into
	 */
	private void paintButton(Graphics g) {

		// Get corner coords
		int xmax = getSize().width - 1;
		int ymax = getSize().height - 1;

		// Fill the interior
		g.setColor(m_bSelected ? m_cSelected : m_cNotSelected);
		g.fillRect(0,0,xmax+1,ymax+1);

		// Highlight inside the edge
		if(getBackground().getRGB() == Color.white.getRGB())
			g.setColor(SystemColor.controlHighlight);
		else
			g.setColor(SystemColor.controlLtHighlight);
		// When selected, the highlight and shadow sides swap so the bevel looks sunken.
		if(m_bSelected) {
			g.drawLine(1,ymax,xmax,ymax);
			g.drawLine(xmax,1,xmax,ymax);
		} else {
			g.drawLine(0,0,xmax,0);
			g.drawLine(0,0,0,ymax);
		}

		// Control shadow
		g.setColor(SystemColor.controlShadow);
		if(m_bSelected) {
			g.drawLine(0,0,xmax-1,0);
			g.drawLine(0,0,0,ymax-1);
		} else {
			g.drawLine(1,ymax,xmax,ymax);
			g.drawLine(xmax,1,xmax,ymax);
		}

		// Dark shadow
		g.setColor(SystemColor.controlDkShadow);
		if(m_bSelected) {
			g.drawLine(1,1,xmax-1,1);
			g.drawLine(1,1,1,ymax-1);
		} else {
			g.drawLine(0,ymax,xmax,ymax);
			g.drawLine(xmax,0,xmax,ymax);
		}
	}

	/**
	 * Request that the button be released by its owner rather than by the
	 * mouse. When set, mouse up does not deselect the button or fire the
	 * release action event.
	 * @param bVal True for owner release
	 * @see hp.tt.core.TTButton#m_bOwnerReleased
	 */
	public void setOwnerReleased(boolean bVal) {
		m_bOwnerReleased = bVal;
	}
	
	/**
	 * Get whether the owner releases the button
	 * @return True if owner releases the button
	 * @see hp.tt.core.TTButton#m_bOwnerReleased
	 * @see hp.tt.core.TTButton#setOwnerReleased
	 */
	public boolean getOwnerReleased() {
		return(m_bOwnerReleased);
	}	
}
