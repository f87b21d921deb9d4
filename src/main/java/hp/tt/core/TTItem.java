package hp.tt.core;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

/**
 * Abstract wrapper class for TTRadioItems and TTMenuItems, 
 * they encapsulate url (target for the link when clicked on), 
 * color theme and possibly ActionListener for getting user selection events.
 */
public abstract class TTItem extends Canvas {

  /**
   * Set the selection state of an item (will remain
   * hot until another item is selected).
   *
   * @param b 	state 'true' will set this item/tab active
   */
  public void setSelected(boolean b) {
    if (m_bSelected == b)
      return;
    m_bSelected = b;
    repaint();
  }

  /**
   * Get the selection state of an item.
   *
   * @return 	state 'true' meaning the item is active.
   */
  public boolean getSelected() {
    return m_bSelected;
  }

  /**
   * Set the background color for non-selected tabs
   *
   * @param c 	background color
   */
  public void setColorNotSelected(Color c) {
    m_cNotSelected = c;
    repaint();
  }

  /**
   * Get the background color for non-selected tabs
   */
  public Color getColorNotSelected() {
    return m_cNotSelected;
  }

  protected TTItem(String name, String label, URL url) {
    setName(name);
    setLabel(label);
    setUrl(url);
  }

  /**
   * Set the label color when tab selected
   */
  public void setColorLabelSelected(Color c) {
    m_cLabelSelected = c;
    repaint();
  }

  /**
   * Get the label color when tab selected
   */
  public Color getColorLabelSelected() {
    return m_cLabelSelected;
  }

  /**
   * Set the shadow color when tab selected
   */
  public void setColorShadowSelected(Color c) {
    m_cShadowSelected = c;
    repaint();
  }

  /**
   * Get the shadow color when tab selected
   */
  public Color getColorShadowSelected() {
    return m_cShadowSelected;
  }

  /**
   * Set the shadow color when tab not selected
   */
  public void setColorShadowNotSelected(Color c) {
    m_cShadowNotSelected = c;
    repaint();
  }

  /**
   * Get the shadow color when tab not selected
   */
  public Color getColorShadowNotSelected() {
    return m_cShadowNotSelected;
  }
  ActionListener m_actionListener;

  /**
   * Implementation of ActionEvent launcher.
   * Notifies the listeners in a background thread when a url is set,
   * otherwise directly.
   */
  protected void doActionEvent(final ActionEvent e) {
    class bgEvent implements Runnable {
      ActionEvent m_e;

      public bgEvent(ActionEvent e) {
        m_e = e;
      }

      public void run() {
        // notify listeners
        if (m_actionListener != null) {
          m_actionListener.actionPerformed(m_e);
        }
      }
    }

    bgEvent bge = new bgEvent(e);
    if (m_url == null)
      bge.run();
    else
      new Thread(bge).start();
  }

  /**
   * Remove a listener that was notified when an ActionEvent occurred.
   *
   * @param listener A listener no longer to notify when user selects this item
   */
  public void removeActionListener(ActionListener listener) {
    m_actionListener = AWTEventMulticaster.remove(m_actionListener, listener);
  }

  /**
   * cleans the string to fit the canvas width
   */
  protected String labelThatFits(Graphics g, int margin) {
    FontMetrics fm = g.getFontMetrics();
    int nW = getSize().width - 2 * margin;
    String strText = m_label;

    if (fm.stringWidth(strText) <= nW)
      return strText;

    String cands = strText + "...";
    while (fm.stringWidth(cands) > nW) {
      if (strText.length() < 2) {
        strText = "";
        break;
      }
      strText = strText.substring(0, strText.length() - 2);
      cands = strText + "...";
    }
    return strText + "...";
  }

  /**
   * Set the label color when tab not selected
   */
  public void setColorLabelNotSelected(Color c) {
    m_cLabelNotSelected = c;
    repaint();
  }

  /**
   * Get the label color when tab not selected
   */
  public Color getColorLabelNotSelected() {
    return m_cLabelNotSelected;
  }

  /**
   * Set the label color when mouse over tab
   */
  public void setColorLabelMouseOver(Color c) {
    m_cLabelMouseOver = c;
    repaint();
  }

  /**
   * Get the label color when mouse over tab
   */
  public Color getColorLabelMouseOver() {
    return m_cLabelMouseOver;
  }

  /**
   * Specify a listener that will be notified when a user selects an item,
   * this item will no longer be hot.
   *
   * @param listener A listener to notify when user selects this item
   * @see TTItem
   */
  public void addActionListener(ActionListener listener) {
    m_actionListener = AWTEventMulticaster.add(m_actionListener, listener);
  }

  /**
   * Set the background color when tab selected
   */
  public void setColorSelected(Color c) {
    m_cSelected = c;
    repaint();
  }

  /**
   * Get the background color when tab selected
   */
  public Color getColorSelected() {
    return m_cSelected;
  }
  protected Color m_cSelected = new Color(0x6699); // medium-dark blue
  protected Color m_cNotSelected = Color.lightGray;
  protected Color m_cLabelSelected = Color.lightGray;
  protected Color m_cLabelNotSelected = Color.black;
  protected Color m_cShadowSelected = Color.black;
  protected Color m_cShadowNotSelected = Color.white;
  protected Color m_cLabelMouseOver = Color.white;

  /**
   * Set the label corresponding to selected tab
   * 
   * @param strLabel the label
   */
  public void setLabel(String strLabel) {
    m_label = strLabel;
  }

  /**
   * Get the label corresponding to selected tab
   */
  public String getLabel() {
    return m_label;
  }
  protected String m_label = null;

  /**
   * Set the url corresponding to selected tab
   * 
   * @param url the url
   */
  public void setUrl(URL url) {
    m_url = url;
  }

  /**
   * Get the url corresponding to selected tab
   */
  public URL getUrl() {
    return m_url;
  }
  protected URL m_url = null;
  protected boolean m_bSelected = false;
}
