/*
 * Two-column grid of buttons for the English main window. Most buttons open a screen through
 * screenButton. Request uses OpenRequestListener instead, and Rename column builds a
 * rename_column_en window, which shows itself.
 */
import java.awt.GridLayout;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Buttons of the English main window, one for each screen.
 */
public class panel_central_en extends JPanel
{
    public panel_central_en()
    {
        // Zero rows lets the grid add rows as needed, two buttons per row.
        super(new GridLayout(0, 2, 10, 10));
        JButton requestButton = new ActionButton_en("Request");
        requestButton.addActionListener(new OpenRequestListener(this));
        add(requestButton);
        add(screenButton(new ActionButton_en("Create database"), "Create database", 900, 300, createdb_en::new));
        add(screenButton(new ActionButton_en("Drop database"), "Drop database", 500, 200, dropdb_en::new));
        add(screenButton(new ActionButton_en("Create table"), "Create table", 900, 220, create_table_en::new));
        add(screenButton(new ActionButton_en("Modify column"), "Modify column", 600, 200, modify_column_en::new));
        JButton renameButton = new ActionButton_en("Rename column");
        // rename_column_en shows its own window, so it is not wrapped by screenButton.
        renameButton.addActionListener(e -> new rename_column_en());
        add(renameButton);
        add(screenButton(new ActionButton_en("Remote connection"), "Remote connection", 600, 200, distant_connect_en::new));
    }

    /**
     * Makes the button open a fresh screen in a new window, the way OpenRequestListener does.
     */
    static JButton screenButton(JButton button, final String title, final int width, final int height, final Supplier<JComponent> screen)
    {
        // The supplier is called again on each press, so every window gets a fresh screen and no
        // screen state is shared between windows.
        button.addActionListener(e -> {
            JFrame frame = new JFrame();
            frame.setContentPane(new JScrollPane(screen.get()));
            frame.setSize(width, height);
            frame.setTitle(title);
            frame.setVisible(true);
            frame.setLocation(400, 100);
        });
        return button;
    }
}
