import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Window that errors are shown in; callers size it, fill it and show it.
 */
public final class ErrorFrame extends JFrame
{
    public ErrorFrame()
    {
        setTitle("Error");
        setIconImage(new ImageIcon("images/logo.gif").getImage());
    }
}
