/**
 * EXCEL output button of the search result: opens tampon/tableur.xls.
 */
final class ExcelOutputListener extends HtmlOutputListener
{
    ExcelOutputListener(SearchActionListener owner)
    {
        super("tampon/tableur.xls");
    }
}
