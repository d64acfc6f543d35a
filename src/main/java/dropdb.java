import javax.swing.JLabel;

/**
 * French twin of dropdb_en; its confirmation question is confirmLabel.
 */
public class dropdb extends dropdb_en
{
	JLabel confirmLabel = new JLabel();
	
	public dropdb()
	{
		super(true);
		messagePanel.add(confirmLabel);
		dropButton.addActionListener(new DropDbConfirmListener(this));
		noButton.addActionListener(new CloseDropDbListener(this));
	}
}
