import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Label showing a result or an error message in the small result windows.
 */
public final class MessageLabel extends JLabel
{
    public MessageLabel(String text)
    {
        super(text);
        setFont(new Font("myfont", Font.BOLD, 12));
    }

    /** Shows the text in the frame, the way results and errors are shown. */
    static void show(JFrame frame, String title, String text)
    {
        frame.setTitle(title);
        frame.setContentPane(new JScrollPane(new MessageLabel(text)));
        frame.setSize(900, 160);
        frame.setLocation(200, 100);
        frame.setVisible(true);
    }
}
