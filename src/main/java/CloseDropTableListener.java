/*
 * Closes the owner's table-drop window by removing its content panel from the frame and then
 * disposing the frame.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDropTableListener implements ActionListener
{
	private drop_table owner;
	
	CloseDropTableListener(drop_table owner)
	{
		this.owner = owner;
	}
	
    public final void actionPerformed(ActionEvent e)
    {
        (owner.frame).remove(owner.contentPanel);
        (owner.frame).dispose();
    }
}
