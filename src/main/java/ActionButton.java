import java.awt.Font;
import java.awt.event.MouseListener;

import javax.swing.JButton;

/**
 * Text button that also gets the form's mouse listener, if any.
 */
public class ActionButton extends JButton
{
    public ActionButton(MouseListener listener, String text)
    {
        super(text);
        setFont(new Font("myfont", Font.BOLD, 10));
        if (listener != null)
            addMouseListener(listener);
    }
}
