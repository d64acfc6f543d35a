/*
 * A bold blue label that acts as a link to a file path. Hovering shows a raised red bevel and a
 * hand cursor, and leaving restores a plain 2-pixel border. Pressing shows a lowered bevel and a
 * wait cursor and runs the system "open" command on the path. Releasing resets the cursor. Launch
 * failures appear in a separate always-on-top window.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

public final class FileLinkLabel extends JLabel implements MouseListener {

    /**
     * Path handed unchanged to the "open" command on each press.
     */
    private String path;

    public FileLinkLabel(final String text, final String path) {
        super(text);
        this.path = path;
        this.setBorder(BorderFactory.createEmptyBorder());
        this.setFont(new Font("myfont", Font.BOLD, 12));
        this.setForeground(Color.blue);
        this.addMouseListener(this);
    }

    public final void mouseExited(final MouseEvent event) {
        this.setBorder(new EmptyBorder(2, 2, 2, 2));
    }

    public final void mouseEntered(final MouseEvent event) {
        this.setBorder(new BevelBorder(BevelBorder.RAISED,Color.red,Color.red));
        this.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    /**
     * Opening already happens on press, so a click adds nothing.
     */
    public final void mouseClicked(final MouseEvent event) {
    }

    public final void mouseReleased(final MouseEvent event) {
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(final MouseEvent event) {
        this.setBorder(new BevelBorder(BevelBorder.LOWERED));
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        final Runtime r = Runtime.getRuntime();

        try {
            // The array form keeps the path as one argument, so a path with spaces is not split.
            r.exec(new String[] {"open", path});
        } catch(java.lang.OutOfMemoryError memoryError) {
            final JFrame frame = new JFrame();
            frame.setVisible(true);
            frame.setAlwaysOnTop(true);
            frame.setContentPane(new JScrollPane(new MessageLabel("Insufficient java memory")));
            frame.setSize(600, 150);
            frame.setLocation(400, 100);
        } catch(java.lang.IndexOutOfBoundsException e) {
        } catch (final Exception exception) {
            // Other failures, such as the command not being startable, show the exception message.
            final JFrame frame = new ErrorFrame();
            frame.setTitle("Result of request");
            frame.setVisible(true);
            frame.setAlwaysOnTop(true);
            frame.setContentPane(new JScrollPane(new MessageLabel(exception.getMessage())));
            frame.setSize(600,150);
            frame.setLocation(400,100);
        }
    }
}
