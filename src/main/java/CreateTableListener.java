import javax.swing.JPanel;

/**
 * The create table form of create_table: CreateTableEnListener with French texts and
 * easydb.connection.
 */
final class CreateTableListener extends CreateTableEnListener
{
	CreateTableListener(JPanel owner)
	{
		super(true);
	}
}
