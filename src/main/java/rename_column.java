/**
 * French twin of rename_column_en; its Rename button asks through RenameConfirmAction.
 */
public class rename_column extends rename_column_en
{
	public rename_column()
	{
		super(true);
		renameButton.addActionListener(new RenameConfirmAction(this));
	}
}
