/*
 * Asks the user to confirm dropping the database chosen in the owner's combo. An item starting
 * with "--" counts as no choice and brings up an error dialog instead. Otherwise the owner's
 * confirm frame shows a question naming the trimmed item, with the yes and no buttons beneath it
 * in one grid column.
 */
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowDropDbConfirmListener implements ActionListener
{
	private dropdb_en owner;
	
	ShowDropDbConfirmListener(dropdb_en owner)
	{
		this.owner = owner;
	}
	
    public final void actionPerformed(ActionEvent e)
    {
        if (owner.databaseCombo.getSelectedItem().toString().startsWith("--"))
        {
            new MessageDialog("Error!!!", "Please choose a database");
        }
        else
        {
            owner.confirmFrame.setVisible(true);
            owner.confirmFrame.setSize(500, 160);
            owner.confirmFrame.setLocation(400,100);
            owner.confirmFrame.setLayout(new GridLayout(0,1));
            owner.messageLabel.setText ("Are you sure you want suppress " + owner.databaseCombo.getSelectedItem().toString ().trim() + "?");
            owner.messageLabel.setFont(new Font("myfont", Font.BOLD, 10));
            owner.messagePanel.add(owner.messageLabel);
            owner.buttonPanel.add(owner.yesButton);
            owner.buttonPanel.add(owner.noButton);
            owner.confirmFrame.add(owner.messagePanel);
            owner.confirmFrame.add(owner.buttonPanel);
        }
    }
}
