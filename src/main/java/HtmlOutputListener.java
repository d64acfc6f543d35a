import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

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
            Runtime.getRuntime().exec(new String[] {"open", path});
        }
        catch (IOException error)
        {
            MessageLabel.show(new ErrorFrame(), "Result of request", error.getMessage());
        }
    }
}
