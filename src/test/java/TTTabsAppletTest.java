import static org.junit.Assert.assertEquals;

import hp.tt.core.TTTabs;
import hp.tt.core.TestHost;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

/**
 * Tab bar applet, started and pressed as in its host
 */
public class TTTabsAppletTest {

	/**
	 * Host of the applet under test
	 */
	TestHost m_host;

	/**
	 * Close the applet's frame
	 */
	@After
	public void close() {
		m_host.m_frame.dispose();
	}

	/**
	 * The SELECTED tab is shown at start, a pressed tab is selected and shown
	 */
	@Test
	public void pressedTabShowsItsUrl() throws Exception {
		m_host = new TestHost("http://127.0.0.1:8000/hptt/")
			.param("items", "a;Alpha;a.html;SELECTED,b;Beta;b.html");
		TTTabsApplet app = m_host.start(new TTTabsApplet(), 300, 40);
		// Only the SELECTED tab is shown at start, so the list holds exactly one entry.
		assertEquals(Arrays.asList("http://127.0.0.1:8000/hptt/a.html view"), m_host.waitShown(1));
		// Expected background when the host sets no PARAM but items.
		assertEquals(new Color(0x3366), app.getBackground());

		TTTabs tabs = (TTTabs)app.getComponent(0);
		// A press alone, with no release, is enough to select and show a tab.
		TestHost.mouse(tabs.getComponent(1), MouseEvent.MOUSE_PRESSED);
		assertEquals("http://127.0.0.1:8000/hptt/b.html view", m_host.waitShown(2).get(1));
		assertEquals(1, tabs.getSelectedIndex());
	}

	/**
	 * The label;url form, URL escapes, urlBase, frame, and ACTIVE not shown
	 */
	@Test
	public void itemsForms() throws Exception {
		// A two-part item uses its label as its name too; text between <URL> and </URL> may hold
		// commas and semicolons, which are escaped, e.g. "1,2;b=3" becomes "1%2C2%3Bb=3".
		m_host = new TestHost("http://127.0.0.1:8000/hptt/")
			.param("items", "Home;home.html;SELECTED,"
				+ "q;Query;<URL>q.dll?a=1,2;b=3</URL>;ACTIVE,"
				+ "y;Why;/abs/y.html")
			.param("urlBase", "http://other/base/")
			.param("frame", "main");
		TTTabsApplet app = m_host.start(new TTTabsApplet(), 300, 40);
		TTTabs tabs = (TTTabs)app.getComponent(0);

		assertEquals(3, tabs.getCount());
		assertEquals("Home", tabs.getName(0));
		assertEquals("Home", tabs.getLabel(0));
		// Relative URLs resolve against urlBase, not the codeBase; a leading slash keeps only
		// urlBase's host.
		assertEquals("http://other/base/q.dll?a=1%2C2%3Bb=3", tabs.getUrl(1));
		assertEquals("http://other/abs/y.html", tabs.getUrl(2));
		// ACTIVE selects the tab without showing it, while the SELECTED item is still the one
		// shown at start.
		assertEquals(1, tabs.getSelectedIndex());
		assertEquals(Arrays.asList("http://other/base/home.html main"), m_host.m_shown);

		TestHost.mouse(tabs.getComponent(2), MouseEvent.MOUSE_PRESSED);
		assertEquals("http://other/abs/y.html main", m_host.waitShown(2).get(1));
	}
}
