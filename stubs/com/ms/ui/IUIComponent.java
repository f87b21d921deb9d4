/*
 * Stand-in for the IUIComponent interface of Microsoft's AFC
 * (Application Foundation Classes), which no registry serves.
 * It holds only the member that hp.tt.core.TTApplet calls.
 */
package com.ms.ui;

import java.awt.Cursor;

/**
 * AFC user interface component, as far as TopTools uses it
 */
public interface IUIComponent {

	/**
	 * Set the cursor shown over the component
	 * @param cursor Cursor
	 */
	public void setCursor(Cursor cursor);
}
