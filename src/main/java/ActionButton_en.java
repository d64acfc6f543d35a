/**
 * Text button of the English screens.
 */
public class ActionButton_en extends ActionButton
{
    public ActionButton_en(String text)
    {
        super(null, text);
    }
}
