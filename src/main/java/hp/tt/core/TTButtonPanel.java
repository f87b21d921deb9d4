package hp.tt.core;

import java.awt.GridLayout;
import java.net.URL;

/**
 * Button panel implements the standard selector API
 */
public class TTButtonPanel extends TTSelector {

	/**
	 * Number of columns, cached separately
	 */
	int m_nColumns = 0;

	/**
	 * Construct panel with specified columns
	 */
	public TTButtonPanel(ITTContext ctx, int nColumns, String sFrame) {
		
		// Common
		super(ctx);

		// Set columns
		setColumnCount(nColumns);

		// Frame - do after rebuild which does repaint
		setFrame(sFrame);
	}

	/**
	 * Construct with no columns
	 */
	public TTButtonPanel(ITTContext ctx) {
		this(ctx,0,null);
	}

	/**
	 * Construct assuming you will use a default set
	 * of PARAMs later, 0 columns
	 */
	public TTButtonPanel() {
		this(null);
	}

	/**
	 * Set number of columns
	 * @param nNewCols New number of columns (if 0, no grid)
	 */
	public void setColumnCount(int nNewCols) {
		// Set new cols
		m_nColumns = nNewCols;
		rebuildGrid();
	}

	/**
	 * Get number of columns
	 * @return Number of columns, if 0 no grid layout
	 */
	public int getColumnCount() {
		return(m_nColumns);
	}

	/**
	 * Create an item of required type, return to base
	 * class.
	 * @param sName Name
	 * @param sLabel Label
	 * @param url URL
	 * @return New item
	 * @see hp.tt.core.TTSelector#createNewItem
	 */
	protected TTItem createNewItem(String sName, String sLabel, URL url) {

		// Create
		TTButton button = new TTButton(sName,sLabel,url);

		// Set up owner release and left justified label
		button.setOwnerReleased(true);
		button.setLJustify(true);

		// Return it
		return(button);
	}

	/**
	 * Arrange in evenly-spaced rows and columns with
	 * a 3-pixel gap. Leaves the panel empty if 0 columns, repaints.
	 * @see hp.tt.core.TTButtonPanel#m_nColumns
	 */
	private void rebuildGrid() {
		// Save current items
		int nItems = getCount();
		String sNames[] = new String[nItems];
		String sLabels[] = new String[nItems];
		String sURLs[] = new String[nItems];
		for(int i=0;i<nItems;i++) {
			sNames[i] = getName(i);
			sLabels[i] = getLabel(i);
			sURLs[i] = getUrl(i);
		}
		removeAllItems();
		if(m_nColumns == 0)
			return;
			
		// Calculate number of rows, including a partly filled one
		int nRows = nItems / m_nColumns;
		if((nItems % m_nColumns)>0)
			nRows++;
		setLayout(new GridLayout(nRows,m_nColumns,3,3));
		
		// Add items back
		for(int i=0;i<nItems;i++)
			addItem(sNames[i],sLabels[i],sURLs[i]);
		repaint();
	}
}
