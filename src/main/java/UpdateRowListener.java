/*
 * Turns one shown result row into an editable row: each JTextField cell of that row becomes
 * editable with a gray border, and the row's Update button is hidden while the Save button of the
 * same row is shown. The result table and both button arrays are shared with the code that built
 * the rows, all indexed by row.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSetMetaData;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * Update button of a result row: makes the row's fields editable, hides Update and shows Save.
 */
final class UpdateRowListener implements ActionListener
{
    private Object[][] resultTable;
    /**
     * Picks the same row in resultTable, updateButtons and saveButtons.
     */
    private int index;
    private JButton[] updateButtons;
    private JButton[] saveButtons;

    UpdateRowListener(SearchActionListener owner, ResultSetMetaData metaData, Object[][] resultTable, int index, JButton[] updateButtons, JButton[] saveButtons)
    {
        this.resultTable = resultTable;
        this.index = index;
        this.updateButtons = updateButtons;
        this.saveButtons = saveButtons;
    }

    public final void actionPerformed(ActionEvent e)
    {
        // Cells that are not text fields are left as they are.
        for (Object cell : resultTable[index])
            if (cell instanceof JTextField)
            {
                ((JTextField) cell).setEditable(true);
                ((JTextField) cell).setBorder(BorderFactory.createLineBorder(Color.gray));
            }
        updateButtons[index].setVisible(false);
        saveButtons[index].setVisible(true);
    }
}
