package hp.tt.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.MouseEvent;

import org.junit.Test;

/**
 * Tab viewer: pressing a tab switches panels; replacePanel; layout
 */
public class TTTabViewerTest {

	/**
	 * Pressing a tab shows its panel and hides the others, the fixed one,
	 * added between the tabs, stays
	 */
	@Test
	public void pressedTabShowsItsPanel() {
		Frame frame = new Frame();
		try {
			TTTabViewer viewer = new TTTabViewer();
			Panel one = new Panel(), two = new Panel(), fixed = new Panel();
			fixed.add(new Label("fixed"));
			viewer.addTab("One", one);
			// The fixed panel, added between the tabs, is not a tab: the second tab keeps index 1
			// and the fixed panel stays visible whichever tab is selected.
			viewer.addFixedPanel(fixed);
			viewer.addTab("Two", two);
			frame.add("North", new Label("above"));
			frame.add("Center", viewer);
			frame.setSize(300, 200);
			frame.setVisible(true);
			frame.validate();
			assertSame(one, viewer.getSelectedPanel());

			// Component 0 of the viewer is the tab strip.
			Panel tabs = (Panel)viewer.getComponent(0);
			TestHost.mouse(tabs.getComponent(1), MouseEvent.MOUSE_PRESSED);
			assertEquals(1, viewer.getSelectedIndex());
			assertSame(two, viewer.getSelectedPanel());
			assertFalse(one.isVisible());
			assertTrue(fixed.isVisible());

			// Laid out in the viewer's own coordinates
			assertEquals(4, tabs.getY());
			// Panels start 36 below the viewer's top, under the tabs at 4; the fixed panel ends
			// flush with the viewer's bottom.
			assertEquals(36, two.getY());
			assertEquals(viewer.getHeight(), fixed.getY() + fixed.getHeight());

			Panel other = new Panel();
			// replacePanel keeps the tab and its selection; the old panel is gone afterwards, so
			// replacing it again returns false.
			assertTrue(viewer.replacePanel(two, other));
			assertSame(other, viewer.getSelectedPanel());
			assertFalse(viewer.replacePanel(two, new Panel()));
			viewer.setSelectedIndex(0);
			assertSame(one, viewer.getSelectedPanel());
			// Switching tabs hides the replacement as it hid the panel it replaced.
			assertFalse(other.isVisible());
		} finally {
			frame.dispose();
		}
	}
}
