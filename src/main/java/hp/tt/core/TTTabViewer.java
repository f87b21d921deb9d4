package hp.tt.core;

import java.awt.Color;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A TTTabViewer is a panel that contains a list of tabs
 * and allows the user
 * to choose between multiple panels to display.  It occupies
 * exactly one "position" in a layout, but can act like many items.
 * <p>
 * TTTabViewer shows a panel in
 * the display area corresponding to the selected tab.
 * An optional fixed panel may be displayed along the bottom.
 * <p>
 * The component layout is as follows:
 * <ul><li> Component(0) (a TTTabs object): TTTab bar
 *     <li> Component(n): panel n (n starts with 1)
 * </ul>
 * Only one panel is visible at a time.  The selected tab
 * is modifiable programmatically or by the user.
 */

public class TTTabViewer extends Panel implements ActionListener
{
	TTTabs m_tabs = new TTTabs();

	Panel  m_fixedPanel = null;

	/**
	* Set the tab bar and panel areas background
	* to the specified color.
	*
	* @param c color
	*/
	public void setBackground(Color c)
	{
		super.setBackground(c);
		m_tabs.setBackground(c);
	}

	/**
	* Construct a TTTabViewer with no tabs.
	*
	*/
	public TTTabViewer()
	{
		setLayout(null);
		m_tabs.addActionListener(this);
		// The tab bar must stay component 0. Tab panels occupy indices 1..getCount(), and a fixed
		// panel comes after them.
		add(m_tabs);					// summon the tabs as component(0)
	}

	public void actionPerformed(ActionEvent evt)
	{
		int nIndex = -1;
		// The command is read as a zero-based tab index; commands that are not an integer of 0 or
		// more are ignored.
		try { nIndex = Integer.parseInt(evt.getActionCommand());}
		catch (Exception e) {nIndex = -1;}

		if (nIndex >= 0)
			setSelectedIndex(nIndex);
	}


	/**
	* Adds fixed panel (for instance an OK/Cancel button
	* panel).
	* @param panel Panel to add.
	*/
	public void addFixedPanel(Panel panel)
	{
		m_fixedPanel = panel;
		add(m_fixedPanel);
		// The layout is null, so re-applying the bounds is what positions the new panel.
		setBounds( getBounds() );
	}

	/**
	* Finds the component index of a tab panel.
	* @param panel Panel to look for.
	* @return component index, or -1 if not found.
	*/
	protected int getPanelIndex(Panel panel)
	{
		for (int i = 1; i <= m_tabs.getCount(); i ++)
			if (getComponent(i) == panel)
				return i;
		return -1;
	}

	/**
	* Change tab displayed.
	* @param nIndex  0 for first tab.
	*/
	public void setSelectedIndex(int nIndex)
	{
		m_tabs.setSelectedIndex(nIndex, true);

		// Converts the zero-based tab index to a component index. An index of -1 becomes 0, which
		// hides every panel.
		nIndex ++;

		if (nIndex < 0 || nIndex > m_tabs.getCount())
			return;

		// Show the panel corresponding to the selected tab; hide all others

		for (int i = 1; i <= m_tabs.getCount(); i ++)
			getComponent(i).setVisible(i == nIndex);

		setBounds( getBounds() );
	}

   /**
    * get current tab number.
    * @return current tab number (0 based)
    */
	public int getSelectedIndex() { return m_tabs.getSelectedIndex(); }

	/**
    * Override of java.awt.Component.setBounds().
	 * Not usually called from user program.
	*/
	public void setBounds(int x, int y, int width, int height)
	{
		int nTabsHeight = 32;
		int nFixedHeight = 0;

		// Tabs along the top
		m_tabs.setBounds(0, 4, width, nTabsHeight);

		if (m_fixedPanel != null)
		{
			nFixedHeight = m_fixedPanel.getPreferredSize().height;

			m_fixedPanel.setBounds(0, height - nFixedHeight, width, nFixedHeight);
		}

		Panel panel = getSelectedPanel();
		if (panel != null)
		{
			// The panel fills the space between the tabs and the fixed panel. A height of 300 with
			// a 40-pixel fixed panel gives y = 36 and a height of 224.
			panel.setBounds(0, 4 + nTabsHeight, width, height - 4 - nTabsHeight - nFixedHeight);

			// This sometimes is necessary if not valid (force layout)
			if (!panel.isValid())
			{
				panel.validate();
				panel.setBounds(0, 4 + nTabsHeight, width, height - 4 - nTabsHeight - nFixedHeight);
			}
		}

		super.setBounds(x, y, width, height);
	}

	/**
	* Adds new panel to viewer.
	* This is added to the end of the current tabs.
	* @param szLabel Label to show on tab bar (not a key).
	* @param panel Panel to add.
	*/
	public void addTab(String szLabel, Panel panel)
	{
		m_tabs.addItem("", szLabel, null);
		panel.setVisible(false);
		// addItem has already raised the count, so the first tab's panel goes to index 1. Each
		// panel lands after the earlier ones and before a fixed panel.
		add(panel, m_tabs.getCount());	// after the other tab panels, before a fixed one

		// First panel to the viewer?
		if (m_tabs.getCount() == 1)
			setSelectedIndex(0);
	}

	/**
	* Changes panel in tab under panel id.
	* Does nothing if oldPanel cannot be found.
	* @param oldPanel Tab panel to be replaced.
	* @param newPanel Replacement panel.
	* @return true for success, false for failure.
	*/
	public boolean replacePanel(Panel oldPanel, Panel newPanel)
	{

		int nIndex = getPanelIndex(oldPanel);
		if (nIndex == -1)
			return false;

		boolean bVisible = oldPanel.isVisible();

		remove(nIndex);
		add(newPanel, nIndex);
		// Keeps the old visibility so the current selection is unchanged.
		newPanel.setVisible(bVisible);

		setBounds( getBounds() );
		validate();

		return true;
	}


	/**
	* Get the panel associated with the currently selected tab.
	* @return the currently displayed panel.
	*/
	 public Panel getSelectedPanel()
	{
		 // The selected panel is the first visible one among the tab panels.
		 for (int i = 1; i <= m_tabs.getCount(); i ++)
			 if (getComponent(i).isVisible())
			 	return (Panel)getComponent(i);
		 return null;
	}
}
