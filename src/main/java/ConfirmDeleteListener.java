import java.awt.event.ActionEvent;
import java.sql.ResultSetMetaData;

import javax.swing.JFrame;

/**
 * Yes button of a result row's delete confirmation: deletes that row alone (matched on its
 * shown values, see SaveRowListener), closes the confirmation and shows the result.
 */
final class ConfirmDeleteListener extends SaveRowListener
{
    private JFrame[] frames;
    private int index;

    ConfirmDeleteListener(SearchActionListener owner, ResultSetMetaData metaData, Object[][] resultTable, int index, JFrame[] frames)
    {
        super(owner, metaData, resultTable, index);
        this.frames = frames;
        this.index = index;
    }

    public final void actionPerformed(ActionEvent e)
    {
        frames[index].dispose();
        change(true);
    }
}
