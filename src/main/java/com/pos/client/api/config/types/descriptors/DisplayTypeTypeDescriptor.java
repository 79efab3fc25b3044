/*
 * Describes DisplayTypeType to Castor's XML binding. It reports the Java class and the XML name
 * "DisplayTypeType", gives no namespace or identity field, and marks the type as not an element
 * definition.
 */
package com.pos.client.api.config.types.descriptors;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

public class DisplayTypeTypeDescriptor extends XMLClassDescriptorImpl
{
    private java.lang.String _nsPrefix;
    private java.lang.String _nsURI;
    private java.lang.String _xmlName;
    private boolean _elementDefinition;
    /**
     * This field is never assigned here, so getIdentity returns null, as the namespace getters do.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public DisplayTypeTypeDescriptor() {
        super();
        this._xmlName = "DisplayTypeType";
        this._elementDefinition = false;
    }

    public AccessMode getAccessMode() {
        return null;
    }

    public FieldDescriptor getIdentity() {
        return _identity;
    }

    public Class getJavaClass() {
        return com.pos.client.api.config.types.DisplayTypeType.class;
    }

    public java.lang.String getNameSpacePrefix() {
        return _nsPrefix;
    }

    public java.lang.String getNameSpaceURI() {
        return _nsURI;
    }

    /**
     * Returns the descriptor itself as the type validator, so validation uses the checks inherited
     * from XMLClassDescriptorImpl.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    public java.lang.String getXMLName() {
        return _xmlName;
    }

    public boolean isElementDefinition() {
        return _elementDefinition;
    }

}
