import java.awt.Font;

import javax.swing.JLabel;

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
}
