package hp.tt.core;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Abstract class for a control with a collection of selectable items,
 * each being of a subclass of TTItem.<n>
 * It takes care of default colors for the item instances, keeping color logic here
 * it implenents the ActionListener for getting user selection events from the items
 */
public abstract class TTSelector extends Panel implements ActionListener {

  /**
   * Set the background color for non-selected tabs
   *
   * @param c 	background color
   */
  public void setColorNotSelected(Color c) {
    m_cNotSelected = c;
    blastColorUpdate();
  }

  /**
   * Get the background color for non-selected tabs
   */
  public Color getColorNotSelected() {
    return m_cNotSelected;
  }

  /**
   * Field initializers have already run here, so the overridden setFont can walk m_comps.
   */
  protected TTSelector(ITTContext context) {
    m_context = context;
    setFont(new Font("Dialog", Font.BOLD, 12));
  }

  /**
   * Set the label color when tab selected
   */
  public void setColorLabelSelected(Color c) {
    m_cLabelSelected = c;
    blastColorUpdate();
  }

  /**
   * Get the label color when tab selected
   */
  public Color getColorLabelSelected() {
    return m_cLabelSelected;
  }
  ActionListener m_actionListener;

  /**
   * Implementation of ActionEvent launcher.
   * Notifies the listeners in a background thread when a context is set,
   * otherwise directly.
   */
  protected void doActionEvent(final ActionEvent e) {
    class bgEvent implements Runnable {
      ActionEvent m_e;

      public bgEvent(ActionEvent e) {
        m_e = e;
      }

      /**
       * m_actionListener is read when the thread runs, not when the event is made, so a listener
       * added or removed in between is affected.
       */
      public void run() {
        // notify listeners
        if (m_actionListener != null) {
          m_actionListener.actionPerformed(m_e);
        }
      }
    }

    bgEvent bge = new bgEvent(e);
    // Without a context (command line) listeners run synchronously on the caller's thread.
    // Otherwise each event starts its own thread, so listeners run off the AWT event thread and
    // two quick selections may be handled in either order.
    if (m_context == null) // if on command line
      bge.run();
    else
      new Thread(bge).start();
  }

  /**
   * Get the hidden name of the selected item, or null if none is selected
   */
  public String getSelectedByName() {
    int n = getSelectedIndex();
    if (n == -1)
      return null;
    return ((TTItem) m_comps.elementAt(n)).getName();
  }

  /**
   * Set the base url that relative item urls are resolved against
   */
  public void setUrlBase(String strText) {
    // Null is ignored and keeps the current base.
    if (strText == null)
      return;

    // A malformed base leaves the previous base unchanged instead of clearing it.
    try {
      m_urlBase = new URL(strText);
    } catch (Exception e) {
      // no base
    }
  }

  /**
   * Get the base url that relative item urls are resolved against
   */
  public String getUrlBase() {
    if (m_urlBase == null)
      return null;
    return m_urlBase.toString();
  }
  private URL m_urlBase = null;

  /**
   * Every color setter pushes all five colors to every item, so the items always match this
   * control's colors.
   */
  private void blastColorUpdate() {
    Enumeration e = m_comps.elements();
    while (e.hasMoreElements()) {
      setItemColors((TTItem) e.nextElement());
    }
    repaint();
  }

  /**
   * Remove a listener that was notified when an ActionEvent occurred.
   *
   * @param listener A listener no longer to notify when user selects an item
   */
  public void removeActionListener(ActionListener listener) {
    m_actionListener = AWTEventMulticaster.remove(m_actionListener, listener);
  }

  /**

   * Set the target frame in which selected urls are shown

   */
  public void setFrame(String strText) {
    m_frame = strText;
  }

  /**

   * Get the target frame in which selected urls are shown

   */
  public String getFrame() {
    return m_frame;
  }
  private String m_frame;

  /**

   * Set the font style for all items

   */
  public void setFont(Font f) {
    Enumeration e = m_comps.elements();
    while (e.hasMoreElements()) {
      TTItem item = (TTItem) e.nextElement();
      item.setFont(f);
    }
    super.setFont(f);
  }

  /**

   * Subclass implementation needed, creates the item for the given
   * name, label and url.

   */
  abstract protected TTItem createNewItem(String strName, String strText, URL url);

  /**
   * Add an item, no updating of UI.
   * Item will be with default colors and url for the item is set
   * right away, parsed to compensate for relative links.
   *
   * @param strName 	the name of the control to be retrieved (hidden
   * 			for human interface but part of the applet)
   * @param strText 	the actual label for the item as seen
   * @param strUrl 	the target link address for the click
   */
  public void addItem(String strName, String strText, String strUrl) {
    // The url is resolved against m_urlBase as it is now. Changing the base later does not
    // re-resolve items already added.
    TTItem item = createNewItem(strName, strText, TTApplet.parseUrl(strUrl, m_context, m_urlBase));
    item.addActionListener(this);
    // New items take the current font and background. Only a later font change is pushed to
    // existing items.
    item.setFont(getFont());
    item.setBackground(getBackground());
    setItemColors(item);
    add(item);
    m_comps.addElement(item);
  }

