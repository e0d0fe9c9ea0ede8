import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import msh.app.lib.ui.dlg.DlgAddServer;
import msh.lib.base.iface.IContext;
import msh.lib.ui.dlg.DialogResult;

/**
 * Shows the add-server dialog and prints what was chosen.
 */
public class AddServerExample
{

    public static void main(String[] args)
    {
        SwingUtilities.invokeLater(() -> {
            JFrame owner = new JFrame();
            IContext ctx = () -> Preferences.userRoot().node("msh/examples");
            DlgAddServer dlg = new DlgAddServer(owner, ctx, 1099);
            dlg.setTitle("Add server");
            if(dlg.showDialog() == DialogResult.OK)
                System.out.println("OK " + dlg.getServerAddress() + ":" + dlg.getServerPort());
            else
                System.out.println("Cancel");
            // Disposing the last window lets pending events, such as saving the dialog's
            // bounds, run before the program ends.
            owner.dispose();
        });
    }
}
