package msh.lib.ui.dlg;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Modal dialog that records how it was closed. Closing it with the window's own close button
 * counts as Cancel.
 */
public class DlgBase extends JDialog
{

    private DialogResult result = DialogResult.Cancel;

    public DlgBase(JFrame owner)
    {
        super(owner, true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Shows the dialog and waits until it is closed.
     */
    public DialogResult showDialog()
    {
        result = DialogResult.Cancel;
        setVisible(true);
        return result;
    }

    public void close(DialogResult result)
    {
        this.result = result;
        dispose();
    }
}