  /**
   * Remove all items, no updating of UI
   */
  public void removeAllItems() {
    m_comps.removeAllElements();
    removeAll();
    setBounds(getBounds()); // second to get correct size after updating
    repaint();
  }

  /**
   * Set the selected index. If bByActionListeners is set,
   * the url of the item is shown in the target frame.
   */
  protected void setSelectedIndex(int n, boolean bByActionListeners) {
    // Out-of-range indices are ignored silently, with no selection change and no document shown.
    if (n < 0 || n >= m_comps.size())
      return;

    TTItem item = (TTItem) m_comps.elementAt(n);
    if (item == null)
      return;

    // set selected state, repaint everyone affected
    Enumeration e = m_comps.elements();
    while (e.hasMoreElements()) {
      TTItem nextitem = (TTItem) e.nextElement();
      // Items are compared by identity, so afterwards exactly the chosen item is selected.
      nextitem.setSelected(nextitem == item);
    }

    // see if anyone need to be notified of this, e.g. doc swap,
    // but skip this if we're not operating
    if (bByActionListeners) {
      URL url = item.getUrl();
      // Without a context, or when the item has no url, only the selection changes.
      if (m_context != null && url != null) {
        m_context.getAppletContext().showDocument(url, m_frame);
      }
    }
  }

