/**
 * OPENOFFICE output button of the search result: opens tampon/tableur.ods.
 */
final class OpenOfficeOutputListener extends HtmlOutputListener
{
    OpenOfficeOutputListener(SearchActionListener owner)
    {
        super("tampon/tableur.ods");
    }
}
