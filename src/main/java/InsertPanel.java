import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * One row per column of the table chosen in an insert_en: its name, its type and the input of
 * that type; a file (int8 followed by its _extension column) gets a path field and a browse
 * button, and its _extension column no row. The Insert button runs InsertDataAction.
 */
public class InsertPanel extends JPanel
{
    insert_en fields;

    public InsertPanel(insert_en fields) throws SQLException
    {
        this.fields = fields;
        setLayout(new GridBagLayout());
        GridBagConstraints place = new GridBagConstraints();
        place.anchor = GridBagConstraints.WEST;
        place.insets = new Insets(2, 5, 2, 5);
        for (int i = 0; i < fields.columnCount; i++)
        {
            String name = fields.metaData.getColumnName(i + 1);
            String type = fields.metaData.getColumnTypeName(i + 1);
            if (i > 0 && fields.metaData.getColumnTypeName(i).equals("int8") && name.equals(fields.metaData.getColumnName(i) + "_extension"))
                continue;
            JPanel input = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
            if (type.equals("date") || type.equals("timestamp"))
            {
                input.add(fields.yearBoxes[i]);
                input.add(fields.monthBoxes[i]);
                input.add(fields.dayBoxes[i]);
            }
            if (type.equals("time") || type.equals("timestamp"))
            {
                input.add(fields.hourBoxes[i]);
                input.add(fields.minuteBoxes[i]);
                input.add(fields.secondBoxes[i]);
            }
            else if (type.equals("int8"))
            {
                type = "file";
                input.add(fields.valueFields[i]);
                input.add(new BrowseFileButton(fields.valueFields[i]));
            }
            else if (!type.equals("date"))
                input.add(fields.valueFields[i]);
            place.gridy = i;
            place.gridx = 0;
            add(CreateDbEnListener.label(name), place);
            place.gridx = 1;
            add(CreateDbEnListener.label(type), place);
            place.gridx = 2;
            add(input, place);
        }
        JButton insertButton = new ActionButton_en("Insert");
        insertButton.addActionListener(new InsertDataAction(this));
        place.gridy = fields.columnCount;
        add(insertButton, place);
    }
}
