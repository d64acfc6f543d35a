import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * No button of a result row's delete confirmation: closes that confirmation.
 */
final class CancelDeleteListener implements ActionListener
{
    private JFrame[] frames;
    private int index;

    CancelDeleteListener(SearchActionListener owner, JFrame[] frames, int index, JLabel[] labels)
    {
        this.frames = frames;
        this.index = index;
    }

    public final void actionPerformed(ActionEvent e)
    {
        frames[index].dispose();
    }
}
