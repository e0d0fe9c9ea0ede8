package msh.lib.base.helpers;

import java.io.File;

/**
 * File system helpers.
 */
public class FsUtils
{

    /**
     * Joins a folder and a name into one path.
     */
    public static String combinePath(String folder, String name)
    {
        return new File(folder, name).getPath();
    }
}
