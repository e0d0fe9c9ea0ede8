package msh.lib.ui.textfield;

/**
 * Text field whose text is valid when it is a whole number from min to max inclusive.
 */
public class TextFieldWithIntValidator extends AbstractTextFieldWithValidator
{

    private final int min;
    private final int max;

    public TextFieldWithIntValidator(int min, int max)
    {
        this.min = min;
        this.max = max;
    }

    @Override
    protected boolean isTextValid(String text)
    {
        try
        {
            int value = Integer.parseInt(text.trim());
            return value >= min && value <= max;
        }
        catch(NumberFormatException e)
        {
            return false;
        }
    }

    public void setValue(int value)
    {
        setText(Integer.toString(value));
    }

    public int getValue()
    {
        return Integer.parseInt(getText().trim());
    }
}
