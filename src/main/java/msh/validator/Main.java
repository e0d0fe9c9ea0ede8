/*
 * Checks the settings file at a fixed path against a schema bundled on the classpath. main quits
 * with a note if the file is absent; otherwise it runs Validator.proceed. It then prints a success
 * line with a restart hint, a line, column and message report for schema failures, or the stack
 * trace of any other failure.
 */
package msh.validator;

import java.io.File;

import msh.lib.base.helpers.FsUtils;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class Main
{
    
    public static void main(String[] args)
    {
        String configFilePath =
            FsUtils.combinePath("/etc/msh-autoresponder", "settings.xml");
        try
        {
            File file = new File(configFilePath);
            if(!file.exists())
            {
                System.out.println(
                    String.format(
                        "Nothing to validate. Config file not exists: %s",
                             configFilePath));
                return;
            }
            Validator val =
                new Validator("/resources/scheme.rxg", file);
            // proceed returns normally only when the file is valid, so reaching the next line
            // means success, and its boolean is not read.
            val.proceed();
            System.out.println("Config file is valid.");
            System.out.println(
                "Run '/etc/init.d/msh-ar-settings-service restart' to apply changes.");
        }
        catch(SAXException e)
        {
            // Validator wraps each reported SAXParseException in a SAXException. Unwrapping
            // recovers line, column and message; without a position both numbers are -1.
            SAXParseException parse = e instanceof SAXParseException ? (SAXParseException) e
                : e.getException() instanceof SAXParseException ? (SAXParseException) e.getException()
                : new SAXParseException(e.getMessage(), null);
            
            int lineNumber = parse.getLineNumber();
            int columnNumber = parse.getColumnNumber();
            String cause = parse.getMessage();
            
            System.out.println(String.format("Validating file: %s", configFilePath));
            System.out.println(
                String.format("Error at line:%d, column:%d", lineNumber, columnNumber));
            System.out.println(String.format("\t%s", cause));
            System.out.println();
            System.out.println("Config file is NOT valid.");
            System.out.println();
        }
        catch(Exception e)
        {
            // This covers other failures, such as the IOException for a missing schema resource or
            // a schema that fails to compile. main returns normally in every caught case, so the
            // printed text, not the exit status, tells the outcome.
            e.printStackTrace();
            System.out.println(e.getMessage());
        }
    }
    
}
