package hp.tt.core;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

/**
 * Title bar for components to display useful information.  Shows a
 * name, a model and optionally a status icon and text, with a help
 * button on the right.
 */

public class TTTitleBar extends Panel implements ActionListener {
    static final int MAX_ENDS_WIDTH = 30;  // Max Width of the two ends

    static final int BORDER = 4;           // Amount when docking within widget

    ITTContext m_context = null;           // Context for help
    String m_name = null;                  // Name of this titlebar
    String m_model = null;                 // Model of this titlebar
    boolean m_bStatus = false;             // Draw status
    TTStatus m_status;                     // Image for status
    TTButton m_help = new TTButton("?");   // Help button
    Font m_fNormal = new Font("Dialog", Font.PLAIN, 12);
    Font m_fBold = new Font("Dialog", Font.BOLD, 12);
    String m_frame = null;                 // Frame for help
    boolean m_bFirstPaint = true;          // one shot for fixing size

    /**
     * Description:  Main constructor.
     *
     * @param ctx  ITTContext  Context for help and status.
     * @param name  String  Name of the component.
     * @param model  String  Model of the component.
     * @param frame  String  Destination for help.
     * @param helpRef  String  Starting point in the help file.
     */
    public TTTitleBar(ITTContext ctx, String name, String model,
                    String frame, String helpRef) {

        m_context = ctx;

        // No layout manager, so the help button is positioned only by the setBounds override.
        setLayout(null);

        m_help.addActionListener(this);
        add(m_help);

        m_help.setColorNotSelected(Color.gray);
        m_help.setColorLabelNotSelected(Color.lightGray);
        m_help.setColorShadowSelected(Color.black);
        m_help.setColorShadowNotSelected(Color.black);
        m_help.setColorLabelMouseOver(Color.white);

        if (name != null) {
            m_name = name;
        }
        if (model != null) {
            m_model = model;
        }
        if (frame != null) {
            m_frame = frame;
        }
        if (ctx != null) {
            ctx.setHelpContext(helpRef);
        }

	m_status = new TTStatus(ctx, TTStatus.STATUS_UNKNOWN);
        m_status.setLarge(true);
    }

    /**
     * Description:  null version of the constructor.
     */
    public TTTitleBar() {
        this(null, "Name", "Model", null, null);
    }

    /**
     * Description:  Override of Panel member.  Draws the name,
     * model, and status if is toggled it on.
     *
     * @param g  Graphics  Default.
     */
    public void paint(Graphics g) {
        super.paint(g);
        if (m_bFirstPaint) {
            // Replays the current bounds through the overridden setBounds once, so the help button
            // is placed even if the bar was sized before it was ever painted.
            setBounds(getBounds());
            m_bFirstPaint = false;
        }

        // The height is used for all parts
        int height = getSize().height;

        // If the raw status is on, draw it
        if (m_bStatus) {
            // Draw it on the left
            int x = (Math.min(height, MAX_ENDS_WIDTH)
	    - m_status.getImageSize(false).width) / 2;
            if (x < 0) {
                x = 0;
            }
            int y = (height - m_status.getImageSize(false).height) / 2;
            if (y < 0) {
                y = 0;
            }
            m_status.drawImage(g, x, y);
        }

        // Draw the name and model of the field
        g.setColor(Color.white);
        g.setFont(m_fBold);
        FontMetrics fm = g.getFontMetrics();
        int xLoc;
        if (m_bStatus) {
            // Text starts right after the status slot so it never overlaps the icon.
            xLoc = Math.min(height, MAX_ENDS_WIDTH);
        } else {
            xLoc = BORDER;
        }
        // The name baseline sits near the upper quarter line and the model near the three-quarter
        // line. With height 40 and font height 16, the name is drawn at y = 17.
        int y = (height / 4) + (fm.getHeight() / 2) - 1;
        String title = "";
        if (m_name != null) {
            title = m_name;
            // The separator is added only with a name, so without one just the status text shows.
            if (m_bStatus) {
                title += " - ";
            }
        }
        if (m_bStatus) {
            title += m_status.toString(true);
        }
        g.drawString(title, xLoc, y);
        g.setFont(m_fNormal);
        fm = g.getFontMetrics();
        y = (3 * height / 4) + (fm.getHeight() / 2) - 2;
        if (m_model != null) {
            g.drawString(m_model, xLoc, y);
        }
    }

    /**
     * Description:  Rebuilds the plain and bold fonts from the family
     * and size of the given font.
     *
     * @param f  Font  Default.
     */
    public void setFont(Font f) {
        String fam = f.getName();
        int ptsize = f.getSize();
        // Only the family and size of f are kept; its style is ignored.
        m_fNormal = new Font(fam, Font.PLAIN, ptsize);
        m_fBold = new Font(fam, Font.BOLD, ptsize);
        super.setFont(f);
    }

    /**
     * Description:  Invokes the context help if not null.
     */
    public void actionPerformed(ActionEvent e) {
        // Only the release of the help button opens help.
        if ((e.getSource() == m_help) && (e.getActionCommand().equals("ITEM_RELEASED"))) {
            URL h = (m_context != null) ? m_context.getHelpContext() : null;
            // Needs both a context and a help URL; without a frame a fixed target name is used.
            if (m_context != null && h != null) {
                m_context.getAppletContext().showDocument(h,
                            (m_frame == null) ? "HPTopToolsHelp" : m_frame);
            }
        }
    }

    /**
     * Description:  Push the status to the TitleBar.
     *
     * @param status  int  TTField style status.
     */
    public void setStatus(int status) {
        // If the status is 'None', don't draw
        m_bStatus = (status != TTStatus.STATUS_INVALID);
        // Compared before setStatus overwrites it. If the status is unchanged, no repaint is
        // requested, and a change in m_bStatus alone shows at the next paint.
        boolean b = (m_status.getStatus() != status);
        m_status.setStatus(status);
        if (b) {
            repaint();  // Status has changed
        }
    }

    /**
     * Description:  Setter for the name.
     *
     * @param name  String  Name of the component.
     */
    public void setName(String name) {
        m_name = name;
        repaint();
    }

    /**
     * Description:  Getter for the name.
     *
     * @return String  Name of the component.
     */
    public String getName() {
        return(m_name);
    }

    /**
     * Description:  Getter for the status.
     *
     * @return int  Current status.
     */
    public int getStatus() {
        return(m_status.getStatus());
    }

    /**
     * Description:  Reshape the TitleBar.
     *
     * @param x  int  Origin.
     * @param y  int  Origin.
     * @param w  int  Width.
     * @param h  int  Height.
     */
    public void setBounds(int x, int y, int w, int h) {
        // The help button is square, at most 30 wide, inset by BORDER from the top and bottom.
        // With h = 20 it is 12 by 12 at x = w - 12. With h = 50 it is 30 wide and 42 high at x = w
        // - 30.
        int wd = Math.min(h - (2 * BORDER), MAX_ENDS_WIDTH);
        // Coordinates are relative to this bar, so x and y of the bar do not matter here.
        m_help.setBounds(w - wd, BORDER, wd, h - (2 * BORDER));
        super.setBounds(x, y, w, h);
    }

    /**
     * Description:  Setter for the model.
     *
     * @param model  String  Model of the component.
     */
    public void setModel(String model) {
        m_model = model;
        repaint();
    }

    /**
     * Description:  Getter for the model.
     *
     * @return String  Model of the component.
     */
    public String getModel() {
        return(m_model);
    }
}
