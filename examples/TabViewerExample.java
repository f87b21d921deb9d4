import hp.tt.core.TTTabViewer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Example program: a frame holding a hp.tt.core.TTTabViewer with three
 * tabs and a fixed button panel along the bottom.
 */
public class TabViewerExample {

	/**
	 * Make a tab panel that can be told apart by its label and colour
	 * @param sText Label text
	 * @param c Background colour
	 * @return New panel
	 */
	static Panel makePanel(String sText, Color c) {
		Panel panel = new Panel(new BorderLayout());
		panel.setBackground(c);
		panel.add("Center",new Label(sText,Label.CENTER));
		return(panel);
	}

	/**
	 * Open the viewer; closing the window ends the program
	 * @param args Ignored
	 */
	public static void main(String[] args) {
		final Frame frame = new Frame("TTTabViewer example");
		TTTabViewer viewer = new TTTabViewer();
		viewer.setBackground(new Color(0x3366));
		viewer.addTab("Status",makePanel("Status panel",Color.white));
		viewer.addTab("Settings",makePanel("Settings panel",Color.yellow));
		viewer.addTab("Alerts",makePanel("Alerts panel",Color.pink));

		// Fixed panel goes in after the tabs
		Panel fixed = new Panel(new FlowLayout(FlowLayout.RIGHT));
		fixed.setBackground(Color.lightGray);
		Button close = new Button("Close");
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				frame.dispose();
			}
		});
		fixed.add(close);
		viewer.addFixedPanel(fixed);

		frame.add("Center",viewer);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				frame.dispose();
			}
		});
		frame.setSize(400,300);
		frame.setVisible(true);
	}
}
