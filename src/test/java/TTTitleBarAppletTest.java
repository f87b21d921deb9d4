import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hp.tt.core.TTButton;
import hp.tt.core.TTTitleBar;
import hp.tt.core.TestHost;

import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Test;

/**
 * Title bar applet and its script API
 */
public class TTTitleBarAppletTest {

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
	 * Press and release the help button as a user would
	 * @param tb Title bar
	 */
	static void clickHelp(TTTitleBar tb) {
		// Component 0 of the title bar is taken to be the help button.
		TTButton help = (TTButton)tb.getComponent(0);
		TestHost.mouse(help, MouseEvent.MOUSE_ENTERED);
		TestHost.mouse(help, MouseEvent.MOUSE_PRESSED);
		TestHost.mouse(help, MouseEvent.MOUSE_RELEASED);
	}

	/**
	 * PARAMs set name, model and status; "?" shows the help in HPTopToolsHelp
	 */
	@Test
	public void helpButtonShowsHelp() throws Exception {
		// The file: codeBase is used, and urlHelp resolves against it.
		m_host = new TestHost().param("name", "Server").param("model", "LH 3000")
			.param("status", "4").param("urlHelp", "help/tb.html");
		TTTitleBarApplet app = m_host.start(new TTTitleBarApplet(), 400, 40);
		TTTitleBar tb = (TTTitleBar)app.getComponent(0);
		assertEquals("Server", tb.getName());
		assertEquals("LH 3000", tb.getModel());
		assertEquals(4, tb.getStatus());

		clickHelp(tb);
		// Without a frame PARAM, help goes to the HPTopToolsHelp target.
		assertEquals(m_host.getCodeBase() + "help/tb.html HPTopToolsHelp", m_host.m_shown.get(0));
	}

	/**
	 * setStatus, setName, setModel and setHelpContext, "." meaning no help;
	 * the help button fires only when released over it
	 */
	@Test
	public void scriptApi() throws Exception {
		m_host = new TestHost().param("frame", "helpframe");
		TTTitleBarApplet app = m_host.start(new TTTitleBarApplet(), 400, 40);
		TTTitleBar tb = (TTTitleBar)app.getComponent(0);
		app.setStatus(2);
		app.setName("Switch");
		app.setModel("M2");
		assertEquals(2, tb.getStatus());
		assertEquals("Switch", tb.getName());
		assertEquals("M2", tb.getModel());

		// A "." means no help: the call returns "false" and the button then shows nothing.
		assertEquals("false", app.setHelpContext("."));
		clickHelp(tb);
		assertTrue(m_host.m_shown.isEmpty());

		// Released away from the button: no help
		assertEquals("true", app.setHelpContext("/hptt/help/switch.html"));
		TTButton help = (TTButton)tb.getComponent(0);
		TestHost.mouse(help, MouseEvent.MOUSE_PRESSED);
		// Leaving the button between press and release cancels the click.
		TestHost.mouse(help, MouseEvent.MOUSE_EXITED);
		TestHost.mouse(help, MouseEvent.MOUSE_RELEASED);
		assertTrue(m_host.m_shown.isEmpty());
		clickHelp(tb);
		// The frame PARAM replaces the default help target.
		assertEquals("http://localhost/hptt/help/switch.html helpframe", m_host.m_shown.get(0));
	}
}
