/*
 * Handles the drop-database button: a selection beginning with "--" only triggers an error dialog.
 * Any other choice opens the owner's confirmation frame, asking about the trimmed database name.
 * The frame is filled with the owner's shared label, panels and yes/no buttons.
 */
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DropDbConfirmListener implements ActionListener {

    private dropdb owner;

    DropDbConfirmListener(final dropdb frame) {
        owner = frame;
    }

    public final void actionPerformed(final ActionEvent event) {
        // Combo entries starting with "--" count as no database chosen, so nothing is confirmed.
        if(owner.databaseCombo.getSelectedItem().toString().startsWith("--")) {
            new MessageDialog("Erreur!!!", "Veuillez choisir une base de données");
        } else {
            owner.confirmFrame.setVisible(true);
            owner.confirmFrame.setSize(500,160);
            owner.confirmFrame.setLocation(400,100);
            owner.confirmFrame.setLayout(new GridLayout(0,1));
            // The name is trimmed so padding in the combo entry does not appear inside the
            // question.
            owner.confirmLabel.setText("Êtes vous sûr de vouloir supprimer la base de données " + owner.databaseCombo.getSelectedItem().toString().trim() + "?");
            owner.confirmLabel.setFont(new Font("myfont", Font.BOLD, 10));
            owner.messagePanel.add(owner.confirmLabel);
            owner.buttonPanel.add(owner.yesButton);
            owner.buttonPanel.add(owner.noButton);
            owner.confirmFrame.add(owner.messagePanel);
            owner.confirmFrame.add(owner.buttonPanel);
        }
    }
}
