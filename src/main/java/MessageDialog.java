import javax.swing.JDialog;
import javax.swing.JScrollPane;

/**
 * Small non-modal window telling the user of a mistake in the input; it shows itself.
 */
public final class MessageDialog extends JDialog
{
    public MessageDialog(String title, String message)
    {
        setTitle(title);
        setModal(false);
        setContentPane(new JScrollPane(new MessageLabel(message)));
        setSize(500, 120);
        setLocation(400, 100);
        setVisible(true);
    }
}
