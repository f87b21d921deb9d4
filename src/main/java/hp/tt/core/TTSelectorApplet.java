package hp.tt.core;

import java.awt.BorderLayout;
import java.util.StringTokenizer;

/* Abstract component class for Applet controls with a collection of selection items,
 * commonly TTMenu for menu panels or TTRadios for radio panels.
 * <p>
 * Encapsulates different collections of layouts, getting and setting properties
 * for a collection of items and handling of selections, processing applet parameters.
 * <p>
 * Some functions are activated through a public interface, e.g<n>
 * <code>addItem(String strName, String strText, String strUrl)</code>
 * <p>
 * <em>Avoid coordinates when accessing and manipulating individual items,
 * they might change</em>
 */

public abstract class TTSelectorApplet extends TTApplet {
  protected TTSelector m_sel = null;

  public void setSelected(String strName, boolean notifyActionListeners) {
    if (m_sel != null) {
      m_sel.setSelectedByName(strName, notifyActionListeners);
    }
  }

  public void setSelected(String strName) {
    setSelected(strName, false);
  }

  protected TTSelectorApplet() {
  }

  /**
   * Escapes ',' and ';' between <URL> and </URL> tags and drops the tags.
   */
  protected String encode(String str) {
    boolean bOnUrl = false;
    String strRet = new String();
    int n;
    for (n = 0; n < str.length(); ++n) {
      if (str.regionMatches(n, "<URL>", 0, 5)) {
        bOnUrl = true;
        n += 4;
        continue;
      }
      if (str.regionMatches(n, "</URL>", 0, 6)) {
        bOnUrl = false;
        n += 5;
        continue;
      }

      char c = str.charAt(n);
      if (bOnUrl) {
        switch (c) {
          case ',':
            strRet += "%2C";
            continue;
          case ';':
            strRet += "%3B";
            continue;
        }
      }

      strRet += c;
    }
    return strRet;
  }

  /**
   * Remove an item and update UI.
   *
   * @param strName 		hidden name searched among all items
   */
  public void removeItem(String strName) {
    if (m_sel != null) {
      m_sel.removeItem(strName);
    }
  }

  /**
   * Add an item and update UI.
   *
   * @param strName 	Name for browser script access
   * @param strText 	Text label to display
   * @param strUrl 	Target link when clicked
   */
  public void addItem(String strName, String strText, String strUrl) {
    if (m_sel != null) {
      m_sel.addItemAndRepaint(strName, strText, strUrl);
    }
  }

  public void removeAllItems() {
    if (m_sel != null) {
      m_sel.removeAllItems();
    }
  }

  protected abstract TTSelector createNewControl();

  /**
   * Initialization common for all selector applets.
   * Creates the control, lays it out and applies the applet parameters
   * <code>urlBase</code>, <code>frame</code>, <code>cSelected</code>,
   * <code>cNotSelected</code>, <code>cLabelSelected</code>,
   * <code>cLabelNotSelected</code> and <code>cLabelMouseOver</code>.
   */
  public void init() {
    super.init();

    m_sel = createNewControl();

    // make this class into a layout container, then add place the instances
    setLayout(new BorderLayout(0, 0));
    add("Center", m_sel);

    // check for a base URL
    String strBaseUrl = getParameter("urlBase");
    m_sel.setUrlBase(strBaseUrl);

    // get frame and initial colors from applet params
    m_sel.setFrame(getParam("frame", "view"));
    m_sel.setColorSelected(getColorParam("cSelected", m_sel.getColorSelected()));
    m_sel.setColorNotSelected(getColorParam("cNotSelected", m_sel.getColorNotSelected()));
    m_sel.setColorLabelSelected(getColorParam("cLabelSelected", m_sel.getColorLabelSelected()));
    m_sel.setColorLabelNotSelected(getColorParam("cLabelNotSelected", m_sel.getColorLabelNotSelected()));
    m_sel.setColorLabelMouseOver(getColorParam("cLabelMouseOver", m_sel.getColorLabelMouseOver()));
  }

  protected void addItems() {
    // get stringtokens to parse
    StringTokenizer st = new StringTokenizer(encode(getParam("items", "")), ",");
    int n = 0;
    while (st.hasMoreTokens()) {
      // handle the token as of <name>;<label>;[nothing]<URL>[;<SELECTED|ACTIVE>]
      StringTokenizer stToken = new StringTokenizer(st.nextToken(), ";");

      String
              strName = null,
              strLabel = null,
              strUrl = null;
      boolean bSelected = false;
      boolean bActive = false;

      try {
        strName = stToken.nextToken().trim();
        strLabel = stToken.nextToken().trim();
        strUrl = stToken.nextToken().trim();

        // if url omitted, the third slot holds a state
        bSelected = strUrl.equalsIgnoreCase("selected");
        bActive = strUrl.equalsIgnoreCase("active");
        if (bSelected | bActive) {
          // no url
          strUrl = null;
        } else {
          // check state after url
          String strState = stToken.nextToken();
          bSelected = strState.equalsIgnoreCase("selected");
          bActive = strState.equalsIgnoreCase("active");
        }
      } catch (Exception e) {
        // missing tokens leave the remaining fields as they are
      }

      if (strUrl == null)	// no url given
      {
        strUrl = strLabel;
        strLabel = strName;
      }

      // create item and add to control
      m_sel.addItem(strName, strLabel, strUrl);

      if (bSelected) {
        m_sel.setSelectedIndex(n, true);
      }
      if (bActive) {
        m_sel.setSelectedIndex(n, false);
      }

      ++n;
    }
  }
}