  /**
   * Get the index of the selected item
   */
  public int getSelectedIndex() {
    // Returns the first selected item, or -1 for an empty control or when nothing is selected.
    Enumeration e = m_comps.elements();
    int n = 0;
    while (e.hasMoreElements()) {
      TTItem item = (TTItem) e.nextElement();
      if (item.getSelected())
        return n;
      ++n;
    }
    return -1;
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
   * Get the sum of items in this control
   */
  public int getCount() {
    return m_comps.size();
  }

  /**
   * Set the background color when tab selected
   */
  public void setColorSelected(Color c) {
    m_cSelected = c;
    blastColorUpdate();
  }

  /**
   * Get the background color when tab selected
   */
  public Color getColorSelected() {
    return m_cSelected;
  }

  /**
   * Add an item, then update UI with new size to fit.
   * Item will be with default colors and url for the item is set
   * right away, parsed to compensate for relative links.
   *
   * @param strName 	the name of the control to be retrieved (hidden
   * 			for human interface but part of the applet)
   * @param strText 	the actual label for the item as seen
   * @param strUrl 	the target link address for the click
   */
  public void addItemAndRepaint(String strName, String strText, String strUrl) {
    addItem(strName, strText, strUrl);
    validate();
    setBounds(getBounds()); // second to get correct size after updating
    repaint();
  }

  private void setItemColors(TTItem item) {
    item.setColorSelected(getColorSelected());
    item.setColorNotSelected(getColorNotSelected());
    item.setColorLabelSelected(getColorLabelSelected());
    item.setColorLabelNotSelected(getColorLabelNotSelected());
    item.setColorLabelMouseOver(getColorLabelMouseOver());
  }
  protected ITTContext m_context;

  /**
   * Implement for accepting changes from the radio item instances
   */
  public void actionPerformed(ActionEvent e) {
    // A source that is not in m_comps gives -1. The selection is then left unchanged, but
    // listeners still receive "-1" as the command.
    int n = m_comps.indexOf(e.getSource());
    setSelectedIndex(n, true);
    // The action command is the selected index as a decimal string, e.g. "2" for the third item.
    doActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, Integer.toString(n)));
  }

  /**
   * Set the label color when tab not selected
   */
  public void setColorLabelNotSelected(Color c) {
    m_cLabelNotSelected = c;
    blastColorUpdate();
  }

  /**
   * Set labels for the items; surplus items are removed and
   * missing ones are added
   */
  public void setLabels(String[] strArrayOfLabels) {
    // Example: with 5 items and 3 labels, items 0-2 are relabelled and items 4 then 3 are removed.
    // With 2 items and 4 labels, two items are added with an empty name and no url.
    int nCount = Math.min(strArrayOfLabels.length, m_comps.size());
    int n;
    for (n = 0; n < nCount; ++n)
      setLabel(n, strArrayOfLabels[n]);
    // Removing from the end keeps the lower indices valid during the loop.
    for (n = m_comps.size() - 1; n >= nCount; --n)
      removeItem(n);
    for (n = nCount; n < strArrayOfLabels.length; ++n)
      addItem("", strArrayOfLabels[n], null);
  }

  /**
   * Get labels for the items
   */
  public String[] getLabels() {
    String[] ret = new String[m_comps.size()];
    for (int n = 0; n < m_comps.size(); ++n) {
      ret[n] = getLabel(n);
    }
    return ret;
  }

  /**
   * Set urls for the existing items; missing items are added
   */
  public void setUrls(String[] strArrayOfUrls) {
    int nCount = Math.min(strArrayOfUrls.length, m_comps.size());
    int n;
    for (n = 0; n < nCount; ++n) {
      setUrl(n, strArrayOfUrls[n]);
    }
    // Surplus items are kept. Added items are labelled by their array index, e.g. "Item 2" for the
    // third url.
    for (n = nCount; n < strArrayOfUrls.length; ++n) {
      addItem("", "Item " + n, strArrayOfUrls[n]);
    }
  }

  /**
   * Get urls for the items
   */
  public String[] getUrls() {
    String[] ret = new String[m_comps.size()];
    for (int n = 0; n < m_comps.size(); ++n) {
      if (getUrl(n) != null) {
        ret[n] = getUrl(n).toString();
      } else {
        // "." marks an item without a url, so the array has no null entries.
        ret[n] = ".";
      }
    }
    return ret;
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
    blastColorUpdate();
  }

  /**
   * Get the label color when mouse over tab
   */
  public Color getColorLabelMouseOver() {
    return m_cLabelMouseOver;
  }

  /**
   * Set the hidden name of the item at an index
   *
   * @param str 	hidden name of the item
   */
  public void setName(int n, String str) {
    // Indexed overload, separate from Component.setName. Out-of-range indices are ignored.
    if (n < 0 || n >= m_comps.size())
      return;

    TTItem item = (TTItem) m_comps.elementAt(n);
    if (item == null)
      return;

    item.setName(str);
  }

  /**

   * Get the hidden name of the item at an index

   */
  public String getName(int n) {
    if (n < 0 || n >= m_comps.size())
      return null;

    TTItem item = (TTItem) m_comps.elementAt(n);
    if (item == null)
      return null;

    return item.getName();
  }
  protected Color m_cSelected = new Color(0x6699); // medium-dark blue

  /**

   * Set the label of the item at an index

   */
  public void setLabel(int n, String strText) {
    if (n < 0 || n >= m_comps.size())
      return;

    TTItem item = (TTItem) m_comps.elementAt(n);
    if (item == null)
      return;

    item.setLabel(strText);
    item.repaint(); // don't invoke resize
  }

  /**

   * Get the label of the item at an index

   */
  public String getLabel(int n) {
    if (n < 0 || n >= m_comps.size())
      return null;

    TTItem item = (TTItem) m_comps.elementAt(n);
    if (item == null)
      return null;

    return item.getLabel();
  }

  /**

   * Set the url of the item at an index, parsed to compensate for relative links

   */
  public void setUrl(int n, String strText) {
    if (n < 0 || n >= m_comps.size())
      return;

    TTItem item = (TTItem) m_comps.elementAt(n);
    if (item == null)
      return;

    item.setUrl(TTApplet.parseUrl(strText, m_context, m_urlBase));
  }

  /**

   * Get the url of the item at an index

   */
  public String getUrl(int n) {
    if (n < 0 || n >= m_comps.size())
      return null;

    TTItem item = (TTItem) m_comps.elementAt(n);
    if (item == null)
      return null;
    if (item.getUrl() == null)
      return null;

    return item.getUrl().toString();
  }

  /**

   * Find index of the item with a given name, or -1 if not found

   * 

   * @param strName 	hidden name searched among all items

   */
  protected int getItemIndex(String strName) {
    int n;
    // The first match wins. Items added by setLabels or setUrls all share the name "", so
    // searching for "" finds the earliest of them.
    for (n = 0; n < m_comps.size(); ++n) {
      TTItem item = (TTItem) m_comps.elementAt(n);
      if (item.getName().equals(strName)) {
        return n;
      }
    }
    return -1;
  }
  protected Color m_cNotSelected = Color.lightGray;
  protected Color m_cLabelSelected = Color.lightGray;
  protected Color m_cLabelNotSelected = Color.black;
  protected Color m_cLabelMouseOver = Color.white;
  protected Vector m_comps = new Vector();

  /**

   * Set the selected item by name. If bByActionListeners is set,
   * the url of the item is shown in the target frame.
   */
  public void setSelectedByName(String strName, boolean bByActionListeners) {
    // get item by name
    int n = getItemIndex(strName);
    // An unknown name leaves the selection unchanged.
    if (n < 0)
      return;

    setSelectedIndex(n, bByActionListeners);
  }

  /**
   * Remove an item, then update UI
   *
   * @param n 	the index in collection
   */
  protected void removeItem(int n) {
    if (n < 0 || n >= m_comps.size())
      return;

    TTItem item = (TTItem) m_comps.elementAt(n);
    if (item == null)
      return;

    m_comps.removeElementAt(n);
    remove(item);
    setBounds(getBounds()); // second to get correct size after updating
    repaint();

    // reset selections from here on, if the selected item was removed
    if (n >= m_comps.size())
      n = m_comps.size() - 1;
    // This passes true, so removing a selected item can show the new item's url in the target
    // frame.
    if (n >= 0 && item.getSelected())
      setSelectedIndex(n, true);
  }

  /**
   * Remove an item, then update UI
   *
   * @param str 		hidden name searched among all items
   */
  public void removeItem(String str) {
    // get item by name
    int n = getItemIndex(str);
    if (n < 0)
      return;

    removeItem(n);
  }
}
