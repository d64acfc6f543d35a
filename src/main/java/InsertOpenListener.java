/*
 * Swaps the static main frame's content for a new insert_en panel, resized and retitled; the
 * constructor argument is ignored.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InsertOpenListener implements ActionListener {

    InsertOpenListener(final easydb_en mainWindow) {}

    public final void actionPerformed(final ActionEvent event) {
        easydb_en.mainFrame.setContentPane(new insert_en());
        easydb_en.mainFrame.setSize(500,170);
        easydb_en.mainFrame.setTitle("Insert data");
        easydb_en.mainFrame.setVisible(true);
        easydb_en.mainFrame.setLocation(400,100);
    }
}
