/*
 * Lays out and shows the French confirmation dialog for renaming a column. The question row,
 * naming the selected column, sits above the OK and Cancel row.
 */
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RenameConfirmAction implements ActionListener{
    
    private rename_column panel;
    
    RenameConfirmAction(rename_column panel){
        this.panel=panel;
    }
    
    
    public final void actionPerformed(ActionEvent event) {
                
        panel.dialog.setSize(500,160);
        panel.dialog.setLocation(400,100);
        // GridLayout(0,1) gives a single column with as many rows as components, here the question
        // row and the button row.
        panel.dialog.setLayout(new GridLayout(0,1));
        
        panel.questionLabel.setText("Êtes vous sûr de vouloir renommer la colonne " + panel.columnBox.getSelectedItem().toString() + "?");
        panel.questionLabel.setFont(new Font ("myfont", Font.BOLD, 10));        
        panel.topPanel.add(panel.questionLabel);
        panel.buttonPanel.add(panel.okButton);
        panel.buttonPanel.add(panel.cancelButton);
        panel.dialog.add(panel.topPanel);
        panel.dialog.add(panel.buttonPanel);
        panel.dialog.setVisible(true);
        
    }
}
