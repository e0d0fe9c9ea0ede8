package msh.lib.base.iface;

import java.util.prefs.Preferences;

/**
 * The calling program's context, handed in by that program.
 */
public interface IContext
{

    /**
     * The store that window state is kept in.
     */
    Preferences getPreferences();
}
