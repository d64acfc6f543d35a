/**
 * Create button of createdb: CreateDbEnListener with French texts and easydb.connection.
 */
final class CreateDbListener extends CreateDbEnListener
{
	CreateDbListener(createdb owner)
	{
		super(owner.nameField, true);
	}
}
