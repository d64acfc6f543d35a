/*
 * Closes the drop-database confirmation window by removing the message label from the owner's
 * confirm frame and then disposing that frame.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDropDbListener implements ActionListener
{
	private dropdb owner;
	
	CloseDropDbListener(dropdb owner)
	{
		this.owner = owner;
	}
	
    public final void actionPerformed(ActionEvent e)
    {
        owner.confirmFrame.remove(owner.messageLabel);
        owner.confirmFrame.dispose();
    }
}
