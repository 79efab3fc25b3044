package com.obvoza.pospay.client.util.stringapi;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.exolab.castor.core.exceptions.CastorException;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Reads the String API configuration with Castor.
 *
 */
public abstract class APICastorUtils {

    /**
     * Unmarshals a resource from the classpath.
     *
     * @param type the class to unmarshal to
     * @param resourceName name of the resource on the classpath
     * @return the unmarshalled object
     * @throws CastorException if unmarshalling fails
     * @throws IOException if the resource can not be read
     */
    public static Object unmarshal(Class<?> type, String resourceName) throws CastorException, IOException {
        InputStream stream = APICastorUtils.class.getClassLoader().getResourceAsStream(resourceName);
        if (stream == null) {
            throw new IOException("Resource not found: " + resourceName);
        }
        try {
            return Unmarshaller.unmarshal(type, new InputStreamReader(stream, "UTF-8"));
        } finally {
            stream.close();
        }
    }
}
