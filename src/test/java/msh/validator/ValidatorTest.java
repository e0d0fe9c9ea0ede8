/*
 * Runs Validator on small settings files written into a per-test temporary folder, using a scheme
 * resource path. A valid file must make proceed return true; malformed XML or a different root
 * element must throw a SAXException whose embedded parse error names the failing line; a scheme
 * resource that does not exist must give an IOException.
 */
package msh.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ValidatorTest
{

    private static final String SCHEME = "/resources/scheme.rxg";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File settings(String xml) throws IOException
    {
        File file = folder.newFile();
        Files.writeString(file.toPath(), xml);
        return file;
    }

    @Test
    public void validFilePasses() throws Exception
    {
        File file = settings("<settings><port>1099</port></settings>\n");
        assertTrue(new Validator(SCHEME, file).proceed());
    }

    @Test
    public void malformedFileAndOtherRootReportTheirLine() throws Exception
    {
        assertErrorLine(settings("<settings>\n  <port>1099</port>\n</setings>\n"), 3);
        assertErrorLine(settings("<?xml version=\"1.0\"?>\n<config>\n</config>\n"), 2);
    }

    private void assertErrorLine(File file, int line) throws Exception
    {
        try
        {
            new Validator(SCHEME, file).proceed();
            fail("invalid file passed");
        }
        catch(SAXException e)
        {
            // The line is read from the exception embedded in the thrown SAXException, not from
            // the thrown exception itself.
            assertEquals(line, ((SAXParseException) e.getException()).getLineNumber());
        }
    }

    @Test(expected = IOException.class)
    public void missingSchemeResourceFails() throws Exception
    {
        File file = settings("<settings/>\n");
        new Validator("/resources/missing.rxg", file).proceed();
    }
}
