import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * HTML output button of the search result: opens the exported file the way FileLinkLabel
 * opens a file. Its subclasses open the other exports.
 */
class HtmlOutputListener implements ActionListener
{
    private String path;

    HtmlOutputListener(SearchActionListener owner)
    {
        this("tampon/out.html");
    }

    HtmlOutputListener(String path)
    {
        this.path = path;
    }

    public final void actionPerformed(ActionEvent e)
    {
        try
        {
            Runtime.getRuntime().exec("open " + path);
        }
        catch (IOException error)
        {
            JFrame frame = new ErrorFrame();
            frame.setTitle("Result of request");
            frame.setContentPane(new JScrollPane(new MessageLabel(error.getMessage())));
            frame.setSize(900, 160);
            frame.setLocation(200, 100);
            frame.setVisible(true);
        }
    }
}
