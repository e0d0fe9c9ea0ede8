/*
 * Validates one XML file against a schema loaded from the classpath, using the ISO RELAX verifier
 * API with MSV's factory. The constructor only stores the two inputs. proceed compiles the schema
 * on each call, then verifies the file and turns the first reported problem into a thrown
 * SAXException, so it either returns true or throws.
 */
package msh.validator;

import com.sun.msv.verifier.jarv.TheFactoryImpl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.iso_relax.verifier.Schema;
import org.iso_relax.verifier.Verifier;
import org.iso_relax.verifier.VerifierConfigurationException;
import org.iso_relax.verifier.VerifierFactory;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class Validator
{

    private String schemePath;
    private File xml;

    public Validator(String schemePath, File xml)
    {
        this.schemePath = schemePath;
        this.xml = xml;
    }

    public boolean proceed()
        throws IOException,SAXException,VerifierConfigurationException
    {
        VerifierFactory factory = new TheFactoryImpl();
        // The resource is resolved through Main.class. The leading slash makes the path absolute
        // from the classpath root, and null means no such resource exists.
        InputStream schemeStream = Main.class.getResourceAsStream(schemePath);
        if(schemeStream == null)
        {
            throw new IOException(
                String.format(
                    "Internal error. Resource '%s' not exists.", schemePath));
        }
        Schema schema;
        try
        {
            schema = factory.compileSchema(schemeStream);
        }
        finally
        {
            // The finally block closes the stream even when compiling throws. Once the schema is
            // compiled, the stream is no longer needed.
            schemeStream.close();
        }
        Verifier verifier = schema.newVerifier();
        // All three callbacks throw, so even a warning stops verification at its first occurrence.
        // The SAXParseException is kept as the wrapped exception, which Main recovers with
        // getException.
        verifier.setErrorHandler(new ErrorHandler() {

            @Override
            public void warning(SAXParseException exception)
                throws SAXException
            {
                throw new SAXException(exception);
            }

            @Override
            public void fatalError(SAXParseException exception)
                throws SAXException
            {
                throw new SAXException(exception);
            }

            @Override
            public void error(SAXParseException exception)
                throws SAXException
            {
                throw new SAXException(exception);
            }
                    
                });
        // This covers a failure reported without any handler call. The message carries no
        // position, so Main prints -1 for both line and column.
        if(!verifier.verify(xml))
            throw new SAXException("Config file is not valid. Unknown reason.");
        return true;
    }
}
