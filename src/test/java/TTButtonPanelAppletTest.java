import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hp.tt.core.TTButton;
import hp.tt.core.TTButtonPanel;
import hp.tt.core.TestHost;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Button panel applet, and the selector script API that it shares
 * with the tab bar
 */
public class TTButtonPanelAppletTest {

	/**
	 * Host of the applet under test
	 */
	TestHost m_host;

	/**
	 * Applet under test
	 */
	TTButtonPanelApplet m_app;

	/**
	 * Panel inside the applet
	 */
	TTButtonPanel m_panel;

	/**
	 * Start the applet with three buttons, the first SELECTED
	 */
	@Before
	public void open() throws Exception {
		// SELECTED on the first item makes the applet show d.html once at start, so every count of
		// shown documents below starts from one.
		m_host = new TestHost("http://127.0.0.1:8000/hptt/")
			.param("items", "d;Devices;d.html;SELECTED,p;Polling;p.html,r;Reports;r.html");
		m_app = m_host.start(new TTButtonPanelApplet(), 300, 100);
		m_panel = (TTButtonPanel)m_app.getComponent(0);
	}

	/**
	 * Close the applet's frame
	 */
	@After
	public void close() {
		m_host.m_frame.dispose();
	}

	/**
	 * A pressed button stays down after release, shows its URL,
	 * and the one down before comes up
	 */
	@Test
	public void pressedButtonStaysDown() throws Exception {
		assertEquals(2, ((GridLayout)m_panel.getLayout()).getColumns());
		assertEquals(Color.lightGray, m_app.getBackground());
		// No frame PARAM is set here, so "view" is the target the applet uses without one.
		assertEquals("http://127.0.0.1:8000/hptt/d.html view", m_host.waitShown(1).get(0));

		TTButton button = (TTButton)m_panel.getComponent(1);
		// Entered, pressed and released in that order, as a user's click delivers them.
		TestHost.mouse(button, MouseEvent.MOUSE_ENTERED);
		TestHost.mouse(button, MouseEvent.MOUSE_PRESSED);
		TestHost.mouse(button, MouseEvent.MOUSE_RELEASED);
		assertEquals("http://127.0.0.1:8000/hptt/p.html view", m_host.waitShown(2).get(1));
		assertTrue(button.getSelected());
		assertFalse(((TTButton)m_panel.getComponent(0)).getSelected());
	}

	/**
	 * addItem, setSelected with and without notify, removeItem, removeAllItems
	 */
	@Test
	public void scriptApi() throws Exception {
		m_app.addItem("x", "Extra", "x.html");
		assertEquals(4, m_panel.getCount());
		// setSelected without notify only moves the selection, so the shown count stays at one.
		m_app.setSelected("x");
		assertEquals(3, m_panel.getSelectedIndex());
		assertEquals(1, m_host.m_shown.size());

		m_app.setSelected("p", true);
		assertEquals("http://127.0.0.1:8000/hptt/p.html view", m_host.waitShown(2).get(1));
		// An unknown name is ignored: nothing is thrown and nothing shown, as the count of two
		// below confirms.
		m_app.setSelected("nosuch", true);

		// Removing an unselected item leaves the selection and shows nothing
		m_app.removeItem("x");
		assertEquals("p", m_panel.getSelectedByName());
		assertEquals(2, m_host.m_shown.size());

		// Removing the selected item selects and shows the one in its place
		m_app.removeItem("p");
		assertEquals(2, m_panel.getCount());
		assertEquals("r", m_panel.getSelectedByName());
		assertEquals("http://127.0.0.1:8000/hptt/r.html view", m_host.waitShown(3).get(2));

		// Emptying the panel shows nothing more, so the count stays at three.
		m_app.removeAllItems();
		assertEquals(0, m_panel.getCount());
		assertEquals(3, m_host.m_shown.size());
	}
}
